/*
 * Shows one movie from values passed in the launching intent, then fills in fuller details fetched
 * in the background. The screen first renders name, rating and poster straight from the extras.
 * Store supplies both the resume label on the play button and the favorite star. A worker thread
 * asks Xtream.vodInfo for the movie's "info" object and hands the results to the UI thread, which
 * overwrites meta text, images and credits. Pressing play opens PlayerActivity with the same
 * extras plus the stored position, so playback can resume.
 */
package com.ralbelio.play

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class DetalheActivity : AppCompatActivity() {
    private var id = 0
    private var nome = ""
    private var img = ""
    private var ext = "mp4"
    private var nota = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Store.init(this)
        setContentView(R.layout.activity_detalhe)
        Imersao.aplicar(this)

        // Missing extras fall back to id 0, empty strings and extension "mp4". That extension is
        // passed unchanged to the player.
        id = intent.getIntExtra("id", 0)
        nome = intent.getStringExtra("nome") ?: ""
        img = intent.getStringExtra("img") ?: ""
        ext = intent.getStringExtra("ext") ?: "mp4"
        nota = intent.getStringExtra("nota") ?: ""

        findViewById<TextView>(R.id.txtNome).text = nome
        val n = nota.toFloatOrNull()
        // The rating shows only when it parses as a number above zero. For example, "8" becomes "★
        // 8.0", while "0" or "abc" leave the text empty.
        findViewById<TextView>(R.id.txtMeta).text = if (n != null && n > 0) "★ %.1f".format(n) else ""
        Img.into(findViewById(R.id.imgPoster), img)
        Img.into(findViewById(R.id.imgFundo), img)

        findViewById<View>(R.id.btnVoltar)?.setOnClickListener { finish() }

        val btnAssistir = findViewById<TextView>(R.id.btnAssistir)
        // retomada: se tem progresso do filme, mostra %
        val pg = Store.progressoDe("vod", id, 0)
        // Resume needs more than 15 s watched. The percentage is clamped to 0..99 and shown only
        // from 2%. For example, pos 1_800_000 of dur 6_000_000 gives "CONTINUAR · 30%".
        if (pg != null && pg.dur > 0 && pg.pos > 15000) {
            val pct = (pg.pos * 100 / pg.dur).toInt().coerceIn(0, 99)
            if (pct >= 2) btnAssistir.text = "▶  CONTINUAR · $pct%"
        }
        btnAssistir.setOnClickListener { assistir() }

        val btnFav = findViewById<ImageButton>(R.id.btnFav)
        // Repaints the star from Store. It runs once at start and again after each toggle, so the
        // icon follows the stored favorite state.
        fun pinta() = btnFav.setImageResource(
            if (Store.isFav("vod", id)) R.drawable.ic_estrela else R.drawable.ic_estrela_off
        )
        pinta()
        btnFav.setOnClickListener { Store.toggleFav("vod", id); pinta() }

        // busca detalhes reais (sinopse, ano, duração, backdrop)
        Thread {
            // If the lookup returns null or has no "info", the screen keeps the values from the
            // intent. View changes are posted with runOnUiThread.
            val dados = Xtream.vodInfo(id) ?: return@Thread
            val info = dados.optJSONObject("info") ?: return@Thread
            runOnUiThread {
                val plot = info.optString("plot", "").trim()
                findViewById<TextView>(R.id.txtSinopse).text =
                    if (plot.isNotEmpty()) plot else "Sem sinopse disponível para este título."
                // The year is the first four characters of releasedate, so "2019-05-01" gives
                // "2019". A value of "0" is dropped.
                val ano = info.optString("releasedate", "").take(4)
                val dur = info.optString("duration", "").trim()
                val partes = mutableListOf<String>()
                if (n != null && n > 0) partes.add("★ %.1f".format(n))
                if (ano.isNotEmpty() && ano != "0") partes.add(ano)
                if (dur.isNotEmpty()) partes.add(dur)
                // Replaces the rating-only text set earlier, for example "★ 8.0  ·  2019  ·
                // 01:45:00".
                findViewById<TextView>(R.id.txtMeta).text = partes.joinToString("  ·  ")
                findViewById<TextView>(R.id.txtGenero).text = info.optString("genre", "").trim()
                info.optString("cast", "").trim().takeIf { it.isNotEmpty() }?.let {
                    findViewById<TextView>(R.id.txtElenco).text = "Elenco: $it"
                }
                info.optString("director", "").trim().takeIf { it.isNotEmpty() }?.let {
                    findViewById<TextView>(R.id.txtDirecao).text = "Direção: $it"
                }
                // A non-empty backdrop replaces the poster that was loaded into the background
                // image. A new poster is used only when movie_image starts with "http".
                Xtream.backdropDe(info).takeIf { it.isNotEmpty() }?.let {
                    Img.into(findViewById<ImageView>(R.id.imgFundo), it)
                }
                info.optString("movie_image", "").trim().takeIf { it.startsWith("http") }
                    ?.let { Img.into(findViewById<ImageView>(R.id.imgPoster), it) }
            }
        }.start()
    }

    /**
     * Progress is read again at click time, and 0 is used when none is stored. epId 0 matches the
     * key used for the resume label.
     */
    private fun assistir() {
        val it = Intent(this, PlayerActivity::class.java)
        it.putExtra("tipo", "vod")
        it.putExtra("id", id)
        it.putExtra("epId", 0)
        it.putExtra("nome", nome)
        it.putExtra("img", img)
        it.putExtra("ext", ext)
        it.putExtra("pos", Store.progressoDe("vod", id, 0)?.pos ?: 0L)
        startActivity(it)
    }
}
