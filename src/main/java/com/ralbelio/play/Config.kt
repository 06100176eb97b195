package com.ralbelio.play

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

/** Configuração remota simples (painel + mensagem + DNS padrão). */
object Config {
    /** Endereço do painel; a propriedade tplay.painel aponta outro. */
    val PAINEL: String get() = System.getProperty("tplay.painel", "http://203.0.113.10:9053")
    const val DNS_FALLBACK = "http://fallback.example"
    private val cli = OkHttpClient.Builder().connectTimeout(4, TimeUnit.SECONDS)
        .readTimeout(4, TimeUnit.SECONDS).build()

    /** Busca config.json em background; chama cb(json) na thread de rede (ou null). */
    fun atualizar(cb: (JSONObject?) -> Unit) {
        Thread {
            var json: JSONObject? = null
            try {
                cli.newCall(Request.Builder().url("$PAINEL/config.json").build()).execute().use { r ->
                    if (r.isSuccessful) {
                        json = JSONObject(r.body?.string() ?: "{}")
                        Store.salvarCfg(json)          // cacheia
                    }
                }
            } catch (_: Exception) { }
            cb(json)
        }.start()
    }

    fun dnsPadrao(): String {
        val d = Store.cfg()?.optString("dnsPadrao", "")?.trim().orEmpty()
        return if (d.startsWith("http")) d.removeSuffix("/") else DNS_FALLBACK
    }

    fun mensagem(): String = Store.cfg()?.optString("mensagem", "")?.trim().orEmpty()
}
