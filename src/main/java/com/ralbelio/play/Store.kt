/*
 * Keeps login credentials, account data, favorites, watch progress, "em alta" ID lists and app
 * config in one private SharedPreferences file, and catalog text in files under the app cache
 * directory. init must run before any other member, because every accessor goes through p, which
 * reads the lateinit app. Preference writes use apply(), so they return before the data reaches
 * disk. Account, progress and config are stored as JSON strings, favorites and watched episodes as
 * string sets, and "em alta" lists as comma-joined IDs.
 */
package com.ralbelio.play

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject
import java.io.File

/** Persistência simples: login, conta, favoritos, progresso, cache em disco e configuração. */
object Store {
    private lateinit var app: Context
    /**
     * Holding the application context instead of the given one keeps a long-lived object from
     * retaining an Activity.
     */
    fun init(c: Context) { app = c.applicationContext }
    /**
     * Looked up on every access, so calling any member before init throws an
     * uninitialized-property exception.
     */
    private val p: SharedPreferences get() = app.getSharedPreferences("tplay", Context.MODE_PRIVATE)

    var dns: String
        get() = p.getString("dns", "") ?: ""
        set(v) { p.edit().putString("dns", v.trim().removeSuffix("/")).apply() }
    var user: String
        get() = p.getString("user", "") ?: ""
        set(v) { p.edit().putString("user", v).apply() }
    var pass: String
        get() = p.getString("pass", "") ?: ""
        set(v) { p.edit().putString("pass", v).apply() }
    val logado get() = dns.isNotEmpty() && user.isNotEmpty() && pass.isNotEmpty()
    /**
     * Only credentials are removed; dns stays, so logado becomes false while the server address is
     * kept for the next login.
     */
    fun sair() { p.edit().remove("user").remove("pass").apply() }

    // ---- rascunho do login (usuário/senha digitados antes de confirmar) ----
    fun salvarRascunho(u: String, s: String) { p.edit().putString("rU", u).putString("rP", s).apply() }
    fun rascunho(): Pair<String, String> = Pair(p.getString("rU", "") ?: "", p.getString("rP", "") ?: "")
    fun limparRascunho() { p.edit().remove("rU").remove("rP").apply() }

    // ---- dados cadastrais da conta ----
    var conta: Conta?
        get() {
            // A missing key gives null, but malformed stored text makes JSONObject throw, since
            // nothing here catches it.
            val raw = p.getString("conta", null) ?: return null
            val o = JSONObject(raw)
            // Absent fields come back as "" or false from the opt getters instead of failing.
            return Conta(o.optString("u"), o.optString("s"), o.optString("v"), o.optString("m"), o.optString("a"),
                o.optBoolean("t"), o.optString("c"))
        }
        set(v) {
            if (v == null) { p.edit().remove("conta").apply(); return }
            val o = JSONObject().apply {
                put("u", v.usuario); put("s", v.status); put("v", v.vencimento)
                put("m", v.maxConex); put("a", v.ativas); put("t", v.trial); put("c", v.criadoEm)
            }
            p.edit().putString("conta", o.toString()).apply()
        }

    // ---- favoritos: tipo -> ids ----
    fun favs(tipo: String): MutableSet<String> = HashSet(p.getStringSet("fav_$tipo", emptySet()) ?: emptySet())
    fun isFav(tipo: String, id: Int) = favs(tipo).contains(id.toString())
    fun toggleFav(tipo: String, id: Int): Boolean {
        val s = favs(tipo); val k = id.toString()
        // For example, if id 7 is already present it is removed and false is returned; otherwise
        // it is added and true is returned.
        val on = if (s.contains(k)) { s.remove(k); false } else { s.add(k); true }
        p.edit().putStringSet("fav_$tipo", s).apply(); return on
    }

    // ---- continuar assistindo ----
    private fun progJson() = JSONObject(p.getString("prog", "{}") ?: "{}")
    fun salvarProgresso(pr: Progresso) {
        val all = progJson()
        // Key is tipo_id_epId; saving again for the same item overwrites its entry.
        all.put("${pr.tipo}_${pr.id}_${pr.epId}", JSONObject().apply {
            put("tipo", pr.tipo); put("id", pr.id); put("epId", pr.epId); put("nome", pr.nome)
            put("img", pr.img); put("pos", pr.pos); put("dur", pr.dur); put("ts", pr.ts)
        })
        // remove entradas com mais de 30 dias
        val agora = System.currentTimeMillis()
        // Keys are copied to a list first so removing entries does not disturb the iteration. The
        // limit is 2,592,000,000 ms, and an entry without ts reads as 0 and is dropped.
        all.keys().asSequence().toList().forEach {
            if (agora - all.getJSONObject(it).optLong("ts") > 30L * 24 * 3600_000) all.remove(it)
        }
        p.edit().putString("prog", all.toString()).apply()
    }
    fun progressoDe(tipo: String, id: Int, epId: Int = 0): Progresso? {
        val o = progJson().optJSONObject("${tipo}_${id}_${epId}") ?: return null
        return Progresso(o.optString("tipo"), o.optInt("id"), o.optInt("epId"), o.optString("nome"),
            o.optString("img"), o.optLong("pos"), o.optLong("dur"), o.optLong("ts"))
    }
    fun continuar(): List<Progresso> {
        val all = progJson(); val lista = ArrayList<Progresso>()
        for (k in all.keys()) {
            val o = all.getJSONObject(k)
            lista += Progresso(o.optString("tipo"), o.optInt("id"), o.optInt("epId"), o.optString("nome"),
                o.optString("img"), o.optLong("pos"), o.optLong("dur"), o.optLong("ts"))
        }
        // Newest first by ts, capped at 15 entries.
        return lista.sortedByDescending { it.ts }.take(15)
    }
    fun limparProgresso(tipo: String, id: Int, epId: Int = 0) {
        val all = progJson(); all.remove("${tipo}_${id}_${epId}"); p.edit().putString("prog", all.toString()).apply()
    }
    // episódios marcados como vistos
    fun marcaAssistido(serieId: Int, epId: Int) {
        val s = HashSet(p.getStringSet("ast", emptySet()) ?: emptySet()); s.add("${serieId}_$epId")
        p.edit().putStringSet("ast", s).apply()
    }
    fun isAssistido(serieId: Int, epId: Int) =
        (p.getStringSet("ast", emptySet()) ?: emptySet()).contains("${serieId}_$epId")

    // ---- cache em disco ----
    fun dirImg(): File = File(app.cacheDir, "img").apply { mkdirs() }

    /**
     * Overwrites the whole file; unlike lerCache, write errors are not caught here.
     */
    fun salvarCache(nome: String, txt: String) { File(app.cacheDir, nome).writeText(txt) }
    fun lerCache(nome: String): String? = try {
        // A missing file or a read error both yield null.
        File(app.cacheDir, nome).takeIf { it.exists() }?.readText()
    } catch (e: Exception) { null }
    fun temConteudo() = lerCache("live.json") != null && lerCache("vod.json") != null && lerCache("series.json") != null

    var atualizadoEm: Long
        get() = p.getLong("atualizadoEm", 0)
        set(v) { p.edit().putLong("atualizadoEm", v).apply() }

    // ---- "Em Alta" ----
    // guarda só os IDs, separados por vírgula
    fun salvarEmAlta(filmes: List<Int>, series: List<Int>) {
        p.edit().putString("emAltaF", filmes.joinToString(",")).putString("emAltaS", series.joinToString(",")).apply()
        emAltaEm = System.currentTimeMillis()
    }
    /**
     * Null only if never saved; an empty list was stored as "", which splits to [""] and maps to
     * an empty list.
     */
    fun emAltaFilmes(): List<Int>? = p.getString("emAltaF", null)?.split(",")?.mapNotNull { it.toIntOrNull() }
    fun emAltaSeries(): List<Int>? = p.getString("emAltaS", null)?.split(",")?.mapNotNull { it.toIntOrNull() }
    var emAltaEm: Long
        get() = p.getLong("emAltaEm", 0)
        set(v) { p.edit().putLong("emAltaEm", v).apply() }

    // configuração do app
    fun salvarCfg(j: JSONObject) { p.edit().putString("cfg", j.toString()).apply() }
    /**
     * Malformed stored JSON yields null instead of throwing.
     */
    fun cfg(): JSONObject? = try { p.getString("cfg", null)?.let { JSONObject(it) } } catch (e: Exception) { null }
}
