// Stand-in de androidx.media3.exoplayer.upstream (AAR fora do Maven Central): o app só repassa o medidor.
package androidx.media3.exoplayer.upstream

import android.content.Context

class DefaultBandwidthMeter private constructor() {
    companion object {
        private val unico = DefaultBandwidthMeter()
        @JvmStatic fun getSingletonInstance(@Suppress("UNUSED_PARAMETER") c: Context) = unico
    }
}
