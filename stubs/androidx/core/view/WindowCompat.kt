// Stand-in de androidx.core.view (AAR fora do Maven Central): repassa às APIs de janela do framework.
package androidx.core.view

import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController

object WindowCompat {
    /**
     * Calls the API 30 Window method directly; androidx also works on older releases.
     */
    @JvmStatic fun setDecorFitsSystemWindows(w: Window, fits: Boolean) = w.setDecorFitsSystemWindows(fits)
}

class WindowInsetsCompat {
    object Type {
        @JvmStatic fun systemBars(): Int = WindowInsets.Type.systemBars()
    }
}

class WindowInsetsControllerCompat(private val w: Window, @Suppress("UNUSED_PARAMETER") v: View) {
    var systemBarsBehavior: Int
        get() = w.insetsController?.systemBarsBehavior ?: BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        set(b) { w.insetsController?.systemBarsBehavior = b }

    fun hide(tipos: Int) { w.insetsController?.hide(tipos) }

    companion object {
        const val BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
