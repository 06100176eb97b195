// Stand-in de androidx.media3.extractor (AAR fora do Maven Central): sem demuxer, as opções não mudam nada.
package androidx.media3.extractor

@Suppress("UNUSED_PARAMETER")
class DefaultExtractorsFactory {
    fun setConstantBitrateSeekingEnabled(b: Boolean) = this
    fun setConstantBitrateSeekingAlwaysEnabled(b: Boolean) = this
}
