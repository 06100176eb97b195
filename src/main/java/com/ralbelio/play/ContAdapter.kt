/*
 * Shows saved playback progress entries as cards with a type label, cover image, remaining-time
 * text and a progress bar. An entry with dur zero or less is treated as live: it gets "ao vivo"
 * and no bar. Cards grow slightly while focused, and a click hands the entry back.
 */
package com.ralbelio.play

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class ContAdapter(val itens: List<Progresso>, val onClick: (Progresso) -> Unit)
    : RecyclerView.Adapter<ContAdapter.VH>() {

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val img: ImageView = v.findViewById(R.id.img)
        val tipo: TextView = v.findViewById(R.id.tipo)
        val prog: ProgressBar = v.findViewById(R.id.prog)
        val nome: TextView = v.findViewById(R.id.nome)
        val sub: TextView = v.findViewById(R.id.sub)
    }
    override fun onCreateViewHolder(p: ViewGroup, t: Int) =
        VH(LayoutInflater.from(p.context).inflate(R.layout.item_cont, p, false))
    override fun getItemCount() = itens.size
    override fun onBindViewHolder(h: VH, pos: Int) {
        val p = itens[pos]
        h.nome.text = p.nome
        // Any tipo other than "live" or "vod", even an empty one, is labelled SÉRIE.
        h.tipo.text = when (p.tipo) { "live" -> "CANAL"; "vod" -> "FILME"; else -> "SÉRIE" }
        h.sub.text = if (p.dur > 0) {
            // Minutes left, truncated from milliseconds. With dur 600000 and pos 450000 this gives
            // 2. Less than a full minute left shows "quase no fim".
            val min = ((p.dur - p.pos) / 60000).toInt()
            if (min > 0) "faltam ${min}min" else "quase no fim"
        } else "ao vivo"
        Img.into(h.img, p.img)
        if (p.dur > 0) {
            h.prog.visibility = View.VISIBLE
            // Percent watched, clamped to the bar's range. Pos 450000 of 600000 gives 75, and a
            // pos past dur still shows 100.
            h.prog.progress = (p.pos * 100 / p.dur).toInt().coerceIn(0, 100)
        } else h.prog.visibility = View.GONE
        h.itemView.focoZoom()
        h.itemView.setOnClickListener { onClick(p) }
    }
}
