/*
 * A RecyclerView that sends upward focus from its first row to a view supplied by alvoCima, and
 * otherwise keeps the default focus search.
 */
package com.ralbelio.play

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ListaRv @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var alvoCima: (() -> View?)? = null

    override fun focusSearch(focused: View, direction: Int): View? {
        if (direction == View.FOCUS_UP) {
            val pos = getChildAdapterPosition(focused)
            val lm = layoutManager
            // With a grid, the first row is positions 0 to spanCount-1; with spanCount 4,
            // positions 0–3 qualify. A child without an adapter position (-1) never does.
            val primeira = if (lm is GridLayoutManager) pos in 0 until lm.spanCount else pos == 0
            if (primeira) {
                val alvo = alvoCima?.invoke()
                // If alvoCima is unset or returns null, the default search below runs.
                if (alvo != null) return alvo
            }
        }
        return super.focusSearch(focused, direction)
    }
}
