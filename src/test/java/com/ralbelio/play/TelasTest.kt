/*
 * Robolectric tests that open the app's screens with intent extras, then check what they show and
 * which activity or dialog each click leads to. Before each test, prepara calls Base's logar and
 * catalogo and stores the result of Xtream.login() in Store.conta. Some tests first seed Store
 * with progress, favourites or watched episodes, so the screen opened afterwards reads that state.
 * Results that arrive asynchronously are awaited through espera with a condition, and started
 * activities are read from the Robolectric shadow of the activity.
 */
package com.ralbelio.play

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TelasTest : Base() {
    @Before fun prepara() { logar(); catalogo(); Store.conta = Xtream.login() }

    /**
     * Builds the extras every screen test passes: id and nome, an image address under url derived
     * from the id, a fixed rating of 8.7 and the extension mp4.
     */
    private fun intent(c: Class<*>, id: Int, nome: String) = Intent(RuntimeEnvironment.getApplication(), c)
        .putExtra("id", id).putExtra("nome", nome).putExtra("img", "$url/img/x/$id.png").putExtra("nota", "8.7").putExtra("ext", "mp4")

    @Test fun paginaDoFilme() {
        // 45 000 of 90 000 ms watched is what makes the play button read 50%. The player must
        // later receive 45 000 as its start position.
        Store.salvarProgresso(Progresso("vod", 206, 0, "Silêncio", "", 45_000, 90_000, System.currentTimeMillis()))
        val a = abre(DetalheActivity::class.java, intent(DetalheActivity::class.java, 206, "Silêncio"))
        assertEquals("▶  CONTINUAR · 50%", texto(a, R.id.btnAssistir))
        espera { texto(a, R.id.txtSinopse).isNotEmpty() }
        assertEquals("Um pianista que perdeu a audição.", texto(a, R.id.txtSinopse))
        assertTrue(texto(a, R.id.txtMeta).endsWith("  ·  2019  ·  00:01:30"))
        assertEquals("Elenco: Teo Vaz", texto(a, R.id.txtElenco))
        assertEquals("Direção: Nina Sá", texto(a, R.id.txtDirecao))
        // The click has to leave a favourite recorded in Store under kind vod and id 206.
        a.findViewById<View>(R.id.btnFav).performClick()
        assertTrue(Store.isFav("vod", 206))
        // Continuing must start PlayerActivity with the saved position passed in the pos extra.
        a.findViewById<View>(R.id.btnAssistir).performClick()
        val i = shadowOf(a).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, i.component!!.className)
        assertEquals(45_000L, i.getLongExtra("pos", 0))
    }

    @Test fun paginaDaSerieTemporadasEEpisodios() {
        // Episode 30112 is marked watched and 30111 has 100 000 of 600 000 ms of progress. So in
        // the first season, row 0 shows the progress bar and row 1 shows the watched mark.
        Store.marcaAssistido(301, 30112)
        Store.salvarProgresso(Progresso("series", 301, 30111, "x", "", 100_000, 600_000, System.currentTimeMillis()))
        val a = abre(SerieActivity::class.java, intent(SerieActivity::class.java, 301, "Família Moreira"))
        val chips = a.findViewById<LinearLayout>(R.id.linTemporadas)
        // The season chips are filled asynchronously; two chips mean the series has two seasons.
        espera { chips.childCount == 2 }
        assertTrue(texto(a, R.id.txtSub).endsWith("2021  ·  2 temp · 4 eps"))
        val rv = a.findViewById<RecyclerView>(R.id.rvEpisodios)
        fun vis(i: Int, id: Int) = rv.getChildAt(i).findViewById<View>(id).visibility
        assertEquals("Episódio 1", rv.getChildAt(0).findViewById<TextView>(R.id.nome).text.toString())
        assertEquals(View.VISIBLE, vis(0, R.id.prog))
        assertEquals(View.VISIBLE, vis(1, R.id.txtAssistido))
        // Picking the second season rebinds the episode rows. Its second episode has no watched
        // mark in Store, so that label must turn GONE.
        chips.getChildAt(1).performClick()
        assertTrue(chips.getChildAt(1).isSelected)
        assertEquals(View.GONE, vis(1, R.id.txtAssistido))
        // Clicking the first row of season 2 plays episode 30121. The player queue must hold all
        // four episodes of both seasons in order, with index 2 pointing at 30121.
        rv.getChildAt(0).performClick()
        val i = shadowOf(a).nextStartedActivity
        assertEquals(30121, i.getIntExtra("epId", 0))
        assertEquals(listOf(30111, 30112, 30121, 30122), PlayerActivity.fila.map { it.ep.id })
        assertEquals(2, PlayerActivity.filaIdx)
    }

    @Test fun dialogoDaContaAtualizaESai() {
        val a = abre(HomeActivity::class.java)
        Rail.mostraConta(a)
        val d = ShadowDialog.getLatestDialog() as Dialog
        fun t(d: Dialog, id: Int) = d.findViewById<TextView>(id).text.toString()
        // The dialog's fields are checked in order: user, status, expiry, connections used of
        // allowed, and the server address.
        assertEquals(listOf("demo", "Active", "31/12/2030", "0 de 2", url), listOf(R.id.cUser, R.id.cStatus, R.id.cVenc, R.id.cConex, R.id.cDns).map { t(d, it) })
        // Refreshing must replace the dialog, so espera waits until the latest dialog is no longer
        // d, and d must then be closed.
        d.findViewById<View>(R.id.btnAtualizar).performClick()
        espera { ShadowDialog.getLatestDialog() !== d }
        assertTrue(!d.isShowing)
        val nova = ShadowDialog.getLatestDialog() as Dialog
        // Leaving must clear Store.user, start LoginActivity and finish the home activity.
        nova.findViewById<View>(R.id.btnSair).performClick()
        assertEquals("", Store.user)
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test fun imagemChegaAViewEFicaEmDisco() {
        val a = abre(LoginActivity::class.java)
        val v = ImageView(a)
        a.findViewById<android.view.ViewGroup>(android.R.id.content).addView(v)
        val u = "$url/img/teste/1.png"
        // Img's private memory cache is read by reflection so the test can measure how much one
        // load adds to it.
        val mem = Img::class.java.getDeclaredField("mem").apply { isAccessible = true }.get(null) as LruCache<*, *>
        val antes = mem.size()
        Img.into(v, u)
        espera { v.drawable != null }
        val bmp = (v.drawable as BitmapDrawable).bitmap
        assertEquals(40, bmp.width)
        // o cache em memória conta kilobytes, não imagens
        assertTrue(mem.size() - antes >= bmp.byteCount / 1024)
        // The disk copy is named by the address's hashCode inside Store.dirImg().
        assertTrue(File(Store.dirImg(), u.hashCode().toString()).exists())
        // This second view uses the application context and is checked with no espera. So Img.into
        // must set its drawable before returning, which it can do from the caches filled above.
        val outra = ImageView(RuntimeEnvironment.getApplication())
        Img.into(outra, u)
        assertNotSame(null, outra.drawable)
    }
}
