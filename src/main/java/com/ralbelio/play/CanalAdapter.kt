/*
 * Turns a channel list into rows showing a three-digit position number, the name, the logo loaded
 * through Img, and a favorite mark read from Store under the "live" key. A long press toggles that
 * favorite and rebinds the row. A click hands the channel to the caller.
 */
package com.ralbelio.play

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class CanalAdapter(val itens: List<Canal>, val onClick: (Canal) -> Unit)
    : RecyclerView.Adapter<CanalAdapter.VH>() {

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val num: TextView = v.findViewById(R.id.num)
        val logo: ImageView = v.findViewById(R.id.logo)
        val nome: TextView = v.findViewById(R.id.nome)
        val fav: ImageView = v.findViewById(R.id.imgFav)
    }
    override fun onCreateViewHolder(p: ViewGroup, t: Int) =
        VH(LayoutInflater.from(p.context).inflate(R.layout.item_canal, p, false))
    override fun getItemCount() = itens.size
    override fun onBindViewHolder(h: VH, pos: Int) {
        val c = itens[pos]
        // The number comes from the list position, not the id. Position 0 shows 001 and position
        // 41 shows 042.
        h.num.text = String.format("%03d", pos + 1)
        h.nome.text = c.nome
        Img.into(h.logo, c.logo)
        h.fav.visibility = if (Store.isFav("live", c.id)) View.VISIBLE else View.GONE
        h.itemView.setOnLongClickListener { Store.toggleFav("live", c.id); notifyItemChanged(pos); true }
        h.itemView.setOnClickListener { onClick(c) }
    }
}
