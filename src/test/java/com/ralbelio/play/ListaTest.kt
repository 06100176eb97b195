package com.ralbelio.play

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListaTest : Base() {
    @Before fun prepara() { logar(); catalogo() }

    private fun lista(tipo: String): ListaActivity {
        val a = abre(ListaActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ListaActivity::class.java).putExtra("tipo", tipo))
        espera { a.findViewById<ListaRv>(R.id.rvItens).adapter != null }
        return a
    }

    private fun nomes(a: Activity): List<String> {
        val rv = a.findViewById<ListaRv>(R.id.rvItens)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.nome).text.toString() }
    }

    @Test fun chipEBuscaFiltramFilmes() {
        val a = lista("vod")
        assertEquals("Filmes", texto(a, R.id.txtTitulo))
        assertEquals("8 itens", texto(a, R.id.txtQtd))
        assertTrue(a.findViewById<ListaRv>(R.id.rvItens).layoutManager is GridLayoutManager)
        val chips = a.findViewById<LinearLayout>(R.id.linChips)
        assertEquals(listOf("Todos", "Ação", "Comédia", "Drama"), (0 until chips.childCount).map { (chips.getChildAt(it) as TextView).text.toString() })
        chips.getChildAt(3).performClick()
        assertEquals(listOf("O Último Trem", "Silêncio", "Cartas ao Mar"), nomes(a))
        assertEquals(chips.getChildAt(3), a.findViewById<ListaRv>(R.id.rvItens).alvoCima!!())
        a.findViewById<EditText>(R.id.edBusca).setText("ca")
        assertEquals(listOf("Cartas ao Mar"), nomes(a))
        assertEquals("1 item", texto(a, R.id.txtQtd))
        chips.getChildAt(0).performClick()
        assertEquals(listOf("Casamento de Verão", "Cartas ao Mar"), nomes(a))
    }

    @Test fun favoritoPorToqueLongoApareceNosFavoritos() {
        val canais = lista("live")
        canais.findViewById<ListaRv>(R.id.rvItens).getChildAt(2).performLongClick()
        assertEquals(View.VISIBLE, canais.findViewById<ListaRv>(R.id.rvItens).getChildAt(2).findViewById<View>(R.id.imgFav).visibility)
        val series = lista("series")
        series.findViewById<ListaRv>(R.id.rvItens).getChildAt(0).performLongClick()
        val fav = lista("fav")
        assertEquals(listOf("Esporte Total"), nomes(fav))
        val chips = fav.findViewById<LinearLayout>(R.id.linChips)
        chips.getChildAt(1).performClick()
        assertEquals("0 itens", texto(fav, R.id.txtQtd))
        chips.getChildAt(2).performClick()
        assertEquals(listOf("Família Moreira"), nomes(fav))
    }

    @Test fun abrirItemIniciaATelaCerta() {
        fun abreItem(tipo: String, pos: Int): Intent {
            val a = lista(tipo)
            a.findViewById<ListaRv>(R.id.rvItens).getChildAt(pos).performClick()
            return shadowOf(a).nextStartedActivity
        }
        val c = abreItem("live", 1)
        assertEquals(PlayerActivity::class.java.name, c.component!!.className)
        assertEquals(listOf("live", "Notícias Agora"), listOf(c.getStringExtra("tipo"), c.getStringExtra("nome")))
        assertEquals(102, c.getIntExtra("id", 0))
        val f = abreItem("vod", 0)
        assertEquals(DetalheActivity::class.java.name, f.component!!.className)
        assertEquals(listOf("A Travessia", "mp4", "8.1"), listOf(f.getStringExtra("nome"), f.getStringExtra("ext"), f.getStringExtra("nota")))
        val s = abreItem("series", 1)
        assertEquals(SerieActivity::class.java.name, s.component!!.className)
        assertEquals(302, s.getIntExtra("id", 0))
    }

    @Test fun trilhoAbreCadaLista() {
        val home = abre(HomeActivity::class.java)
        home.findViewById<View>(R.id.navCanais).performClick()
        assertTrue(home.isFinishing)
        val canais = segue(home)
        assertEquals("Canais", texto(canais, R.id.txtTitulo))
        assertTrue(canais.findViewById<View>(R.id.navCanais).isActivated)
        for ((nav, titulo) in listOf(R.id.navFilmes to "Filmes", R.id.navSeries to "Séries", R.id.navFav to "Favoritos")) {
            canais.findViewById<View>(nav).performClick()
            assertEquals(titulo, texto(segue(canais), R.id.txtTitulo))
        }
        assertFalse(canais.isFinishing)
        canais.findViewById<View>(R.id.navInicio).performClick()
        assertTrue(segue(canais) is HomeActivity)
        canais.findViewById<View>(R.id.navAtualizar).performClick()
        assertEquals(LoadActivity::class.java.name, shadowOf(canais).nextStartedActivity.component!!.className)
    }
}
