package com.ralbelio.play

import android.app.Activity
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoadTest : Base() {
    @Test fun catalogoBaixaESalvaEVaiParaHome() {
        logar()
        val a = abre(LoadActivity::class.java)
        espera { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals("canais ······· 6 ✓", texto(a, R.id.passoCanais))
        assertEquals("filmes ······· 8 ✓", texto(a, R.id.passoFilmes))
        assertEquals("séries ······· 7 ✓", texto(a, R.id.passoSeries))
        assertTrue(Store.temConteudo())
        val c = Xtream.carregarTudo()!!
        assertEquals(listOf(6, 8, 7, 3), listOf(c.canais.size, c.filmes.size, c.series.size, c.catsVod.size))
        assertTrue(System.currentTimeMillis() - Store.atualizadoEm < 60_000)
        espera { Store.emAltaSeries() != null }
        assertEquals(listOf(202, 206, 204, 201, 203, 205), Store.emAltaFilmes())
        assertEquals(listOf(303, 301, 306, 305, 302, 307), Store.emAltaSeries())
        assertTrue(segue(a) is HomeActivity)
    }

    @Test fun falhaMostraAvisoEToqueTentaDeNovo() {
        Store.dns = url; Store.user = "visita"; Store.pass = "visita1"
        val c = Robolectric.buildActivity(LoadActivity::class.java).setup()
        val erro = c.get().findViewById<View>(R.id.txtErro)
        espera { erro.visibility == View.VISIBLE }
        assertEquals("Falhou ao baixar: canais, filmes, séries. Confere a internet e toca aqui pra tentar de novo.",
            texto(c.get(), R.id.txtErro))
        assertEquals("canais ······· falhou ✕", texto(c.get(), R.id.passoCanais))
        // a barra para no alvo: o laço dela não reescreve mais a porcentagem
        val porc = c.get().findViewById<TextView>(R.id.txtPorc)
        anda(3000); porc.text = ""; anda(200)
        assertEquals("", porc.text.toString())
        // tocar no aviso recria a tela e baixa de novo
        logar("demo")
        erro.performClick()
        val nova = c.get()
        espera { shadowOf(nova).peekNextStartedActivity() != null }
        assertTrue(Store.temConteudo())
    }

    private fun splash(): Activity {
        val s = abre(SplashActivity::class.java)
        anda(300)
        return segue(s)
    }

    @Test fun splashRoteiaPeloLoginEIdadeDoCache() {
        assertTrue(splash() is LoginActivity)
        logar()
        assertTrue(splash() is LoadActivity)
        catalogo()
        assertTrue(splash() is HomeActivity)
        Store.atualizadoEm = System.currentTimeMillis() - 13L * 3600 * 1000
        assertTrue(splash() is LoadActivity)
    }
}
