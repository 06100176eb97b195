package com.ralbelio.play

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import android.widget.ImageView
import java.io.File
import java.util.WeakHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Carregador de imagens com o mínimo de pressão possível no aparelho:
 * - memória (LRU) + disco (persiste no aparelho, zero re-download entre aberturas)
 * - pool de 4 threads (não cria uma thread por imagem e engasga a listagem)
 */
object Img {

    /**
     * Capacity is maxMemory / 1024 / 8 kilobytes (an eighth of the heap), for example 32768 for a
     * 256 MB heap; each bitmap counts its size in kilobytes.
     */
    private val mem = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
        override fun sizeOf(key: String, value: Bitmap) = value.byteCount / 1024
    }
    private val pool = Executors.newFixedThreadPool(4)
    private val cli = OkHttpClient.Builder()
        .connectTimeout(6, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS).build()
    /**
     * Holds the last URL asked for each view, so a reused view ignores late results for an older
     * URL. Weak keys let dropped views be collected.
     */
    private val alvo = WeakHashMap<ImageView, String>()

    fun into(v: ImageView, url: String?) {
        if (url.isNullOrEmpty()) {
            // The empty marker stops a pending load from filling this view.
            v.setImageDrawable(null); alvo[v] = ""; return
        }
        alvo[v] = url
        mem.get(url)?.let { v.setImageBitmap(it); return }
        // The old picture is cleared so it does not linger while the new one loads.
        v.setImageDrawable(null)
        pool.execute {
            var bmp: Bitmap? = null
            try {
                // The disk file is named by the URL's hashCode. A file that fails to decode leads
                // to a fresh download.
                val arq = File(Store.dirImg(), url.hashCode().toString())
                if (arq.exists()) bmp = BitmapFactory.decodeFile(arq.absolutePath)
                if (bmp == null) {
                    cli.newCall(Request.Builder().url(url).build()).execute().use { r ->
                        if (r.isSuccessful) {
                            val bytes = r.body?.bytes()
                            if (bytes != null) {
                                bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                // só grava em disco o que decodificou como imagem
                                if (bmp != null) {
                                    try { arq.writeBytes(bytes) } catch (_: Exception) {}
                                }
                            }
                        }
                    }
                }
            } catch (_: Exception) {}
            val b = bmp ?: return@execute
            mem.put(url, b)
            v.post {
                // A bitmap that arrives for a URL no longer wanted stays cached but is not shown.
                if (alvo[v] == url) {
                    v.alpha = 0f; v.setImageBitmap(b)
                    v.animate().alpha(1f).setDuration(180).start()
                }
            }
        }
    }
}
