/*
 * Builds the home screen from Store and the loaded catalog. onCreate starts one background thread
 * that loads the catalog and fills the recent, movie and series rows on the UI thread. When the
 * trending data is over a day old, that thread then refreshes it and fills the rows again.
 * onResume rebuilds the info line and the continue row from Store on each return. Posters open
 * titles through abreTitulo, and continue items start PlayerActivity.
 */
package com.ralbelio.play

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomeActivity : AppCompatActivity() {

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always ask.
     */
    private var pediuSair = 0L
    private var conteudo: Conteudo? = null
    private lateinit var blocoContinuar: LinearLayout
    private lateinit var blocoRecentes: LinearLayout
    private lateinit var rvContinuar: RecyclerView
    private lateinit var rvRecentes: RecyclerView
    private lateinit var rvFilmes: RecyclerView
    private lateinit var rvSeries: RecyclerView
    private lateinit var txtInfo: TextView

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        Store.init(this)
        setContentView(R.layout.activity_home)
        Imersao.aplicar(this)
        Rail.ligar(this, Rail.INICIO)

        blocoContinuar = findViewById(R.id.blocoContinuar)
        blocoRecentes = findViewById(R.id.blocoRecentes)
        rvContinuar = findViewById(R.id.rvContinuar)
        rvRecentes = findViewById(R.id.rvRecentes)
        rvFilmes = findViewById(R.id.rvFilmes)
        rvSeries = findViewById(R.id.rvSeries)
        txtInfo = findViewById(R.id.txtInfo)
        rvContinuar.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvRecentes.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvFilmes.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvSeries.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // carga em background
        Thread {
            // A null catalog ends the thread and leaves the title rows without adapters.
            val c = Xtream.carregarTudo() ?: return@Thread
            conteudo = c
            // The isFinishing check skips filling views of an activity already closing; trending
            // lists that are missing or too short fall back to ratings.
            runOnUiThread { if (!isFinishing) montaListas(c, emAltaDe(c, true), emAltaDe(c, false)) }
            // atualiza o "em alta" em segundo plano (1x por dia)
            if (System.currentTimeMillis() - Store.emAltaEm > 24L * 3600 * 1000) {
                Xtream.atualizarEmAlta(c, true)
                val f = emAltaDe<Filme>(c, true); val s = emAltaDe<Serie>(c, false)
                // Rows are rebuilt only if at least one refreshed list has six or more matches.
                if (f != null || s != null) runOnUiThread { if (!isFinishing) montaListas(c, f, s) }
            }
        }.start()
    }

    /**
     * Maps stored trending ids to catalog titles in stored order and drops ids not in the catalog.
     * Returns null when no ids are stored or fewer than six match, so 10 ids with 5 found gives
     * null. The cast relies on the caller choosing T to match filmes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> emAltaDe(c: Conteudo, filmes: Boolean): List<T>? {
        val ids = (if (filmes) Store.emAltaFilmes() else Store.emAltaSeries()) ?: return null
        val pool = if (filmes) c.filmes else c.series
        val porId = pool.associateBy { if (it is Filme) it.id else (it as Serie).id }
        val lista = ids.mapNotNull { porId[it] }
        return if (lista.size >= 6) lista as List<T> else null
    }

    /**
     * Other types yield 0, so recentes drops them.
     */
    private fun adicionadoDe(o: Any): Long = when (o) {
        is Filme -> o.adicionado; is Serie -> o.adicionado; else -> 0L
    }

    /**
     * Merges movies and series, drops undated ones (0), sorts newest first and keeps at most 24.
     */
    private fun recentes(c: Conteudo): List<Any> = (c.filmes + c.series)
        .filter { adicionadoDe(it) > 0 }
        .sortedByDescending { adicionadoDe(it) }
        .take(24)

    private fun montaListas(
        c: Conteudo,
        filmesAlta: List<Filme>? = null,
        seriesAlta: List<Serie>? = null
    ) {
        // recentes — só aparece com pelo menos 6 títulos
        val recs = recentes(c)
        if (recs.size >= 6) {
            blocoRecentes.visibility = View.VISIBLE
            rvRecentes.adapter = PosterAdapter("vod", recs) { abreTitulo(it) }
        } else blocoRecentes.visibility = View.GONE

        // filmes — prioriza os "em alta"; fallback = lista geral
        val fAlta = filmesAlta ?: c.filmes.filter { (it.nota.toFloatOrNull() ?: 0f) >= 6f }
            .sortedByDescending { it.nota.toFloatOrNull() ?: 0f }.take(40)
        // Without trending ids, takes movies rated at least 6, best first, top 40. An unparseable
        // nota counts as 0, so "7.5" stays and "n/a" drops. If none qualify, shows the first 40 of
        // the catalog.
        rvFilmes.adapter = PosterAdapter("vod", fAlta.ifEmpty { c.filmes.take(40) }) { abreTitulo(it) }

        val sAlta = seriesAlta ?: c.series.filter { (it.nota.toFloatOrNull() ?: 0f) >= 6f }
            .sortedByDescending { it.nota.toFloatOrNull() ?: 0f }.take(40)
        // Series follow the same rule.
        rvSeries.adapter = PosterAdapter("series", sAlta.ifEmpty { c.series.take(40) }) { abreTitulo(it) }
    }

    // Na home, VOLTAR tem que confirmar a saída
    override fun onBackPressed() {
        val agora = System.currentTimeMillis()
        // Exits only on a second press within 2500 ms: presses at t and t+2000 exit, while at t
        // and t+3000 the second press only shows the toast again.
        if (agora - pediuSair < 2500) {
            super.onBackPressed()
        } else {
            pediuSair = agora
            Toast.makeText(this, "toque VOLTAR de novo para sair", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return, so the info line and continue row follow Store while the title
        // rows keep what the loader built.
        recarregarHome()
    }

    @SuppressLint("SetTextI18n")
    fun recarregarHome() {
        val a = Store.conta
        val quando = if (Store.atualizadoEm > 0)
            SimpleDateFormat("dd/MM HH:mm", Locale("pt", "BR")).format(Date(Store.atualizadoEm)) else "—"
        txtInfo.text = "plano ${a?.status ?: "—"} · vence ${a?.vencimento ?: "—"} · lista atualizada $quando"

        val cont = Store.continuar()
        if (cont.isEmpty()) {
            blocoContinuar.visibility = View.GONE
        } else {
            blocoContinuar.visibility = View.VISIBLE
            // A continue item opens the player directly with its saved position pos.
            rvContinuar.adapter = ContAdapter(cont) {
                startActivity(
                    Intent(this, PlayerActivity::class.java)
                        .putExtra("tipo", it.tipo).putExtra("id", it.id)
                        .putExtra("epId", it.epId).putExtra("nome", it.nome)
                        .putExtra("img", it.img).putExtra("pos", it.pos)
                )
            }
        }
    }
}

// Abre a página do filme ou da série (início e listas).
fun Activity.abreTitulo(o: Any) {
    // Movies go to DetalheActivity with ext, series to SerieActivity without it, and any other
    // object is ignored.
    if (o is Filme) {
        startActivity(Intent(this, DetalheActivity::class.java)
            .putExtra("id", o.id).putExtra("nome", o.nome).putExtra("img", o.img)
            .putExtra("ext", o.ext).putExtra("nota", o.nota))
    } else if (o is Serie) {
        startActivity(Intent(this, SerieActivity::class.java)
            .putExtra("id", o.id).putExtra("nome", o.nome).putExtra("img", o.img)
            .putExtra("nota", o.nota))
    }
}
