/*
 * Binds a list of Filme or Serie items to poster cards. Each bind checks the item's type to read
 * its id, name, image and rating, loads the image through Img.into and shows the rating only when
 * it is positive. The favorite marker comes from Store under a type key. A long press toggles that
 * favorite and rebinds the row, and a click passes the item to onClick.
 */
package com.ralbelio.play

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

// Adaptador de poster: capa, nome, nota e marca de favorito.
class PosterAdapter(
    val tipo: String,
    val itens: List<Any>,              // List<Filme> ou List<Serie>
    val onClick: (Any) -> Unit
) : RecyclerView.Adapter<PosterAdapter.VH>() {

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val img: ImageView = v.findViewById(R.id.img)
        val fav: ImageView = v.findViewById(R.id.imgFav)
        val nome: TextView = v.findViewById(R.id.nome)
        val nota: TextView = v.findViewById(R.id.nota)
    }

    override fun onCreateViewHolder(p: ViewGroup, t: Int): VH =
        VH(LayoutInflater.from(p.context).inflate(R.layout.item_poster, p, false))

    override fun getItemCount() = itens.size

    override fun onBindViewHolder(h: VH, pos: Int) {
        val item = itens[pos]

        // Extrai dados conforme o item
        var id = 0; var nome = ""; var img = ""; var nota = ""
        // Items that are neither type keep the defaults: id 0 and empty strings.
        if (item is Filme) { id = item.id; nome = item.nome; img = item.img; nota = item.nota }
        else if (item is Serie) { id = item.id; nome = item.nome; img = item.img; nota = item.nota }

        h.nome.text = nome

        Img.into(h.img, img)
        // Nota só aparece se tiver valor maior que zero.
        val ratingFloat = nota.toFloatOrNull()
        if (ratingFloat != null && ratingFloat > 0) {
            // Rounds to one decimal using the default locale, so "8.46" shows as "8.5", or "8,5"
            // where a comma is the decimal separator; "0" or non-numeric text hides the rating.
            h.nota.text = String.format("%.1f", ratingFloat)
            h.nota.visibility = View.VISIBLE
        } else {
            h.nota.visibility = View.GONE
        }
        // Corresponde ao item (filme vs série) para chave de favorito correta.
        val tipoFav = when {
            // The key follows the item's own type: "vod" for films, "series" for series, and the
            // constructor's tipo only for other items.
            item is Filme -> "vod"
            item is Serie -> "series"
            else -> tipo
        }
        h.fav.visibility = if (Store.isFav(tipoFav, id)) View.VISIBLE else View.GONE
        // The position is captured at bind time, and notifyItemChanged rebinds that row so the
        // marker matches the new state.
        h.itemView.setOnLongClickListener { Store.toggleFav(tipoFav, id); notifyItemChanged(pos); true }
        h.itemView.focoZoom()

        h.itemView.setOnClickListener { onClick(item) }
    }
}
