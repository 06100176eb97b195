// Stand-in de androidx.media3.ui (AAR fora do Maven Central): a superfície de vídeo é um renderizador,
// que não existe aqui; a view guarda o player e o modo de ajuste da imagem.
package androidx.media3.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.common.Player

open class AspectRatioFrameLayout @JvmOverloads constructor(c: Context, a: AttributeSet? = null) : FrameLayout(c, a) {
    var resizeMode = RESIZE_MODE_FIT

    companion object {
        const val RESIZE_MODE_FIT = 0
        const val RESIZE_MODE_FILL = 3
        const val RESIZE_MODE_ZOOM = 4
    }
}

class PlayerView @JvmOverloads constructor(c: Context, a: AttributeSet? = null) : FrameLayout(c, a) {
    var player: Player? = null
    var resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
}
