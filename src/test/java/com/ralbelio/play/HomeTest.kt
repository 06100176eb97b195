package com.ralbelio.play

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest : Base() {
    @Before fun prepara() {
        logar(); catalogo()
        Store.conta = Xtream.login()
    }

    private fun nomes(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.nome).text.toString() }

    private fun home(): HomeActivity {
        val a = abre(HomeActivity::class.java)
        espera { a.findViewById<RecyclerView>(R.id.rvSeries).adapter != null }
        return a
    }

    @Test fun linhasDaHomeEAbrirTitulo() {
        Xtream.atualizarEmAlta(Xtream.carregarTudo()!!, true)
        val a = home()
        assertTrue(texto(a, R.id.txtInfo).startsWith("plano Active · vence 31/12/2030 · lista atualizada "))
        assertEquals(View.GONE, a.findViewById<View>(R.id.blocoContinuar).visibility)
        val rec = a.findViewById<RecyclerView>(R.id.rvRecentes)
        assertEquals(15, rec.childCount)
        assertEquals("Família Moreira", nomes(rec)[0])
        val filmes = a.findViewById<RecyclerView>(R.id.rvFilmes)
        assertEquals(listOf("Risos em Dobro", "Silêncio", "Fúria no Porto", "A Travessia", "O Último Trem", "Casamento de Verão"), nomes(filmes))
        assertEquals("Vizinhos", nomes(a.findViewById(R.id.rvSeries))[0])
        filmes.getChildAt(1).performClick()
        val i = shadowOf(a).nextStartedActivity
        assertEquals(DetalheActivity::class.java.name, i.component!!.className)
        assertEquals(206, i.getIntExtra("id", 0))
        assertEquals("8.7", i.getStringExtra("nota"))
        a.findViewById<RecyclerView>(R.id.rvSeries).getChildAt(0).performClick()
        assertEquals(303, shadowOf(a).nextStartedActivity.getIntExtra("id", 0))
    }

    @Test fun semEmAltaSuficienteUsaAsMelhoresNotas() {
        Store.salvarEmAlta(listOf(202, 206), listOf(303))
        val a = home()
        assertEquals(listOf("Silêncio", "A Travessia", "Cartas ao Mar", "O Último Trem", "Alta Velocidade", "Risos em Dobro", "Fúria no Porto"),
            nomes(a.findViewById(R.id.rvFilmes)))
        assertEquals("Família Moreira", nomes(a.findViewById(R.id.rvSeries))[0])
    }

    @Test fun continuarAssistindoMaisRecentePrimeiro() {
        val agora = System.currentTimeMillis()
        Store.salvarProgresso(Progresso("vod", 201, 0, "A Travessia", "", 30_000, 90_000, agora - 5000))
        Store.salvarProgresso(Progresso("series", 301, 30111, "Família Moreira · E1", "", 1000, 4000, agora))
        val a = home()
        val rv = a.findViewById<RecyclerView>(R.id.rvContinuar)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.blocoContinuar).visibility)
        assertEquals(listOf("Família Moreira · E1", "A Travessia"), nomes(rv))
        assertEquals("faltam 1min", rv.getChildAt(1).findViewById<TextView>(R.id.sub).text.toString())
        rv.getChildAt(1).performClick()
        val i = shadowOf(a).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, i.component!!.className)
        assertEquals(30_000L, i.getLongExtra("pos", 0))
    }

    @Test fun voltarDuasVezesSai() {
        val a = home()
        a.onBackPressed()
        assertFalse(a.isFinishing)
        assertEquals("toque VOLTAR de novo para sair", ShadowToast.getTextOfLatestToast())
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
