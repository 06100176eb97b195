package com.ralbelio.play

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Início do app (README): abre o lançador, segue cada activity iniciada e imprime a tela onde ele para. */
@RunWith(RobolectricTestRunner::class)
class IniciarApp : Base() {
    @Test fun iniciar() {
        var a: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var parado = 0
        while (parado < 40) {
            anda(50); Thread.sleep(50)
            if (shadowOf(a).peekNextStartedActivity() != null) { a = segue(a); parado = 0 } else parado++
        }
        println("== ${a.javaClass.simpleName}")
        textos(a.window.decorView).forEach { println("  $it") }
    }
}
