// Stand-in do servidor IPTV do provedor (player_api.php e fluxos) e do painel (config.json, emalta.json),
// que não existem aqui. Calcula cada resposta de dados.json, ao lado. As contas respondem como não pagas
// (status diferente de Active) até que ativar() seja chamado, e só uma conta Active recebe catálogo e fluxos.
package servidor

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

/**
 * Runs an HTTP server on a free loopback port that answers the app's player_api.php calls, the
 * config.json and emalta.json panel files, images and media streams, building each reply from the
 * bundled dados.json; every /img path gets the same capa.png. Statuses set through ativar()
 * override the status in the JSON. Any valid login without an action gets user_info, but catalog
 * actions and stream paths answer 403 unless the status is Active. Streams send filler bytes in
 * quarter-second chunks at taxaKBps, for the film or episode duration or for aoVivoSeg on live
 * channels; a live .m3u8 request gets a one-entry playlist naming {id}.ts. iniciar() must run
 * first, since base feeds the image links and the dnsPadrao field.
 */
class ServidorIptv {
    private val dados = JSONObject(javaClass.getResource("/servidor/dados.json")!!.readText())
    private val capa = javaClass.getResource("/servidor/capa.png")!!.readBytes()
    private val status = ConcurrentHashMap<String, String>()
    private var http: HttpServer? = null
    private var base = ""

    /** Sobe em 127.0.0.1 numa porta livre e devolve o endereço base. */
    fun iniciar(): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.executor = Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
        s.createContext("/") { ex -> try { atende(ex) } catch (_: Exception) { } finally { ex.close() } }
        s.start()
        http = s; base = "http://127.0.0.1:${s.address.port}"
        return base
    }

    fun parar() { http?.stop(0); http = null }

    /** Marca a conta como paga (Active). */
    fun ativar(usuario: String) { status[usuario] = "Active" }

    private fun lista(k: String) = dados.getJSONArray(k).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
    private fun img(tipo: String, id: Int) = "$base/img/$tipo/$id.png"

    private fun conta(u: String?, p: String?) = lista("contas").firstOrNull { it.getString("usuario") == u && it.getString("senha") == p }
    private fun statusDe(c: JSONObject) = status[c.getString("usuario")] ?: c.getString("status")

    private fun atende(ex: HttpExchange) {
        val caminho = ex.requestURI.path
        val q = (ex.requestURI.rawQuery ?: "").split("&").filter { "=" in it }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val partes = caminho.trim('/').split("/")
        when {
            caminho == "/config.json" -> json(ex, JSONObject().put("dnsPadrao", base).put("mensagem", dados.getString("mensagem")))
            caminho == "/emalta.json" -> json(ex, dados.getJSONObject("emAlta"))
            caminho == "/player_api.php" -> api(ex, q)
            partes[0] == "img" -> envia(ex, 200, "image/png", capa)
            partes.size == 4 && partes[0] in setOf("live", "movie", "series") -> fluxo(ex, partes)
            else -> envia(ex, 404, "text/plain", "não encontrado".toByteArray())
        }
    }

    private fun api(ex: HttpExchange, q: Map<String, String>) {
        val c = conta(q["username"], q["password"]) ?: return json(ex, JSONObject().put("user_info", JSONObject().put("auth", 0)))
        val acao = q["action"]
        if (acao == null) return json(ex, JSONObject().put("user_info", JSONObject().put("auth", 1)
            .put("username", c.getString("usuario")).put("status", statusDe(c))
            .put("exp_date", c.getLong("vence").toString()).put("created_at", c.getLong("criada").toString())
            .put("max_connections", c.getInt("maxConex").toString()).put("active_cons", "0")
            .put("is_trial", if (c.getBoolean("trial")) "1" else "0"))
            .put("server_info", JSONObject().put("url", base)))
        if (statusDe(c) != "Active") return envia(ex, 403, "text/plain", "conta inativa".toByteArray())
        val cats = dados.getJSONObject("categorias")
        fun categorias(k: String) = JSONArray(cats.getJSONArray(k).let { a -> (0 until a.length()).map { a.getJSONArray(it) } }
            .map { JSONObject().put("category_id", it.getString(0)).put("category_name", it.getString(1)).put("parent_id", 0) })
        val r: Any = when (acao) {
            "get_live_categories" -> categorias("live")
            "get_vod_categories" -> categorias("vod")
            "get_series_categories" -> categorias("series")
            "get_live_streams" -> JSONArray(lista("canais").mapIndexed { i, o ->
                JSONObject().put("num", i + 1).put("name", o.getString("nome")).put("stream_type", "live")
                    .put("stream_id", o.getInt("id")).put("stream_icon", img("canal", o.getInt("id"))).put("category_id", o.getString("cat"))
            })
            "get_vod_streams" -> JSONArray(lista("filmes").mapIndexed { i, o ->
                JSONObject().put("num", i + 1).put("name", o.getString("nome")).put("stream_type", "movie")
                    .put("stream_id", o.getInt("id")).put("stream_icon", img("filme", o.getInt("id"))).put("rating", o.getString("nota"))
                    .put("added", o.getLong("adicionado").toString()).put("category_id", o.getString("cat")).put("container_extension", "mp4")
            })
            "get_series" -> JSONArray(lista("series").mapIndexed { i, o ->
                JSONObject().put("num", i + 1).put("name", o.getString("nome")).put("series_id", o.getInt("id"))
                    .put("cover", img("serie", o.getInt("id"))).put("rating", o.getString("nota")).put("category_id", o.getString("cat"))
                    .put("last_modified", o.getLong("adicionado").toString()).put("plot", o.getString("sinopse"))
            })
            "get_vod_info" -> {
                val f = lista("filmes").firstOrNull { it.getInt("id").toString() == q["vod_id"] } ?: return json(ex, JSONArray())
                JSONObject().put("info", JSONObject().put("movie_image", img("filme", f.getInt("id"))).put("plot", f.getString("sinopse"))
                    .put("cast", f.getString("elenco")).put("director", f.getString("direcao")).put("genre", f.getString("genero"))
                    .put("releasedate", f.getString("ano")).put("duration", f.getString("duracao")).put("rating", f.getString("nota"))
                    .put("backdrop_path", JSONArray().put(img("fundo", f.getInt("id")))))
                    .put("movie_data", JSONObject().put("stream_id", f.getInt("id")).put("name", f.getString("nome")).put("container_extension", "mp4"))
            }
            "get_series_info" -> {
                val s = lista("series").firstOrNull { it.getInt("id").toString() == q["series_id"] } ?: return json(ex, JSONArray())
                val eps = JSONObject()
                for (t in 1..s.getInt("temporadas")) eps.put(t.toString(), JSONArray((1..s.getInt("episodios")).map { e ->
                    val id = epId(s.getInt("id"), t, e)
                    JSONObject().put("id", id.toString()).put("episode_num", e).put("title", "Episódio $e").put("season", t)
                        .put("container_extension", "mp4").put("info", JSONObject().put("duration", s.getString("duracaoEp"))
                            .put("movie_image", img("ep", id)).put("plot", "Temporada $t, episódio $e de ${s.getString("nome")}."))
                }))
                JSONObject().put("seasons", JSONArray()).put("episodes", eps).put("info", JSONObject().put("name", s.getString("nome"))
                    .put("cover", img("serie", s.getInt("id"))).put("plot", s.getString("sinopse")).put("cast", s.getString("elenco"))
                    .put("genre", s.getString("genero")).put("releaseDate", s.getString("ano")).put("rating", s.getString("nota"))
                    .put("backdrop_path", JSONArray().put(img("fundo", s.getInt("id")))))
            }
            else -> JSONArray()
        }
        envia(ex, 200, "application/json", r.toString().toByteArray())
    }

    private fun epId(serie: Int, t: Int, e: Int) = serie * 100 + t * 10 + e

    /** /{live|movie|series}/{usuário}/{senha}/{id}.{ext}: bytes num ritmo fixo; filmes e episódios terminam.
     *  Um canal com congelaSeg para de mandar após esses segundos e segura a conexão aberta até o fim. */
    private fun fluxo(ex: HttpExchange, p: List<String>) {
        val c = conta(p[1], p[2])
        if (c == null || statusDe(c) != "Active") return envia(ex, 403, "text/plain", "conta inativa".toByteArray())
        val id = p[3].substringBefore(".").toIntOrNull() ?: -1
        val ext = p[3].substringAfter(".", "")
        var congela = Int.MAX_VALUE
        val seg: Long = when (p[0]) {
            "live" -> {
                val canal = lista("canais").firstOrNull { it.getInt("id") == id } ?: return envia(ex, 404, "text/plain", byteArrayOf())
                if (ext == "m3u8") {
                    if (canal.optBoolean("soTs")) return envia(ex, 404, "text/plain", byteArrayOf())
                    return envia(ex, 200, "application/vnd.apple.mpegurl",
                        "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\n$id.ts\n".toByteArray())
                }
                congela = canal.optInt("congelaSeg", congela)
                dados.getLong("aoVivoSeg")
            }
            "movie" -> lista("filmes").firstOrNull { it.getInt("id") == id }?.let { duracao(it.getString("duracao")) }
            else -> lista("series").firstOrNull { s -> (1..s.getInt("temporadas")).any { t -> (1..s.getInt("episodios")).any { epId(s.getInt("id"), t, it) == id } } }
                ?.let { duracao(it.getString("duracaoEp")) }
        } ?: return envia(ex, 404, "text/plain", byteArrayOf())
        // 4 pedaços por segundo, na taxa dos dados.
        val pedaco = ByteArray(dados.getInt("taxaKBps") * 1024 / 4) { 0x47 }
        ex.responseHeaders.add("Content-Type", if (p[0] == "live") "video/mp2t" else "video/mp4")
        ex.sendResponseHeaders(200, if (p[0] == "live") 0 else pedaco.size * seg * 4)
        ex.responseBody.use { out ->
            repeat((seg * 4).toInt()) { if (it < congela * 4L) { out.write(pedaco); out.flush() }; Thread.sleep(250) }
        }
    }

    private fun duracao(s: String) = s.split(":").fold(0L) { a, n -> a * 60 + n.toLong() }

    private fun json(ex: HttpExchange, o: Any) = envia(ex, 200, "application/json", o.toString().toByteArray())

    private fun envia(ex: HttpExchange, cod: Int, tipo: String, b: ByteArray) {
        ex.responseHeaders.add("Content-Type", tipo)
        ex.sendResponseHeaders(cod, if (b.isEmpty()) -1 else b.size.toLong())
        if (b.isNotEmpty()) ex.responseBody.use { it.write(b) }
    }
}
