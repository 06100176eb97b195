package com.ralbelio.play

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import java.util.concurrent.CountDownLatch

/**
 * Tela de carregamento com porcentagem real. Cada etapa (canais / filmes /
 * series) baixa em paralelo e, ao terminar, soma a sua fatia na barra e mostra
 * quantos itens vieram. Depois, num segundo plano, o cache de Em alta eh atualizado.
 */
class LoadActivity : AppCompatActivity() {

    private lateinit var barra: View
    private lateinit var cabeca: View
    private lateinit var txtPorc: TextView
    private lateinit var txtEtapa: TextView
    private lateinit var passoCanais: TextView
    private lateinit var passoFilmes: TextView
    private lateinit var passoSeries: TextView
    private lateinit var passoAlta: TextView
    private lateinit var txtErro: TextView

    private val h = Handler(Looper.getMainLooper())

    // Animacao da barra: progresso real na meta (alvo); a barra visivel
    // vai deslizando ate ela, sem nunca passar do alvo.
    private var mostrado = 0f   // valor exibido agora
    private var alvo = 0f       // valor real atual
    @Volatile private var feito = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Store.init(this)
        setContentView(R.layout.activity_load)
        Imersao.aplicar(this)

        barra = findViewById(R.id.barra)
        cabeca = findViewById(R.id.cabeca)
        txtPorc = findViewById(R.id.txtPorc)
        txtEtapa = findViewById(R.id.txtEtapa)
        passoCanais = findViewById(R.id.passoCanais)
        passoFilmes = findViewById(R.id.passoFilmes)
        passoSeries = findViewById(R.id.passoSeries)
        passoAlta = findViewById(R.id.passoAlta)
        txtErro = findViewById(R.id.txtErro)

        // Logo pulsando enquanto aguarda
        val logo = findViewById<ImageView>(R.id.imgLogo)
        ObjectAnimator.ofFloat(logo, "alpha", 1f, 0.55f, 1f).apply { duration = 1300; repeatCount = ValueAnimator.INFINITE; interpolator = AccelerateDecelerateInterpolator() }.start()
        ObjectAnimator.ofFloat(logo, "scaleX", 1f, 1.08f, 1f).apply { duration = 1300; repeatCount = ValueAnimator.INFINITE; interpolator = AccelerateDecelerateInterpolator() }.start()
        ObjectAnimator.ofFloat(logo, "scaleY", 1f, 1.08f, 1f).apply { duration = 1300; repeatCount = ValueAnimator.INFINITE; interpolator = AccelerateDecelerateInterpolator() }.start()

        animaBarra()   // loop que desliza a barra ate o alvo
        carregar()
    }

    private fun passo(t: TextView, txt: String, cor: Int) {
        t.text = txt; t.setTextColor(ContextCompat.getColor(this, cor))
    }

    /** Desliza a barra visivel rumo ao alvo. Roda ate chegar nele; barraPara a poe de novo em marcha. */
    private fun animaBarra() {
        // faixa visivel = 420dp convertida em px
        val densidade = resources.displayMetrics.density
        val largura = 420f * densidade

        val falta = alvo - mostrado
        // Moves 16% of the remaining gap plus a fixed 0.15, so it always arrives. With mostrado 8
        // and alvo 38, the next value is 12.95.
        mostrado += (falta * 0.16f) + 0.15f   // anda em direcao ao alvo
        if (mostrado > alvo) mostrado = alvo
        if (mostrado > 100f) mostrado = 100f

        val lp = barra.layoutParams
        lp.width = (largura * mostrado / 100f).toInt().coerceAtLeast(1)
        barra.layoutParams = lp
        // cabeca (bolinha) segue a ponta do preenchimento, alinhada ~ao fim dela
        cabeca.translationX = (largura * mostrado / 100f - 7f * densidade).coerceAtLeast(0f)
        txtPorc.text = "${mostrado.toInt()}%"

        // mostrado is clamped to alvo, so this reposts every 50 ms until it reaches alvo.
        if (mostrado < alvo) {
            h.postDelayed({ animaBarra() }, 50)
        }
    }

    /** Define a meta real (alvo) da barra e a etapa exibida. */
    private fun barraPara(v: Float, etapa: String) {
        alvo = v
        h.post { txtEtapa.text = etapa; animaBarra() }
    }

    /**
     * Swaps comma grouping for dots; 12345 becomes "12.345" when the default locale groups with
     * commas.
     */
    private fun fmt(n: Int): String = String.format("%,d", n).replace(',', '.')

    private fun carregar() {
        // trava de seguranca: se passar de 45s, oferece tentar de novo.
        h.postDelayed({ if (!feito) { txtErro.text = "O servidor demorou demais pra responder. Toca aqui pra tentar de novo."; txtErro.visibility = View.VISIBLE; txtErro.setOnClickListener { recreate() } } }, 45000)

        Thread {
            var canais: Pair<List<Categoria>, List<Canal>>? = null
            var filmes: Pair<List<Categoria>, List<Filme>>? = null
            var series: Pair<List<Categoria>, List<Serie>>? = null
            // The steps add 30 + 30 + 29 to this, giving 8 + 89 = 97. Only finalizar pushes the
            // target to 100.
            var progresso = 8f   // arranca com 8%
            val lock = Object()
            val latch = CountDownLatch(3)

            barraPara(progresso, "conectando ao servidor…")

            // cada etapa baixa em paralelo e SOBE a barra assim que termina
            Thread {
                h.post { passo(passoCanais, "canais ······· baixando", R.color.amarelo) }
                // Any failure leaves canais null, and the step still adds its share and counts
                // down. A failing download therefore never blocks latch.await.
                try { canais = Xtream.canais() } catch (e: Exception) {}
                synchronized(lock) { progresso += 30f }
                val n = canais?.second?.size
                val ok = canais != null
                // progresso may be changed by the other two threads, so the value shown is capped
                // at 97.
                h.post { mostraResultado(ok, n, passoCanais, "canais"); barraPara(progresso.coerceAtMost(97f), "baixando listas…") }
                latch.countDown()
            }.start()
            Thread {
                h.post { passo(passoFilmes, "filmes ······· baixando", R.color.amarelo) }
                try { filmes = Xtream.filmes() } catch (e: Exception) {}
                synchronized(lock) { progresso += 30f }
                val n = filmes?.second?.size
                val ok = filmes != null
                h.post { mostraResultado(ok, n, passoFilmes, "filmes"); barraPara(progresso.coerceAtMost(97f), "baixando listas…") }
                latch.countDown()
            }.start()
            Thread {
                h.post { passo(passoSeries, "séries ······· baixando", R.color.amarelo) }
                try { series = Xtream.series() } catch (e: Exception) {}
                synchronized(lock) { progresso += 29f }
                val n = series?.second?.size
                val ok = series != null
                h.post { mostraResultado(ok, n, passoSeries, "séries"); barraPara(progresso.coerceAtMost(97f), "baixando listas…") }
                latch.countDown()
            }.start()

            try { latch.await() } catch (_: Exception) {}
            // Set on the worker thread and read by the main-thread timeout, hence @Volatile.
            // Setting it here keeps the timeout message from appearing after all three finished.
            feito = true

            // All three must be non-null, and at least one list must have items. Three empty lists
            // count as failure.
            val ok = canais != null && filmes != null && series != null &&
                     (canais!!.second.isNotEmpty() || filmes!!.second.isNotEmpty() || series!!.second.isNotEmpty())

            runOnUiThread { finalizar(ok, canais, filmes, series) }
        }.start()
    }

    private fun mostraResultado(ok: Boolean, n: Int?, t: TextView, rotulo: String) {
        if (ok && n != null) passo(t, "$rotulo ······· ${fmt(n)} ✓", R.color.verde)
        else passo(t, "$rotulo ······· falhou ✕", R.color.vermelho)
    }

    private fun finalizar(ok: Boolean,
                          canais: Pair<List<Categoria>, List<Canal>>?,
                          filmes: Pair<List<Categoria>, List<Filme>>?,
                          series: Pair<List<Categoria>, List<Serie>>?) {
        if (!ok) {
            val falhas = ArrayList<String>()
            if (canais == null) falhas.add("canais"); if (filmes == null) falhas.add("filmes"); if (series == null) falhas.add("séries")
            txtErro.text = "Falhou ao baixar: ${falhas.joinToString(", ")}. Confere a internet e toca aqui pra tentar de novo."
            txtErro.visibility = View.VISIBLE; txtErro.setOnClickListener { recreate() }
            return
        }
        barraPara(100f, "tudo pronto")
        // Persiste o catalogo completo
        Xtream.salvarTudo(canais!!, filmes!!, series!!)

        // "Em alta" atualiza em segundo plano.
        h.post { passo(passoAlta, "em alta ······· baixando", R.color.amarelo) }
        Thread {
            // Reads back what salvarTudo just wrote, so it must run after the save above.
            val cat = Xtream.carregarTudo()
            if (cat != null) Xtream.atualizarEmAlta(cat, true)
            h.post { if (cat != null) passo(passoAlta, "em alta ······· atualizado ✓", R.color.verde)
                     else passo(passoAlta, "em alta ······· falhou ✕", R.color.vermelho) }
        }.start()

        // vai pra Home logo em seguida
        h.postDelayed({
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }, 250)
    }
}
