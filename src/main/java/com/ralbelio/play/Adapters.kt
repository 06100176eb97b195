package com.ralbelio.play

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

// animação de escala ao ganhar/perder foco
fun View.focoZoom() {
    setOnFocusChangeListener { v, has ->
        v.animate().scaleX(if (has) 1.05f else 1f).scaleY(if (has) 1.05f else 1f)
            .setDuration(110).start()
    }
}

// chip de filtro (temporadas, categorias); a marca fica na tag
fun LinearLayout.addChip(nome: String, marca: Any, onClick: () -> Unit) {
    addView(TextView(context).apply {
        text = nome
        textSize = 13f
        setPadding(26, 14, 26, 14)
        setTextColor(ContextCompat.getColor(context, R.color.texto))
        setBackgroundResource(R.drawable.chip)
        isFocusable = true; isClickable = true
        layoutParams = LinearLayout.LayoutParams(-2, -2).apply { marginEnd = 8 }
        setOnClickListener { onClick() }
        tag = marca
    })
}

// seleciona o chip com esta marca e pinta os textos
fun LinearLayout.marcaChip(marca: Any) {
    val ativo = ContextCompat.getColor(context, R.color.fundo)
    val inativo = ContextCompat.getColor(context, R.color.texto)
    for (i in 0 until childCount) {
        val c = getChildAt(i)
        c.isSelected = c.tag == marca
        if (c is TextView) c.setTextColor(if (c.isSelected) ativo else inativo)
    }
}
