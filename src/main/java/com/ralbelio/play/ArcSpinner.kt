package com.ralbelio.play

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min

/**
 * Arcos giratórios: arco de fundo apagado, arco principal ciano com leve glow
 * e um trecho azul claro na ponta.
 */
class ArcSpinner @JvmOverloads constructor(c: Context, a: AttributeSet? = null) : View(c, a) {
    private val cor = Color.parseColor("#00ADEF")
    private val p = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND
    }
    private var ang = 0f
    private val anim: ValueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 850L; repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { ang = it.animatedValue as Float; invalidate() }
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)  // permite camada de blur/glow
    }

    override fun onAttachedToWindow() { super.onAttachedToWindow(); anim.start() }
    override fun onDetachedFromWindow() { anim.cancel(); super.onDetachedFromWindow() }

    override fun onDraw(cv: Canvas) {
        val w = width.toFloat(); val h = height.toFloat()
        val sz = min(w, h); val st = sz * 0.11f
        p.strokeWidth = st
        val r = RectF(st * 2.8f, st * 2.8f, w - st * 2.8f, h - st * 2.8f)
        // arco de fundo (mais apagado)
        p.setShadowLayer(0f, 0f, 0f, cor)
        p.color = Color.argb(45, 0, 173, 239)
        cv.drawArc(r, 0f, 360f, false, p)
        // arco principal (ciano com glow)
        p.setShadowLayer(st * 1.5f, 0f, 0f, cor)
        p.color = cor
        cv.drawArc(r, ang, 115f, false, p)
        // arco de alto contraste (azul claro)
        p.color = Color.parseColor("#BFF0FF")
        cv.drawArc(r, ang + 100f, 15f, false, p)
    }
}
