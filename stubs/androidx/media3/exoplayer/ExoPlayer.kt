// Stand-in de androidx.media3.exoplayer (AAR fora do Maven Central). Um player de verdade é um
// decodificador e um renderizador, que não existem aqui: este abre a mídia pelo DataSource da fonte,
// lê o fluxo numa thread (playlist HLS e depois as mídias que ela nomeia), anda a posição com o relógio
// enquanto toca, sem passar do que já chegou, e avisa os listeners na thread principal, como o player real.
// O que chegou também anda com o relógio enquanto vêm bytes; uma pausa entre leituras conta no máximo FOLGA.
package androidx.media3.exoplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpStatusException
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.URI
import java.util.concurrent.atomic.AtomicLong

class DefaultLoadControl private constructor() {
    @Suppress("UNUSED_PARAMETER")
    class Builder {
        fun setBufferDurationsMs(min: Int, max: Int, inicio: Int, reinicio: Int) = this
        fun setPrioritizeTimeOverSizeThresholds(b: Boolean) = this
        fun build() = DefaultLoadControl()
    }
}

class ExoPlayer private constructor() : Player {
    @Suppress("UNUSED_PARAMETER")
    class Builder(c: Context) {
        fun setBandwidthMeter(b: DefaultBandwidthMeter) = this
        fun setLoadControl(l: DefaultLoadControl) = this
        fun build() = ExoPlayer()
    }

    private val h = Handler(Looper.getMainLooper())
    private val ouvintes = ArrayList<Player.Listener>()
    private var fonte: MediaSource? = null
    private var leitor: Thread? = null
    @Volatile private var geracao = 0
    private val lidoMs = AtomicLong()        // posição até onde o fluxo já chegou
    private var base = 0L                    // posição no último ponto de referência
    private var desde = 0L                   // relógio nesse ponto (enquanto toca)

    var playbackState = Player.STATE_IDLE
        private set
    var isPlaying = false
        private set
    var playWhenReady = false
        set(v) { field = v; atualizaTocando() }

    val currentPosition: Long
        get() = if (isPlaying) minOf(base + SystemClock.elapsedRealtime() - desde, lidoMs.get()) else base
    val bufferedPosition: Long get() = maxOf(currentPosition, lidoMs.get())
    val duration: Long get() = C.TIME_UNSET

    fun setMediaSource(s: MediaSource) { fonte = s }
    fun addListener(l: Player.Listener) { ouvintes += l }
    fun play() { playWhenReady = true }
    fun pause() { playWhenReady = false }

    fun seekTo(ms: Long) { base = ms.coerceAtLeast(0); desde = SystemClock.elapsedRealtime(); lidoMs.accumulateAndGet(base, ::maxOf) }
    fun seekToDefaultPosition() = seekTo(lidoMs.get())

    fun prepare() {
        val s = fonte ?: return
        para()
        val g = geracao
        estado(Player.STATE_BUFFERING)
        leitor = Thread { ler(s, g) }.apply { isDaemon = true; start() }
    }

    fun stop() { para(); estado(Player.STATE_IDLE) }
    fun release() { para(); ouvintes.clear() }

    private fun para() {
        geracao++
        leitor?.interrupt(); leitor = null
        h.removeCallbacks(alcance)
    }

    private fun estado(st: Int) {
        if (playbackState == st) return
        playbackState = st
        ouvintes.toList().forEach { it.onPlaybackStateChanged(st) }
        atualizaTocando()
    }

    private fun atualizaTocando() {
        val tocando = playWhenReady && playbackState == Player.STATE_READY
        if (tocando == isPlaying) return
        base = currentPosition; desde = SystemClock.elapsedRealtime()
        isPlaying = tocando
        ouvintes.toList().forEach { it.onIsPlayingChanged(tocando) }
        if (tocando) alcance.run()
    }

    /** Enquanto toca: ao alcançar o que chegou, volta a BUFFERING e a posição para ali. */
    private val alcance = object : Runnable {
        override fun run() {
            h.removeCallbacks(this)
            if (!isPlaying) return
            val falta = lidoMs.get() - currentPosition
            if (falta > 0) h.postDelayed(this, falta) else estado(Player.STATE_BUFFERING)
        }
    }

    /** Roda na thread principal, e só se este player ainda está na mesma preparação. */
    private fun posta(g: Int, r: () -> Unit) { h.post { if (g == geracao) r() } }

    private fun ler(s: MediaSource, g: Int) {
        val ds = s.fabrica.createDataSource()
        try {
            val midias = if (s.hls) playlist(ds, s.item.uri) else listOf(s.item.uri)
            val buf = ByteArray(16 * 1024)
            var anterior = SystemClock.elapsedRealtime() - FOLGA
            for (m in midias) {
                ds.open(DataSpec(m))
                try {
                    while (g == geracao) {
                        val n = ds.read(buf, 0, buf.size)
                        if (n < 0) break
                        val agora = SystemClock.elapsedRealtime()
                        lidoMs.addAndGet(minOf(agora - anterior, FOLGA)); anterior = agora
                        posta(g) { if (playbackState == Player.STATE_BUFFERING && lidoMs.get() > base) estado(Player.STATE_READY) }
                    }
                } finally { ds.close() }
                if (g != geracao) return
            }
            posta(g) { base = currentPosition; estado(Player.STATE_ENDED) }
        } catch (e: Exception) {
            if (g != geracao) return
            val cod = when (e) {
                is HttpStatusException -> PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS
                is PlaylistInvalida -> PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED
                is java.net.ConnectException, is java.net.UnknownHostException, is java.net.SocketTimeoutException ->
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED
                else -> PlaybackException.ERROR_CODE_IO_UNSPECIFIED
            }
            posta(g) {
                estado(Player.STATE_IDLE)
                val erro = PlaybackException(e.message, e, cod)
                ouvintes.toList().forEach { it.onPlayerError(erro) }
            }
        }
    }

    private companion object { const val FOLGA = 2000L }

    private class PlaylistInvalida(msg: String) : IOException(msg)

    /** Lê a playlist HLS e devolve os endereços das mídias que ela nomeia. */
    private fun playlist(ds: DataSource, url: String): List<String> {
        val out = ByteArrayOutputStream(); val buf = ByteArray(4096)
        ds.open(DataSpec(url))
        try { while (true) { val n = ds.read(buf, 0, buf.size); if (n < 0) break; out.write(buf, 0, n) } } finally { ds.close() }
        val linhas = out.toString("UTF-8").lines().map { it.trim() }
        if (linhas.firstOrNull() != "#EXTM3U") throw PlaylistInvalida("playlist sem #EXTM3U")
        val midias = linhas.filter { it.isNotEmpty() && !it.startsWith("#") }.map { URI(url).resolve(it).toString() }
        if (midias.isEmpty()) throw PlaylistInvalida("playlist vazia")
        return midias
    }
}
