// Stand-in de androidx.media3.datasource (AAR fora do Maven Central): HTTP pelo OkHttp, com
// aviso das transferências aos TransferListeners.
package androidx.media3.datasource

import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Only the address is kept, so every open reads from the start; media3's DataSpec also carries a
 * position and a length.
 */
data class DataSpec(val uri: String)

interface TransferListener {
    fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean)
    fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean)
    fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int)
    fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean)
}

interface DataSource {
    fun addTransferListener(l: TransferListener)
    /** Abre a mídia; devolve o tamanho em bytes, ou -1 se desconhecido. */
    fun open(dataSpec: DataSpec): Long
    /** Lê até len bytes; -1 no fim. */
    fun read(buffer: ByteArray, offset: Int, len: Int): Int
    fun close()

    fun interface Factory {
        fun createDataSource(): DataSource
    }
}

/** Resposta HTTP fora de 2xx. */
class HttpStatusException(val responseCode: Int) : IOException("HTTP $responseCode")

class DefaultHttpDataSource private constructor(private val cli: OkHttpClient) : DataSource {
    private val ouvintes = ArrayList<TransferListener>()
    private var resp: Response? = null
    private var corpo: InputStream? = null
    private var spec: DataSpec? = null

    override fun addTransferListener(l: TransferListener) { ouvintes += l }

    override fun open(dataSpec: DataSpec): Long {
        spec = dataSpec
        ouvintes.forEach { it.onTransferInitializing(this, dataSpec, true) }
        val r = cli.newCall(Request.Builder().url(dataSpec.uri).build()).execute()
        // Throws HttpStatusException on a non-2xx answer, where media3 throws
        // HttpDataSource.InvalidResponseCodeException.
        if (!r.isSuccessful) { r.close(); throw HttpStatusException(r.code) }
        resp = r; corpo = r.body!!.byteStream()
        ouvintes.forEach { it.onTransferStart(this, dataSpec, true) }
        return r.body!!.contentLength()
    }

    override fun read(buffer: ByteArray, offset: Int, len: Int): Int {
        val n = (corpo ?: throw IOException("não aberto")).read(buffer, offset, len)
        if (n > 0) ouvintes.forEach { it.onBytesTransferred(this, spec!!, true, n) }
        return n
    }

    override fun close() {
        val r = resp ?: return
        resp = null; corpo = null
        r.close()
        ouvintes.forEach { it.onTransferEnd(this, spec!!, true) }
    }

    class Factory : DataSource.Factory {
        private var conexao = 8000
        private var leitura = 8000
        private var trocaProtocolo = false
        fun setConnectTimeoutMs(ms: Int) = apply { conexao = ms }
        fun setReadTimeoutMs(ms: Int) = apply { leitura = ms }
        fun setAllowCrossProtocolRedirects(b: Boolean) = apply { trocaProtocolo = b }
        override fun createDataSource() = DefaultHttpDataSource(base.newBuilder()
            .connectTimeout(conexao.toLong(), TimeUnit.MILLISECONDS).readTimeout(leitura.toLong(), TimeUnit.MILLISECONDS)
            .followSslRedirects(trocaProtocolo).build())
    }

    private companion object { val base = OkHttpClient() }
}
