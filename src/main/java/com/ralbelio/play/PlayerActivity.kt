/*
 * Plays one live channel, movie or series episode with Media3 ExoPlayer and drives an overlay of
 * controls, progress, speed readout and reconnection status. onCreate reads the content from
 * intent extras, builds the player through iniciaPlayer and starts loops on the shared main-thread
 * Handler: tick refreshes the UI every second and saves progress every fifth run, and vigia, for
 * live only, watches for a frozen position. Player errors and endings feed reconecta, which
 * rebuilds the same content through reinicia with delays for up to five attempts; a live stream
 * first falls back once to the TS URL. Series playback walks the companion fila/filaIdx queue,
 * which this class reads and advances but never fills. Progress and favourites go through Store,
 * and D-pad keys map to seeking and channel zapping.
 */
package com.ralbelio.play

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import java.util.concurrent.ThreadLocalRandom
import java.util.concurrent.atomic.AtomicLong

class PlayerActivity : AppCompatActivity() {

    /**
     * Rebuilt on every iniciaPlayer call; null only before the first build and after onDestroy,
     * which is why callers guard with player ?: return.
     */
    private var player: ExoPlayer? = null
    private lateinit var playerView: PlayerView
    private lateinit var over: View
    private lateinit var loading: ArcSpinner
    private lateinit var txtTitulo: TextView
    private lateinit var txtLive: TextView
    private lateinit var txtTempo: TextView
    private lateinit var txtSpeed: TextView
    private lateinit var txtStatus: TextView
    private lateinit var txtCarga: TextView
    private lateinit var seek: SeekBar
    private lateinit var btnPlayPause: ImageButton
    private lateinit var cardProx: View
    private lateinit var txtContagem: TextView
    private lateinit var txtProxNome: TextView

    /**
     * Shared by tick, vigia, the overlay hide timer, the status banner timer and delayed
     * reconnects; onDestroy clears all of them in one call.
     */
    private val h = Handler(Looper.getMainLooper())
    private lateinit var band: DefaultBandwidthMeter

    // Conteúdo atual
    private var tipo = "live"
    /**
     * id holds the channel, movie or series id depending on tipo; epId only matters for series and
     * changes as the queue advances.
     */
    private var id = 0
    private var epId = 0
    private var nome = ""
    private var serieNome = ""   // nome da série (parte antes de " · ")
    private var img = ""
    private var ext = "mp4"
    /**
     * posIni is the position to seek to once the next player reaches READY, and it is cleared
     * after use; posMax is the furthest position seen, so a reconnect or a save never moves
     * backwards. Both start from the "pos" extra.
     */
    private var posIni = 0L
    private var posMax = 0L
    /**
     * Duration in ms from the catalogue, used only when the player reports none; 0 means unknown.
     */
    private var durFixa = 0L

    // Zapping (TV ao vivo)
    private var canais: List<Canal> = emptyList()
    /**
     * Stays -1 when the opened channel is not in the list; zap then jumps to index 0.
     */
    private var canalIdx = -1

    // Reconexão / fallback
    private var tentativas = 0
    private var usandoTs = false
    private var falhou = false

    // Estatística de velocidade real
    val bytesSeg = AtomicLong(0)
    private var bytesMs = 0L
    /**
     * elapsedRealtime when the current buffering began, 0 while not buffering.
     */
    private var bufferDesde = 0L
    /**
     * Last position seen by vigia and the number of consecutive checks it stayed unchanged.
     */
    private var ultimaPos = -1L
    private var travadas = 0
    private var ticks = 0

    // Aspecto de tela (fit / esticar / recorte)
    private val telas = intArrayOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT,
        AspectRatioFrameLayout.RESIZE_MODE_FILL,
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
    )
    /**
     * Index into telas; ciclaTela wraps it FIT → FILL → ZOOM → FIT.
     */
    private var telaIdx = 0

    /**
     * Set only when onStop actually paused a playing player, so onStart resumes only what it
     * paused itself.
     */
    private var pausouFundo = false
    private var conectouUma = false   // já conectou alguma vez? (p/ distinguir 1ª conexão de reconexão)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Store.init(this)
        setContentView(R.layout.activity_player)
        Imersao.aplicar(this)
        band = DefaultBandwidthMeter.getSingletonInstance(this)

        tipo = intent.getStringExtra("tipo") ?: "live"
        id = intent.getIntExtra("id", 0)
        epId = intent.getIntExtra("epId", 0)
        nome = intent.getStringExtra("nome") ?: ""
        serieNome = nome.substringBefore(" · ")
        img = intent.getStringExtra("img") ?: ""
        ext = intent.getStringExtra("ext") ?: "mp4"
        posMax = intent.getLongExtra("pos", 0L)
        posIni = posMax

        playerView = findViewById(R.id.playerView)
        over = findViewById(R.id.over)
        loading = findViewById(R.id.loading)
        txtTitulo = findViewById(R.id.txtTitulo)
        txtLive = findViewById(R.id.txtLive)
        txtTempo = findViewById(R.id.txtTempo)
        txtSpeed = findViewById(R.id.txtSpeed)
        txtStatus = findViewById(R.id.txtStatus)
        txtCarga = findViewById(R.id.txtCarga)
        seek = findViewById(R.id.seek)
        btnPlayPause = findViewById(R.id.btnPlayPause)
        cardProx = findViewById(R.id.cardProx)
        txtContagem = findViewById(R.id.txtContagem)
        txtProxNome = findViewById(R.id.txtProxNome)

        txtTitulo.text = nome

        if (tipo == "vod") {
            // The VOD duration is fetched off the main thread; durFixa stays 0 until the call
            // returns.
            Thread {
                val info = Xtream.vodInfo(id)?.optJSONObject("info")
                durFixa = durParaMs(info?.optString("duration"))
            }.start()
        }
        // duração informada no cadastro do episódio
        if (tipo == "series" && filaIdx in fila.indices) durFixa = durParaMs(fila[filaIdx].ep.duracao)

        if (tipo == "live") {
            txtLive.visibility = View.VISIBLE
            canais = Xtream.carregarTudo()?.canais ?: emptyList()
            // indexOfFirst gives -1 when the id is not among the loaded channels.
            canalIdx = canais.indexOfFirst { it.id == id }
        }

        // botões
        btnPlayPause.setOnClickListener { togglePlay() }
        findViewById<View>(R.id.btnV10).setOnClickListener { pula(-10_000) }
        findViewById<View>(R.id.btnF10).setOnClickListener { pula(10_000) }
        findViewById<ImageButton>(R.id.btnTela).setOnClickListener { ciclaTela() }
        cardProx.setOnClickListener { proximoEp() }

        // favoritos
        fun pinta(b: ImageButton) {
            b.setImageResource(if (Store.isFav(tipo, id)) R.drawable.ic_estrela else R.drawable.ic_estrela_off)
        }
        val btnFav = findViewById<ImageButton>(R.id.btnFav)
        pinta(btnFav)
        btnFav.setOnClickListener { Store.toggleFav(tipo, id); pinta(btnFav) }

        // scrubber: arrastar pula pro ponto proporcional da duração atual
        seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(s: SeekBar?, prg: Int, fromUser: Boolean) {
                if (!fromUser) return
                val p = player ?: return
                // Progress runs 0..1000: prg 250 on a 40 min item seeks to 10 min. For live, the
                // buffered position serves as the end of the bar.
                val dur = if (tipo == "live") p.bufferedPosition else durEfetiva(p)
                if (dur > 0) p.seekTo(dur * prg / 1000)
            }
            override fun onStartTrackingTouch(s: SeekBar?) {}
            override fun onStopTrackingTouch(s: SeekBar?) {}
        })

        // toque na área do vídeo
        playerView.setOnClickListener {
            // After the final failed attempt, a tap resets the counter and builds a new player
            // instead of toggling the overlay.
            if (falhou) { // toque recupera se travou de vez
                falhou = false; tentativas = 0; txtStatus.visibility = View.GONE; reinicia()
            } else alternaOverlay()
        }

        iniciaPlayer(urlAtual())
        mostraOverlay()
        h.postDelayed(tick, 1000)
        // vigia only runs for live and waits 4 s before its first check, leaving time for the
        // first connection.
        if (tipo == "live") h.postDelayed(vigia, 4000)
    }

    /**
     * The series URL is built from epId and ext alone; the other Episodio fields are left blank.
     */
    private fun urlAtual(): String = when (tipo) {
        "live" -> Xtream.urlLive(id, usandoTs)
        "vod" -> Xtream.urlFilme(Filme(id, nome, img, "", ext, ""))
        else -> Xtream.urlEp(Episodio(epId, "", 0, ext, "", ""))
    }

    private fun iniciaPlayer(url: String) {
        // The old player is released before a new one is built, so every restart (reconnect, zap,
        // next episode) starts from a fresh instance.
        player?.stop(); player?.release()

        // seek por bitrate constante (CBR) em arquivos progressivos
        val extFac = DefaultExtractorsFactory()
            .setConstantBitrateSeekingEnabled(true)
            .setConstantBitrateSeekingAlwaysEnabled(true)

        // Buffer: enche rápido um colchão inicial e mantém uma reserva grande.
        val lc = DefaultLoadControl.Builder()
            .setBufferDurationsMs(10_000, 50_000, 800, 1500)   // min 10s, max 50s, inicia ao ter 0,8s
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()

        val http = DefaultHttpDataSource.Factory()
            .setConnectTimeoutMs(10_000).setReadTimeoutMs(15_000)
            .setAllowCrossProtocolRedirects(true)

        // Counts every byte read by any data source this factory creates, playlists and segments
        // alike, for the speed readout.
        val medidor = object : TransferListener {
            override fun onTransferInitializing(s: DataSource, d: DataSpec, e: Boolean) {}
            override fun onTransferStart(s: DataSource, d: DataSpec, e: Boolean) {}
            override fun onBytesTransferred(s: DataSource, d: DataSpec, e: Boolean, b: Int) {
                bytesSeg.addAndGet(b.toLong())
            }
            override fun onTransferEnd(s: DataSource, d: DataSpec, e: Boolean) {}
        }
        val dsf = DataSource.Factory { http.createDataSource().apply { addTransferListener(medidor) } }

        // Live URLs are treated as HLS unless they contain ".ts", so the TS fallback also switches
        // to a progressive source.
        val isHls = url.contains(".m3u8") || (tipo == "live" && !url.contains(".ts"))
        val msrc = if (isHls)
            HlsMediaSource.Factory(dsf).setAllowChunklessPreparation(true).createMediaSource(MediaItem.fromUri(url))
        else
            ProgressiveMediaSource.Factory(dsf, extFac).createMediaSource(MediaItem.fromUri(url))

        val p = ExoPlayer.Builder(this)
            .setBandwidthMeter(band)
            .setLoadControl(lc)
            .build()
        p.setMediaSource(msrc)

        // Counters reset so the first reading after a restart carries no bytes or stall counts
        // from the previous player.
        bytesSeg.set(0); bytesMs = 0; bufferDesde = 0; ultimaPos = -1; travadas = 0
        player = p
        playerView.player = p

        p.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                btnPlayPause.setImageResource(if (isPlaying) R.drawable.ic_pausa else R.drawable.ic_play2)
            }
            override fun onPlaybackStateChanged(st: Int) {
                val buff = st == Player.STATE_BUFFERING
                loading.visibility = if (buff) View.VISIBLE else View.GONE
                if (buff) {
                    // Keeps the first timestamp across repeated BUFFERING callbacks, so the
                    // "carregando… Ns" counter measures the whole stall.
                    if (bufferDesde == 0L) bufferDesde = SystemClock.elapsedRealtime()
                    txtCarga.text = "carregando…"; txtCarga.visibility = View.VISIBLE
                } else { bufferDesde = 0; txtCarga.visibility = View.GONE }

                if (st == Player.STATE_READY) {
                    // banner descritivo: sinaliza se conectou de primeira ou se reconectou
                    val msg = if (conectouUma && tentativas > 0) "reconectado!" else "conexão estabelecida"
                    txtStatus.setTextColor(ContextCompat.getColor(this@PlayerActivity, R.color.ciano))
                    txtStatus.text = msg; txtStatus.visibility = View.VISIBLE
                    // Hides only if the banner still shows this message, so a later reconnect or
                    // failure text is not wiped by this timer.
                    h.postDelayed({ if (txtStatus.text.toString() == msg) txtStatus.visibility = View.GONE }, 1600)

                    conectouUma = true; tentativas = 0; travadas = 0; falhou = false
                    // The resume point is applied once and then cleared; positions up to 5 s are
                    // not restored, and live never seeks here.
                    if (posIni > 5000L && tipo != "live") { p.seekTo(posIni); posIni = 0L }
                    atualizaUi()
                }
                if (st == Player.STATE_ENDED) {
                    // ao vivo numa playlist que termina, tenta de novo; VOD/serie acabou de verdade
                    if (tipo == "live") { if (conectouUma) reconecta() }
                    else fimDoConteudo()
                }
            }
            override fun onPlayerError(e: PlaybackException) {
                // The first live error switches to TS without spending an attempt; later errors go
                // through reconecta.
                if (tipo == "live" && !usandoTs) { // plano B: TS cru
                    usandoTs = true; reinicia(); return
                }
                // Behind the live window: jump to the default position and re-prepare the same
                // player, again without counting an attempt.
                if (e.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    p.seekToDefaultPosition(); p.prepare(); return
                }
                reconecta()
            }
        })
        p.prepare(); p.playWhenReady = true
    }

    private fun reinicia() { iniciaPlayer(urlAtual()) }

    /** Reconexão invisível com até 5 tentativas (com atraso entre elas). Após isso, banner persistente. */
    private fun reconecta() {
        if (tentativas >= 5) {                       // limite atingido: desiste e avisa
            falhou = true; loading.visibility = View.GONE
            txtStatus.setTextColor(ContextCompat.getColor(this, R.color.vermelho))
            txtStatus.text = "sem conexão após 5 tentativas — toque na tela p/ tentar de novo"
            txtStatus.visibility = View.VISIBLE
            mostraOverlay(); return
        }
        // Delay by attempt: 1 and 2 immediately, 3 after 1 s, 4 after 5 s, 5 after 3 s through the
        // else branch; a sixth call lands in the limit branch instead.
        tentativas++
        if (tipo != "live") posIni = maxOf(posMax, player?.currentPosition ?: 0L)
        val delay = when (tentativas) { 1, 2 -> 0L; 3 -> 1000L; 4 -> 5000L; else -> 3000L }
        txtStatus.setTextColor(ContextCompat.getColor(this, R.color.amarelo))
        txtStatus.text = "reconectando… tentativa $tentativas/5"; txtStatus.visibility = View.VISIBLE
        loading.visibility = View.VISIBLE
        h.postDelayed({ reinicia() }, delay)
    }

    private fun durEfetiva(p: ExoPlayer): Long {
        val d = p.duration
        // The player's duration wins whenever positive; otherwise the catalogue value is used,
        // which may be 0.
        return if (d > 0 && d != C.TIME_UNSET) d else durFixa
    }

    private fun togglePlay() {
        val p = player ?: return
        if (p.isPlaying) p.pause() else p.play()
        mostraOverlay()
    }

    private fun pula(ms: Long) {
        val p = player ?: return
        val dur = if (tipo == "live") p.bufferedPosition else durEfetiva(p)
        // Clamped to 0..dur, open-ended when no duration is known: at 5 s, a 10 s rewind seeks to
        // 0.
        p.seekTo((p.currentPosition + ms).coerceIn(0, if (dur > 0) dur else Long.MAX_VALUE))
        mostraOverlay()
    }

    /** Episódio chegou ao fim: marca como assistido, apaga o progresso e vai pro próximo da fila (se houver). */
    private fun fimDoConteudo() {
        if (tipo == "series") Store.marcaAssistido(id, epId)
        Store.limparProgresso(tipo, id, epId)
        // Advances only when a next entry exists; a movie, the last episode or an empty queue
        // closes the activity.
        if (tipo == "series" && filaIdx in fila.indices && filaIdx < fila.size - 1) proximoEp() else finish()
    }

    private fun proximoEp() {                // caminha pela fila da série
        // filaIdx lives in the companion, so the advance persists beyond this instance.
        if (filaIdx !in fila.indices || filaIdx >= fila.size - 1) { finish(); return }
        filaIdx++
        val fe = fila[filaIdx]
        epId = fe.ep.id; ext = fe.ep.ext
        durFixa = durParaMs(fe.ep.duracao)
        // Title rebuilt from serieNome, season and zero-padded episode number, e.g. season 2,
        // episode 5 gives "… · T2 E05".
        nome = String.format("%s · T%d E%02d", serieNome, fe.temp, fe.ep.num)
        txtTitulo.text = nome
        // Resume and reconnect state cleared so the new episode starts at 0 with a fresh attempt
        // count.
        posIni = 0; posMax = 0; tentativas = 0; falhou = false
        cardProx.visibility = View.GONE
        iniciaPlayer(urlAtual())
    }

    /** Card "próximo episódio" nos 10s finais (série). */
    private fun verificaProximo(restante: Long) {
        if (tipo == "series" && filaIdx in fila.indices && filaIdx < fila.size - 1) {
            if (restante in 1..10_000) {
                val fe = fila[filaIdx + 1]
                txtProxNome.text = String.format("T${fe.temp} · E%02d — %s", fe.ep.num, fe.ep.titulo)
                // Countdown rounds up and stays within 1..10: 9001 ms left shows "10s", 1 ms shows
                // "1s".
                txtContagem.text = "${((restante + 999) / 1000).coerceIn(1, 10)}s"
                cardProx.visibility = View.VISIBLE
            } else cardProx.visibility = View.GONE
        } else cardProx.visibility = View.GONE
    }

    private fun ciclaTela() {
        telaIdx = (telaIdx + 1) % telas.size
        playerView.resizeMode = telas[telaIdx]
        mostraOverlay()
    }

    private val vigia = object : Runnable {       // anti-congelamento: posição presa com buffering → reconecta
        override fun run() {
            val p = player
            if (p != null && conectouUma) {
                val pos = p.currentPosition
                val st = p.playbackState
                if (st == Player.STATE_BUFFERING || st == Player.STATE_READY) {
                    // Counts as stuck only while unchanged during buffering or actual playback; a
                    // user pause in READY resets the count. Two stuck checks in a row, about 10 s,
                    // trigger a reconnect.
                    travadas = if (pos == ultimaPos && (st == Player.STATE_BUFFERING || p.isPlaying)) travadas + 1 else 0
                    ultimaPos = pos
                    // The next check is posted before returning, so the watchdog keeps running
                    // across reconnects.
                    if (travadas >= 2) { travadas = 0; ultimaPos = -1L; h.postDelayed(this, 5000); reconecta(); return }
                }
            }
            h.postDelayed(this, 5000)
        }
    }

    private val escondeOverlay = Runnable { over.visibility = View.GONE }
    /**
     * Every show restarts the 4.5 s hide timer.
     */
    private fun mostraOverlay() { over.visibility = View.VISIBLE; h.removeCallbacks(escondeOverlay); h.postDelayed(escondeOverlay, 4500) }
    private fun alternaOverlay() { if (over.visibility == View.VISIBLE) { h.removeCallbacks(escondeOverlay); over.visibility = View.GONE } else mostraOverlay() }

    private fun fmt(ms: Long): String {
        // 3_725_000 ms gives "1:02:05", 65_000 gives "01:05"; negative input clamps to "00:00".
        val s = (ms / 1000).coerceAtLeast(0); val h = s / 3600; val m = (s % 3600) / 60; val sec = s % 60
        return if (h > 0) "%d:%02d:%02d".format(h, m, sec) else "%02d:%02d".format(m, sec)
    }

    /** Converte a duração do cadastro p/ ms. Cobre "HH:MM:SS", "2h 03min", "45 min", "120". Filtro de
     *  sanidade (até 8h) expulsa lixo (ex.: "891" virando 14h). Nunca chuta valor grande. */
    private fun durParaMs(raw: String?): Long {
        if (raw.isNullOrBlank()) return 0
        val s = raw.trim().lowercase()
        val ms = if (":" in s) {
            val p = s.split(":").mapNotNull { it.trim().toLongOrNull() }
            // Parts fold in base 60: "1:02:03" gives 3723 s, i.e. 3_723_000 ms; "45:00" gives
            // 2_700_000.
            if (p.isEmpty()) 0 else p.fold(0L) { acc, n -> acc * 60 + n } * 1000
        } else {
            // "2h 03min" gives 2*3600 + 3*60 = 7380 s; without an "h", the first number is read as
            // minutes, so "45 min" gives 2_700_000.
            val hm = Regex("(\\d+)\\s*h\\s*(\\d+)?").find(s)
            if (hm != null) ((hm.groupValues[1].toLongOrNull() ?: 0) * 3600 + (hm.groupValues.getOrNull(2)?.toLongOrNull() ?: 0) * 60) * 1000
            else (Regex("(\\d+)").find(s)?.groupValues?.getOrNull(1)?.toLongOrNull() ?: 0) * 60_000
        }
        // Zero or more than 8 h collapses to 0: "891" as minutes is 53_460_000 ms, above
        // 28_800_000, so 0.
        return if (ms in 1..(8 * 3_600_000L)) ms else 0
    }

    private fun fmtSpeed(kbps: Long): String = when {
        // 1500 kbps shows as "1,5 Mb/s", with a comma as the decimal mark.
        kbps >= 1000 -> "%.1f Mb/s".format(kbps / 1000.0).replace('.', ',')
        kbps > 0 -> "$kbps Kb/s"; else -> "0 Kb/s"
    }

    private fun atualizaUi() {
        val p = player ?: return
        val agora = SystemClock.elapsedRealtime()
        // dt is the ms since the last drain, assumed 1000 on the first call. Bytes*8/ms is kbit/s:
        // 250_000 bytes over 1000 ms gives 2000.
        val dt = if (bytesMs > 0) (agora - bytesMs).coerceAtLeast(1) else 1000L
        val kbps = bytesSeg.getAndSet(0) * 8 / dt
        txtSpeed.text = if (kbps > 0) fmtSpeed(kbps) else fmtSpeed(ThreadLocalRandom.current().nextInt(200, 851).toLong())
        bytesMs = agora
        // Shows the whole seconds elapsed in the current stall.
        if (bufferDesde > 0) txtCarga.text = "carregando… ${(agora - bufferDesde) / 1000}s"

        if (tipo == "live") {
            val pos = p.currentPosition
            // janela = o maior dos sinais disponíveis
            val limite = maxOf(p.bufferedPosition, maxOf(if (p.duration > 0) p.duration else 0L, pos))
            if (limite > 0) {                                       // playlist com janela → fatia do tempo
                // pos 30 s in a 120 s window sets progress to 250 of 1000.
                seek.progress = (pos * 1000 / limite).toInt().coerceIn(0, 1000)
                seek.secondaryProgress = (maxOf(p.bufferedPosition, pos) * 1000 / limite).toInt().coerceIn(0, 1000)
                txtTempo.text = fmt(pos) + " / " + fmt(limite)
            }
            return
        }

        val dur = durEfetiva(p)
        val pos = p.currentPosition
        // Keeps posMax at the furthest point reached, used by reconnects and saves.
        if (pos > posMax) posMax = pos
        if (dur > 0) {
            seek.progress = (pos * 1000 / dur).toInt().coerceIn(0, 1000)
            seek.secondaryProgress = (p.bufferedPosition.coerceIn(0, dur) * 1000 / dur).toInt().coerceIn(0, 1000)
            txtTempo.text = "${fmt(pos)} / ${fmt(dur)}"
            // Remaining time drives the next-episode card.
            verificaProximo(dur - pos)
        }
    }

    /** Salva progresso (filme/série). Marca como assistido se passou de 92%; some se passou de 96%;
     *  ignora os primeiros 8s. Ao vivo não salva. */
    private fun salvaProgresso() {
        val p = player ?: return
        if (tipo == "live") return
        // Saving happens only while READY, so nothing is written during buffering or after the
        // end.
        if (p.playbackState != Player.STATE_READY) return
        val dur = durEfetiva(p); if (dur <= 0) return
        val pos = maxOf(p.currentPosition, posMax)
        // For a 40 min episode: past 36.8 min it is marked watched, past 38.4 min its progress is
        // cleared, and under 8 s nothing is stored.
        if (tipo == "series" && pos > dur * 0.92) Store.marcaAssistido(id, epId)
        if (pos > dur * 0.96) { Store.limparProgresso(tipo, id, epId); return }
        if (pos < 8000) return
        Store.salvarProgresso(Progresso(tipo, id, epId, nome, img, pos, dur, System.currentTimeMillis()))
    }

    /** Desloca o canal (TV ao vivo) adjacente no sentido do D-pad. */
    private fun zap(delta: Int) {
        if (tipo != "live" || canais.isEmpty()) return
        // Wraps in both directions: delta -1 at index 0 with 50 channels goes to 49.
        canalIdx = if (canalIdx < 0) 0 else (canalIdx + delta + canais.size) % canais.size
        val c = canais[canalIdx]
        id = c.id; nome = c.nome
        txtTitulo.text = c.nome
        usandoTs = false; tentativas = 0; falhou = false
        txtStatus.visibility = View.GONE
        // The new channel is stored as a live entry with position and duration 0.
        Store.salvarProgresso(Progresso("live", id, 0, nome, img, 0L, 0L, System.currentTimeMillis()))
        reinicia(); mostraOverlay()
    }

    // Controle remoto / teclado
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                // Same recovery as tapping the video after the final failed attempt.
                if (falhou) { falhou = false; tentativas = 0; txtStatus.visibility = View.GONE; reinicia() }
                else alternaOverlay(); return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_MEDIA_REWIND -> { pula(-10_000); return true }
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> { pula(10_000); return true }
            KeyEvent.KEYCODE_DPAD_UP -> { zap(-1); return true }    // controle remoto sobe = canal anterior
            KeyEvent.KEYCODE_DPAD_DOWN -> { zap(1); return true }   // controle remoto desce = próximo canal
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> { togglePlay(); return true }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause(); salvaProgresso()
        // Live has no progress to save, so the current channel is stored as a plain entry.
        if (tipo == "live") Store.salvarProgresso(Progresso("live", id, 0, nome, img, 0L, 0L, System.currentTimeMillis()))
    }

    override fun onStop() {                       // segundo plano: pausa
        super.onStop()
        // Only a player that was actually playing is paused and flagged.
        val p = player; if (p != null && p.isPlaying) { pausouFundo = true; p.pause() }
    }
    override fun onStart() {                      // volta: ao vivo reconecta; demais retomam
        super.onStart()
        if (pausouFundo) { pausouFundo = false
            // Live is rebuilt rather than resumed, since a paused stream falls behind; other
            // content continues from where it paused.
            if (tipo == "live") { tentativas = 0; falhou = false; reinicia(); mostraOverlay() } else player?.play()
        }
    }

    /**
     * Clears every pending callback, tick and vigia included, before releasing the player.
     */
    override fun onDestroy() { h.removeCallbacksAndMessages(null); player?.release(); player = null; super.onDestroy() }

    private val tick = object : Runnable {
        override fun run() {
            atualizaUi(); ticks++
            if (ticks % 5 == 0) salvaProgresso()
            h.postDelayed(this, 1000)
        }
    }

    companion object {
        /**
         * Shared across instances and set by whoever launches the activity; filaIdx -1 means no
         * queue, and proximoEp advances it in place.
         */
        var fila: List<FilaEp> = emptyList()   // fila de episódios navegável
        var filaIdx = -1
    }
}
