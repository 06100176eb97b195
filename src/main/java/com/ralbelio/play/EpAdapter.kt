/*
 * Binds a series' episodes into list rows, each showing its number, title, duration, cover and
 * optional synopsis. Each row's watched mark or progress bar comes from Store, looked up by
 * serieId and the episode's own id. A click hands the episode to the caller's callback.
 */
package com.ralbelio.play

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class EpAdapter(
    val itens: List<Episodio>,
    val serieId: Int,
    val onClick: (Episodio) -> Unit
) : RecyclerView.Adapter<EpAdapter.VH>() {

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        val num: TextView = v.findViewById(R.id.num)
        val nome: TextView = v.findViewById(R.id.nome)
        val dur: TextView = v.findViewById(R.id.dur)
        val prog: ProgressBar = v.findViewById(R.id.prog)
        val assistido: TextView = v.findViewById(R.id.txtAssistido)
        val capa: ImageView = v.findViewById(R.id.imgCapa)
        val sinopse: TextView = v.findViewById(R.id.txtSinopseEp)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(LayoutInflater.from(parent.context).inflate(R.layout.item_ep, parent, false))

    override fun getItemCount() = itens.size

    override fun onBindViewHolder(h: VH, i: Int) {
        val ep = itens[i]
        h.num.text = "E%02d".format(ep.num)
        h.nome.text = ep.titulo
        h.dur.text = ep.duracao
        Img.into(h.capa, ep.img)

        // Both branches set visibility because recycled rows may carry an earlier state.
        if (ep.sinopse.isNotEmpty()) { h.sinopse.text = ep.sinopse; h.sinopse.visibility = View.VISIBLE }
        else h.sinopse.visibility = View.GONE

        // progresso e assistido (chave é epId, não índice)
        val pg = Store.progressoDe("series", serieId, ep.id)
        // Remaining time in ms. It is Long.MAX_VALUE when there is no usable progress, so the
        // under-a-minute check cannot pass. For example, dur 2_700_000 and pos 2_650_000 leave
        // 50_000, so the row shows as watched.
        val faltam = if (pg != null && pg.dur > 0) pg.dur - pg.pos else Long.MAX_VALUE
        if (Store.isAssistido(serieId, ep.id)) {
            h.prog.visibility = View.GONE; h.assistido.visibility = View.VISIBLE
        } else if (pg != null && pg.dur > 0 && faltam < 60_000L) {
            // falta menos de 1 minuto: conta como assistido
            h.prog.visibility = View.GONE; h.assistido.visibility = View.VISIBLE
        } else if (pg != null && pg.dur > 0) {
            h.assistido.visibility = View.GONE
            h.prog.visibility = View.VISIBLE
            // For example, pos 900_000 of 2_700_000 gives 33.
            h.prog.progress = ((pg.pos * 100) / pg.dur).toInt().coerceIn(0, 100)
        } else {
            h.prog.visibility = View.GONE; h.assistido.visibility = View.GONE
        }
        h.itemView.setOnClickListener { onClick(ep) }
    }
}
