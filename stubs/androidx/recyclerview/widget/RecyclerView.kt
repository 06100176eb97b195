// Stand-in de androidx.recyclerview (AAR fora do Maven Central): cria e vincula uma view por item,
// dispõe os itens em linha, coluna ou grade conforme o layout manager e rola por toque e por foco.
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

open class RecyclerView @JvmOverloads constructor(c: Context, a: AttributeSet? = null) : ViewGroup(c, a) {

    abstract class ViewHolder(val itemView: View)

    abstract class Adapter<VH : ViewHolder> {
        internal var rv: RecyclerView? = null
        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
        abstract fun onBindViewHolder(holder: VH, position: Int)
        abstract fun getItemCount(): Int
        fun notifyDataSetChanged() { rv?.preenche() }
        /**
         * Rebinds the holder at once, while androidx defers the rebind to the next layout pass.
         */
        fun notifyItemChanged(position: Int) { rv?.let { r -> r.holders.getOrNull(position)?.let { liga(it, position) } } }
        @Suppress("UNCHECKED_CAST")
        internal fun liga(h: ViewHolder, p: Int) = onBindViewHolder(h as VH, p)
    }

    abstract class LayoutManager

    var layoutManager: LayoutManager? = null
        set(v) { field = v; requestLayout() }

    var adapter: Adapter<*>? = null
        set(v) { field?.rv = null; field = v; v?.rv = this; preenche() }

    private val holders = ArrayList<ViewHolder>()

    private fun preenche() {
        // Every call rebuilds one view per item and scrolls back to the top. androidx recycles
        // views, creating only those it lays out, and keeps the scroll position on
        // notifyDataSetChanged.
        removeAllViews(); holders.clear(); scrollTo(0, 0)
        val ad = adapter ?: return
        for (i in 0 until ad.getItemCount()) {
            // The view type is always 0, where androidx passes the adapter's getItemViewType for
            // the position.
            val h = ad.onCreateViewHolder(this, 0)
            ad.liga(h, i); holders += h; addView(h.itemView)
        }
    }

    fun getChildAdapterPosition(child: View): Int = if (child.parent === this) indexOfChild(child) else -1

    fun findViewHolderForAdapterPosition(position: Int): ViewHolder? = holders.getOrNull(position)

    // ---- disposição ----
    private fun horizontal(): Boolean {
        val lm = layoutManager
        return lm is LinearLayoutManager && lm !is GridLayoutManager && lm.orientation == LinearLayoutManager.HORIZONTAL
    }

    private var posX = IntArray(0)
    private var posY = IntArray(0)
    private var conteudoW = 0
    private var conteudoH = 0

    override fun onMeasure(ws: Int, hs: Int) {
        val horiz = horizontal()
        val cols = (layoutManager as? GridLayoutManager)?.spanCount?.coerceAtLeast(1) ?: 1
        val livre = MeasureSpec.getSize(ws) - paddingLeft - paddingRight
        val solto = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        posX = IntArray(childCount); posY = IntArray(childCount)
        var x = 0; var y = 0; var linha = 0
        for (i in 0 until childCount) {
            val v = getChildAt(i); val lp = v.layoutParams as MarginLayoutParams
            val mh = lp.leftMargin + lp.rightMargin; val mv = lp.topMargin + lp.bottomMargin
            val cw = when {
                horiz -> getChildMeasureSpec(solto, mh, lp.width)
                cols > 1 -> MeasureSpec.makeMeasureSpec((livre / cols - mh).coerceAtLeast(0), MeasureSpec.EXACTLY)
                else -> getChildMeasureSpec(ws, paddingLeft + paddingRight + mh, lp.width)
            }
            v.measure(cw, if (horiz) getChildMeasureSpec(hs, paddingTop + paddingBottom + mv, lp.height) else getChildMeasureSpec(solto, mv, lp.height))
            if (horiz) {
                posX[i] = x + lp.leftMargin; posY[i] = lp.topMargin
                x += v.measuredWidth + mh; linha = maxOf(linha, v.measuredHeight + mv)
            } else {
                val col = i % cols
                if (col == 0 && i > 0) { y += linha; linha = 0 }
                posX[i] = col * (livre / cols) + lp.leftMargin; posY[i] = y + lp.topMargin
                linha = maxOf(linha, v.measuredHeight + mv)
            }
        }
        conteudoW = if (horiz) x else livre
        conteudoH = if (horiz) linha else y + linha
        setMeasuredDimension(resolveSize(conteudoW + paddingLeft + paddingRight, ws),
            resolveSize(conteudoH + paddingTop + paddingBottom, hs))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until minOf(childCount, posX.size)) {
            val v = getChildAt(i)
            val x = paddingLeft + posX[i]; val y = paddingTop + posY[i]
            v.layout(x, y, x + v.measuredWidth, y + v.measuredHeight)
        }
        rola(0, 0)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)
    override fun generateDefaultLayoutParams(): LayoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    override fun generateLayoutParams(p: LayoutParams): LayoutParams = MarginLayoutParams(p)
    override fun checkLayoutParams(p: LayoutParams?) = p is MarginLayoutParams

    // ---- rolagem ----
    private fun rola(dx: Int, dy: Int) {
        val maxX = (conteudoW + paddingLeft + paddingRight - width).coerceAtLeast(0)
        val maxY = (conteudoH + paddingTop + paddingBottom - height).coerceAtLeast(0)
        scrollTo((scrollX + dx).coerceIn(0, maxX), (scrollY + dy).coerceIn(0, maxY))
    }

    /** O item que ganha foco é trazido para a área visível. */
    override fun requestChildFocus(child: View, focused: View?) {
        super.requestChildFocus(child, focused)
        rola(minOf(0, child.left - scrollX) + maxOf(0, child.right - scrollX - width),
            minOf(0, child.top - scrollY) + maxOf(0, child.bottom - scrollY - height))
    }

    private val slop = ViewConfiguration.get(c).scaledTouchSlop
    private var ultX = 0f
    private var ultY = 0f
    private var arrastando = false

    override fun onInterceptTouchEvent(e: MotionEvent) = arrasta(e)
    override fun onTouchEvent(e: MotionEvent): Boolean { arrasta(e); return true }

    private fun arrasta(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> { ultX = e.x; ultY = e.y; arrastando = false }
            MotionEvent.ACTION_MOVE -> {
                val dx = ultX - e.x; val dy = ultY - e.y
                if (!arrastando && maxOf(abs(dx), abs(dy)) > slop) arrastando = true
                if (arrastando) { rola(dx.toInt(), dy.toInt()); ultX = e.x; ultY = e.y }
            }
        }
        return arrastando
    }
}

/**
 * reverseLayout is ignored, while androidx lays the items out from the end when it is true.
 */
open class LinearLayoutManager @JvmOverloads constructor(
    @Suppress("UNUSED_PARAMETER") c: Context?, val orientation: Int = VERTICAL,
    @Suppress("UNUSED_PARAMETER") reverseLayout: Boolean = false
) : RecyclerView.LayoutManager() {
    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }
}

/**
 * Always places the grid's rows top to bottom with equal columns, since no orientation or span
 * size lookup is taken, unlike androidx.
 */
class GridLayoutManager(c: Context?, val spanCount: Int) : LinearLayoutManager(c)
