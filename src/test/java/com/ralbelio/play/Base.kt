package com.ralbelio.play

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import servidor.ServidorIptv

/** Sobe o servidor stand-in uma vez, aponta o painel para ele e dá os passos comuns aos testes. */
abstract class Base {
    companion object {
        val srv = ServidorIptv()
        val url = srv.iniciar().also { System.setProperty("tplay.painel", it) }
    }

    @Before fun initStore() { Store.init(RuntimeEnvironment.getApplication()) }

    /** Roda a fila da thread principal até cond valer (ou falha após ms). */
    fun espera(ms: Long = 15000, cond: () -> Boolean) {
        val fim = System.currentTimeMillis() + ms
        while (!cond()) {
            check(System.currentTimeMillis() < fim) { "tempo esgotado" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    fun anda(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun <T : Activity> abre(c: Class<T>, i: Intent? = null): T =
        Robolectric.buildActivity(c, i ?: Intent(RuntimeEnvironment.getApplication(), c)).setup().get()

    /** Abre a próxima activity que a atual iniciou, como o Android faria. */
    @Suppress("UNCHECKED_CAST")
    fun segue(a: Activity): Activity {
        val i = shadowOf(a).nextStartedActivity ?: error("nenhuma activity iniciada por ${a.javaClass.simpleName}")
        return abre(Class.forName(i.component!!.className) as Class<Activity>, i)
    }

    fun logar(usuario: String = "demo", senha: String = "demo123") {
        Store.dns = url; Store.user = usuario; Store.pass = senha
        srv.ativar(usuario)
    }

    /** Baixa o catálogo como a LoadActivity faz. */
    fun catalogo() {
        Xtream.salvarTudo(Xtream.canais(), Xtream.filmes(), Xtream.series())
    }

    fun texto(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Textos visíveis da tela. */
    fun textos(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { textos(v.getChildAt(it)) }
        v is TextView && v.text.isNotEmpty() -> listOf(v.text.toString())
        else -> emptyList()
    }
}
