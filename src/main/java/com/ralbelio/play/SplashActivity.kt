package com.ralbelio.play

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Store must be initialised before the login and cache checks below.
        Store.init(this)
        setContentView(R.layout.activity_splash)
        Imersao.aplicar(this)
        // Atualiza a config remota; o resultado não é usado aqui.

        Config.atualizar { }
        Handler(Looper.getMainLooper()).postDelayed({
            val dest = when {
                // Login is checked before the cache, so a logged-out user never reaches loading.
                !Store.logado -> LoginActivity::class.java
                // Sem catálogo em cache vai pro carregamento.

                !Store.temConteudo() -> LoadActivity::class.java
                // Cache com mais de 12h → recarrega o catálogo (LoadActivity).

                System.currentTimeMillis() - Store.atualizadoEm > 12L * 60L * 60L * 1000L ->
                    LoadActivity::class.java
                else -> HomeActivity::class.java
            }
            // finish() keeps the splash out of the back stack.
            startActivity(Intent(this, dest)); finish()
        }, 200)
    }
}
