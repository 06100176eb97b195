package com.ralbelio.play

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.ralbelio.play.databinding.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest : Base() {
    @Test fun lancadorChegaAoLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        anda(300)
        val login = segue(splash)
        assertTrue(login is LoginActivity)
        assertTrue(splash.isFinishing)
        assertTrue(textos(login.window.decorView).contains("ENTRAR"))
    }

    @Test fun cadaBindingInflaSeuLayout() {
        val inf = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val raizes = listOf(ActivityDetalheBinding.inflate(inf).root, ActivityHomeBinding.inflate(inf).root,
            ActivityListaBinding.inflate(inf).root, ActivityLoadBinding.inflate(inf).root, ActivityLoginBinding.inflate(inf).root,
            ActivityPlayerBinding.inflate(inf).root, ActivitySerieBinding.inflate(inf).root, DialogContaBinding.inflate(inf).root,
            ItemCanalBinding.inflate(inf).root)
        assertEquals(9, raizes.size)
    }
}
