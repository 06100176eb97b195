// Stand-in de androidx.media3.exoplayer.source (AAR fora do Maven Central).
package androidx.media3.exoplayer.source

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.extractor.DefaultExtractorsFactory

/** Mídia a tocar: o endereço, a fábrica de DataSource que a lê e se é uma playlist HLS. */
open class MediaSource(val item: MediaItem, val fabrica: DataSource.Factory, val hls: Boolean)

class ProgressiveMediaSource {
    class Factory(private val dsf: DataSource.Factory, @Suppress("UNUSED_PARAMETER") ext: DefaultExtractorsFactory) {
        fun createMediaSource(item: MediaItem) = MediaSource(item, dsf, false)
    }
}
