/*
 * Puts an activity in full screen: content draws under the system bars and both bars are hidden.
 */
package com.ralbelio.play

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Tela cheia: esconde status bar e barra de navegação. */
object Imersao {

    fun aplicar(a: Activity) {
        val w = a.window
        WindowCompat.setDecorFitsSystemWindows(w, false)
        val c = WindowInsetsControllerCompat(w, w.decorView)
        // A swipe shows the bars briefly, then they hide again.
        c.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        c.hide(WindowInsetsCompat.Type.systemBars())
    }
}
