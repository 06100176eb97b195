package com.ralbelio.play

import android.view.View

// animação de escala ao ganhar/perder foco
fun View.focoZoom() {
    setOnFocusChangeListener { v, has ->
        v.animate().scaleX(if (has) 1.05f else 1f).scaleY(if (has) 1.05f else 1f)
            .setDuration(110).start()
    }
}
