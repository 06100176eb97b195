// Stand-in de androidx.media3.exoplayer.hls (AAR fora do Maven Central).
package androidx.media3.exoplayer.hls

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource

class HlsMediaSource {
    class Factory(private val dsf: DataSource.Factory) {
        /**
         * Ignores the flag, which media3 uses for chunkless preparation.
         */
        @Suppress("UNUSED_PARAMETER")
        fun setAllowChunklessPreparation(b: Boolean) = this
        fun createMediaSource(item: MediaItem) = MediaSource(item, dsf, true)
    }
}
