/*
 * Shows one series. It paints the id, name, image and rating from the launching intent right away,
 * then fetches seasons and details on a background thread and fills the subtitle, genre, synopsis,
 * backdrop and season chips on the UI thread. The season map loaded there is shared by
 * montaTemporadas, which builds one chip per season, and by selecionaTemp, which swaps the episode
 * adapter. On an episode tap, selecionaTemp hands PlayerActivity a queue of every episode, sorted
 * by season, plus the tapped index, then launches it. onResume redraws the current adapter's rows.
 */
package com.ralbelio.play

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SerieActivity : AppCompatActivity() {

    /**
     * Defaults to 0 when the intent has no "id"; it keys favorites, saved progress and the player
     * launch.
     */
    private var serieId = 0
    private var nome = ""
    private var img = ""
    private var nota = ""
    /**
     * Season number to its episodes; empty until the background fetch returns, so no chips or
     * adapter exist before that.
     */
    private var temporadas: Map<Int, List<Episodio>> = emptyMap()

    private lateinit var linTemporadas: LinearLayout
    private lateinit var rvEpisodios: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Store.init(this)
        setContentView(R.layout.activity_serie)
        Imersao.aplicar(this)

        serieId = intent.getIntExtra("id", 0)
        nome = intent.getStringExtra("nome") ?: ""
        img = intent.getStringExtra("img") ?: ""
        nota = intent.getStringExtra("nota") ?: ""

        findViewById<TextView>(R.id.txtTitulo).text = nome
        Img.into(findViewById<ImageView>(R.id.imgPoster), img)
        Img.into(findViewById<ImageView>(R.id.imgFundo), img)
        findViewById<View>(R.id.btnVoltar)?.setOnClickListener { finish() }

        linTemporadas = findViewById(R.id.linTemporadas)
        rvEpisodios = findViewById(R.id.rvEpisodios)
        rvEpisodios.layoutManager = LinearLayoutManager(this)
        rvEpisodios.isNestedScrollingEnabled = false

        // Favoritar

        val btnFav = findViewById<ImageButton>(R.id.btnFav)
        // Repaints the star from the stored favorite state, so after each toggle the icon matches
        // Store rather than a local flag.
        fun pinta() = btnFav.setImageResource(
            if (Store.isFav("series", serieId)) R.drawable.ic_estrela else R.drawable.ic_estrela_off
        )
        pinta()
        btnFav.setOnClickListener { Store.toggleFav("series", serieId); pinta() }

        // The fetch runs off the main thread; every view access is wrapped in runOnUiThread below.
        Thread {
            val (temps, capaInfo, info) = Xtream.serieInfo(serieId)
            runOnUiThread {
                temporadas = temps
                if (capaInfo.isNotEmpty()) {
                    Img.into(findViewById<ImageView>(R.id.imgPoster), capaInfo)
                    Img.into(findViewById<ImageView>(R.id.imgFundo), capaInfo)
                }
                // Counts episodes across all seasons, e.g. seasons of 10 and 8 episodes give 18.
                val total = temps.values.sumOf { it.size }

                // Nota + ano + temporadas/episódios.

                val notaInfo = info?.optString("rating", "")?.toFloatOrNull() ?: nota.toFloatOrNull()
                // Keeps the leading four characters, e.g. the year of "2019-05-01"; the value "0"
                // is treated as missing below.
                val anoInfo = (info?.optString("releaseDate", "") ?: "").take(4)
                val partes = ArrayList<String>()
                // String.format uses the default locale, so 8.0 may show as "★ 8,0"; ratings of
                // zero or less are left out.
                if (notaInfo != null && notaInfo > 0f) partes.add(String.format("★ %.1f", notaInfo))
                if (anoInfo.isNotEmpty() && anoInfo != "0") partes.add(anoInfo)
                if (temporadas.isNotEmpty()) partes.add("${temporadas.size} temp · $total eps")
                findViewById<TextView>(R.id.txtSub).text =
                    if (temporadas.isEmpty()) "Nenhum episódio encontrado" else partes.joinToString("  ·  ")

                // Gênero

                val genero = info?.optString("genre", "")?.trim().orEmpty()
                findViewById<TextView>(R.id.txtGenero).text = genero

                // Sinopse (plot) + elenco (cast).

                val plot = info?.optString("plot", "")?.trim().orEmpty()
                val cast = info?.optString("cast", "")?.trim().orEmpty()
                val sinopse = when {
                    plot.isNotEmpty() && cast.isNotEmpty() -> "$plot\nElenco: $cast"
                    plot.isNotEmpty() -> plot
                    cast.isNotEmpty() -> "Elenco: $cast"
                    else -> ""
                }
                findViewById<TextView>(R.id.txtSinopse).text = sinopse

                // Plano de fundo grande (backdrop), se houver.

                val backdrop = Xtream.backdropDe(info)
                if (backdrop.isNotEmpty()) Img.into(findViewById<ImageView>(R.id.imgFundo), backdrop)
                // Must run after temporadas is assigned above, since it builds chips from that
                // map.
                montaTemporadas()
                // Fora do modo touch, foco inicial no primeiro episódio.

                rvEpisodios.post { if (!rvEpisodios.isInTouchMode) rvEpisodios.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus() }
            }
        }.start()
    }

    private fun montaTemporadas() {
        // Clearing first keeps repeated calls from duplicating chips.
        linTemporadas.removeAllViews()
        // Chip order and the initial selection follow the map's key order, which need not be
        // ascending.
        // marca o número para achar depois
        temporadas.keys.forEach { num -> linTemporadas.addChip("T$num", num) { selecionaTemp(num) } }
        // seleciona a primeira

        temporadas.keys.firstOrNull()?.let { selecionaTemp(it) }
    }

    private fun selecionaTemp(num: Int) {
        linTemporadas.marcaChip(num)
        // A season number missing from the map shows an empty list.
        val eps = temporadas[num] ?: emptyList()
        rvEpisodios.adapter = EpAdapter(eps, serieId) { ep ->
            // Monta a fila de todos os episódios (ordenados por temporada).

            val fila = temporadas.toSortedMap().flatMap { (t, lista) -> lista.map { FilaEp(t, it) } }
            // Set before startActivity so the player can read the queue when it starts.
            PlayerActivity.fila = fila
            // Becomes -1 if no queued episode has the tapped id.
            PlayerActivity.filaIdx = fila.indexOfFirst { it.ep.id == ep.id }

            startActivity(Intent(this, PlayerActivity::class.java).apply {
                putExtra("tipo", "series"); putExtra("id", serieId); putExtra("epId", ep.id)
                putExtra("nome", "$nome · E${ep.num}"); putExtra("img", ep.img.ifEmpty { img })
                // Resumes from the stored position for this episode, or 0 when nothing is saved.
                putExtra("ext", ep.ext); putExtra("pos", Store.progressoDe("series", serieId, ep.id)?.pos ?: 0L)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Atualiza a lista de episódios ao voltar para a tela.

        rvEpisodios.adapter?.notifyDataSetChanged()
    }
}
