package com.ralbelio.play

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PlayerTest : Base() {
    private val abertos = ArrayList<ActivityController<PlayerActivity>>()

    @Before fun prepara() { logar(); catalogo() }
    @After fun fecha() { abertos.forEach { runCatching { it.pause().stop().destroy() } } }

    private fun toca(tipo: String, id: Int, nome: String, vararg extra: Pair<String, Any>): PlayerActivity {
        val i = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtra("tipo", tipo).putExtra("id", id).putExtra("nome", nome).putExtra("ext", "mp4")
        extra.forEach { (k, v) -> if (v is Long) i.putExtra(k, v) else i.putExtra(k, v as Int) }
        val c = Robolectric.buildActivity(PlayerActivity::class.java, i).setup()
        abertos += c
        return c.get()
    }

    private fun conectou(a: PlayerActivity) = espera { texto(a, R.id.txtStatus) == "conexão estabelecida" }

    @Test fun aoVivoTocaEMostraAVelocidade() {
        val a = toca("live", 101, "Jornal 24h")
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.txtLive).visibility)
        conectou(a)
        Thread.sleep(1500)
        anda(1000)
        assertTrue(texto(a, R.id.txtSpeed), texto(a, R.id.txtSpeed).endsWith(" Mb/s"))
    }

    @Test fun canalSoTsCaiParaTs() {
        conectou(toca("live", 102, "Notícias Agora"))
    }

    @Test fun fluxoQueNaoAbreTentaCincoVezesEAvisa() {
        val a = toca("live", 999, "Fora do ar")
        val aviso = "sem conexão após 5 tentativas — toque na tela p/ tentar de novo"
        espera { texto(a, R.id.txtStatus) == aviso }
        anda(20_000)
        assertEquals(aviso, texto(a, R.id.txtStatus))
        a.findViewById<View>(R.id.playerView).performClick()
        assertEquals(View.GONE, a.findViewById<View>(R.id.txtStatus).visibility)
        espera { texto(a, R.id.txtStatus) == aviso }
    }

    @Test fun canalQueCongelaMostraCarregandoEReconectaSozinho() {
        val a = toca("live", 105, "Canal Variedades")
        conectou(a)
        espera { a.findViewById<View>(R.id.txtCarga).visibility == View.VISIBLE && texto(a, R.id.txtCarga).startsWith("carregando…") }
        espera { texto(a, R.id.txtStatus) == "reconectando… tentativa 1/5" }
        espera { texto(a, R.id.txtStatus) == "reconectado!" }
    }

    @Test fun zapTrocaDeCanal() {
        val a = toca("live", 101, "Jornal 24h")
        a.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null)
        assertEquals("Notícias Agora", texto(a, R.id.txtTitulo))
        assertEquals(102, Store.continuar().first().id)
        a.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null); a.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null)
        assertEquals("Música Pop", texto(a, R.id.txtTitulo))
        conectou(a)
    }

    @Test fun filmeRetomaSalvaProgressoEVoltaPelaHome() {
        val a = toca("vod", 201, "A Travessia", "pos" to 20_000L)
        conectou(a)
        // Só pausa tocando (o progresso só é salvo em READY), com a posição já em 25 s ou mais.
        espera { texto(a, R.id.txtTempo) >= "00:25" && a.findViewById<View>(R.id.txtCarga).visibility != View.VISIBLE }
        abertos.last().pause()
        val pg = Store.progressoDe("vod", 201)!!
        assertEquals(90_000L, pg.dur)
        assertTrue(pg.pos in 25_000L..30_000L)
        val home = abre(HomeActivity::class.java)
        val rv = home.findViewById<RecyclerView>(R.id.rvContinuar)
        rv.getChildAt(0).performClick()
        assertEquals(pg.pos, shadowOf(home).nextStartedActivity.getLongExtra("pos", 0))
    }

    @Test fun fimDoEpisodioMarcaVistoEVaiProProximo() {
        val (temps) = Xtream.serieInfo(301)
        PlayerActivity.fila = temps.getValue(1).map { FilaEp(1, it) }
        PlayerActivity.filaIdx = 0
        val a = toca("series", 301, "Família 100% Moreira · E1", "epId" to 30111)
        conectou(a)
        anda(1000)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.cardProx).visibility)
        assertEquals("T1 · E02 — Episódio 2", texto(a, R.id.txtProxNome))
        espera { texto(a, R.id.txtTitulo) == "Família 100% Moreira · T1 E02" }
        assertTrue(Store.isAssistido(301, 30111))
        assertEquals(1, PlayerActivity.filaIdx)
    }
}
