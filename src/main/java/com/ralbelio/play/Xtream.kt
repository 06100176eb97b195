package com.ralbelio.play

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONArray
import org.json.JSONObject

/** Cliente da player API (player_api.php) do servidor IPTV, com o cache do catálogo em disco. */
object Xtream {
    private val cli = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS).build()

    /** GET em player_api.php; lança exceção se falhar. */
    private fun api(acao: String? = null, vararg extra: Pair<String, String>): String {
        val u = "${Store.dns}/player_api.php".toHttpUrl().newBuilder()
            .addQueryParameter("username", Store.user).addQueryParameter("password", Store.pass)
        if (acao != null) u.addQueryParameter("action", acao)
        extra.forEach { u.addQueryParameter(it.first, it.second) }
        return baixar(u.build().toString())
    }

    private fun baixar(url: String): String =
        cli.newCall(Request.Builder().url(url).build()).execute().use { r ->
            if (!r.isSuccessful) throw java.io.IOException("HTTP ${r.code}")
            r.body?.string() ?: ""
        }

    private fun data(seg: String): String {
        val s = seg.toLongOrNull() ?: return "-"
        return SimpleDateFormat("dd/MM/yyyy", Locale("pt", "BR")).format(Date(s * 1000))
    }

    fun login(): Conta? = try {
        val u = JSONObject(api()).getJSONObject("user_info")
        if (u.optInt("auth") != 1) null
        else Conta(u.optString("username"), u.optString("status"), data(u.optString("exp_date")),
            u.optString("max_connections"), u.optString("active_cons"), u.optString("is_trial") == "1",
            data(u.optString("created_at")))
    } catch (e: Exception) { null }

    private fun objs(a: JSONArray) = (0 until a.length()).map { a.getJSONObject(it) }
    private fun itens(acao: String) = objs(JSONArray(api(acao)))

    fun canais() = Pair(itens("get_live_categories").map { categoria(it) }, itens("get_live_streams").map { canal(it) })
    fun filmes() = Pair(itens("get_vod_categories").map { categoria(it) }, itens("get_vod_streams").map { filme(it) })
    fun series() = Pair(itens("get_series_categories").map { categoria(it) }, itens("get_series").map { serie(it) })

    private fun categoria(o: JSONObject) = Categoria(o.optString("category_id"), o.optString("category_name"))

    private fun canal(o: JSONObject) =
        Canal(o.optInt("stream_id"), o.optString("name"), o.optString("stream_icon"), o.optString("category_id"))
    private fun filme(o: JSONObject) =
        Filme(o.optInt("stream_id"), o.optString("name"), o.optString("stream_icon"), o.optString("category_id"),
            o.optString("container_extension", "mp4"), o.optString("rating"), o.optString("added").toLongOrNull() ?: 0L)
    private fun serie(o: JSONObject) =
        Serie(o.optInt("series_id"), o.optString("name"), o.optString("cover"), o.optString("category_id"),
            o.optString("rating"), o.optString("last_modified").toLongOrNull() ?: 0L)

    // ---- cache em disco: o formato é o mesmo que a API devolve ----
    private fun catsJson(l: List<Categoria>) =
        JSONArray(l.map { JSONObject().put("category_id", it.id).put("category_name", it.nome) })

    fun salvarTudo(canais: Pair<List<Categoria>, List<Canal>>, filmes: Pair<List<Categoria>, List<Filme>>,
                   series: Pair<List<Categoria>, List<Serie>>) {
        Store.salvarCache("live.json", JSONObject().put("cats", catsJson(canais.first)).put("itens", JSONArray(canais.second.map {
            JSONObject().put("stream_id", it.id).put("name", it.nome).put("stream_icon", it.logo).put("category_id", it.catId)
        })).toString())
        Store.salvarCache("vod.json", JSONObject().put("cats", catsJson(filmes.first)).put("itens", JSONArray(filmes.second.map {
            JSONObject().put("stream_id", it.id).put("name", it.nome).put("stream_icon", it.img).put("category_id", it.catId)
                .put("container_extension", it.ext).put("rating", it.nota).put("added", it.adicionado.toString())
        })).toString())
        Store.salvarCache("series.json", JSONObject().put("cats", catsJson(series.first)).put("itens", JSONArray(series.second.map {
            JSONObject().put("series_id", it.id).put("name", it.nome).put("cover", it.img).put("category_id", it.catId)
                .put("rating", it.nota).put("last_modified", it.adicionado.toString())
        })).toString())
        Store.atualizadoEm = System.currentTimeMillis()
    }

    fun carregarTudo(): Conteudo? = try {
        fun <T> ler(nome: String, f: (JSONObject) -> T): Pair<List<Categoria>, List<T>> {
            val o = JSONObject(Store.lerCache(nome)!!)
            return Pair(objs(o.getJSONArray("cats")).map { categoria(it) }, objs(o.getJSONArray("itens")).map(f))
        }
        val l = ler("live.json") { canal(it) }; val v = ler("vod.json") { filme(it) }; val s = ler("series.json") { serie(it) }
        Conteudo(l.first, l.second, v.first, v.second, s.first, s.second, Store.atualizadoEm)
    } catch (e: Exception) { null }

    /** Baixa a lista "em alta" do painel e guarda os ids dos títulos do catálogo, na ordem dela. */
    @Suppress("UNUSED_PARAMETER")
    fun atualizarEmAlta(c: Conteudo, forcar: Boolean) {
        try {
            val j = JSONObject(baixar("${Config.PAINEL}/emalta.json"))
            fun nomes(k: String) = j.optJSONArray(k)?.let { a -> (0 until a.length()).map { a.optString(it).trim().lowercase() } }.orEmpty()
            val f = c.filmes.associateBy { it.nome.trim().lowercase() }
            val s = c.series.associateBy { it.nome.trim().lowercase() }
            Store.salvarEmAlta(nomes("filmes").mapNotNull { f[it]?.id }.distinct(), nomes("series").mapNotNull { s[it]?.id }.distinct())
        } catch (_: Exception) { }
    }

    fun vodInfo(id: Int): JSONObject? = try { JSONObject(api("get_vod_info", "vod_id" to id.toString())) } catch (e: Exception) { null }

    fun serieInfo(id: Int): Triple<Map<Int, List<Episodio>>, String, JSONObject?> = try {
        val o = JSONObject(api("get_series_info", "series_id" to id.toString()))
        val info = o.optJSONObject("info")
        val eps = o.optJSONObject("episodes") ?: JSONObject()
        val temps = sortedMapOf<Int, List<Episodio>>()
        for (k in eps.keys()) {
            val a = eps.optJSONArray(k) ?: continue
            temps[k.toIntOrNull() ?: continue] = objs(a).map {
                val i = it.optJSONObject("info") ?: JSONObject()
                Episodio(it.optInt("id"), it.optString("title"), it.optInt("episode_num"), it.optString("container_extension", "mp4"),
                    i.optString("duration"), i.optString("movie_image"), i.optString("plot"))
            }
        }
        Triple(temps, info?.optString("cover").orEmpty(), info)
    } catch (e: Exception) { Triple(emptyMap(), "", null) }

    fun backdropDe(info: JSONObject?): String {
        val b = info?.opt("backdrop_path") ?: return ""
        val l = if (b is JSONArray) (0 until b.length()).map { b.optString(it) } else listOf(b.toString())
        return l.map { it.trim() }.firstOrNull { it.startsWith("http") } ?: ""
    }

    fun urlLive(id: Int, ts: Boolean) = "${Store.dns}/live/${Store.user}/${Store.pass}/$id.${if (ts) "ts" else "m3u8"}"
    fun urlFilme(f: Filme) = "${Store.dns}/movie/${Store.user}/${Store.pass}/${f.id}.${f.ext}"
    fun urlEp(e: Episodio) = "${Store.dns}/series/${Store.user}/${Store.pass}/${e.id}.${e.ext}"
}
