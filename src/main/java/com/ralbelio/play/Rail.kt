/*
 * Wires the rail buttons of whichever Activity calls ligar, and shows the account dialog. Each
 * rail button opens HomeActivity, or ListaActivity with a "tipo" extra. The button for the current
 * screen is marked activated and ignores taps. The account dialog reads Store.conta, Store.user
 * and Store.dns. It can refresh the account through Xtream.login on a background thread and then
 * reopens itself with the new data.
 */
package com.ralbelio.play

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.TextView

/** Barra de navegación entre las pantallas principales */
object Rail {
    /**
     * Values passed as selecionado to ligar; each one matches a single rail button.
     */
    const val INICIO = 1
    const val CANAIS = 2
    const val FILMES = 3
    const val SERIES = 4
    const val FAV = 5

    fun ligar(a: Activity, selecionado: Int) {
        fun btn(id: Int, sel: Boolean, acao: () -> Unit) {
            // Views missing from the layout are skipped, so screens without some rail buttons
            // still work.
            val v = a.findViewById<View?>(id) ?: return
            v.isActivated = sel
            // Tapping the already selected button does nothing, so the current screen is not
            // reopened.
            v.setOnClickListener { if (!sel) acao() }
        }
        btn(R.id.navInicio, selecionado == INICIO) {
            a.startActivity(Intent(a, HomeActivity::class.java))
            a.finish()
        }
        btn(R.id.navCanais, selecionado == CANAIS) { abre(a, "live") }
        btn(R.id.navFilmes, selecionado == FILMES) { abre(a, "vod") }
        btn(R.id.navSeries, selecionado == SERIES) { abre(a, "series") }
        btn(R.id.navFav, selecionado == FAV) { abre(a, "fav") }
        a.findViewById<View?>(R.id.navAtualizar)?.setOnClickListener {
            a.startActivity(Intent(a, LoadActivity::class.java))
        }
        a.findViewById<View?>(R.id.navConta)?.setOnClickListener { mostraConta(a) }
    }

    private fun abre(a: Activity, tipo: String) {
        val it = Intent(a, ListaActivity::class.java)
        it.putExtra("tipo", tipo)
        a.startActivity(it)
        // When the caller is a ListaActivity it is not finished, so it stays on the back stack
        // after another list type opens.
        if (a !is ListaActivity) a.finish()
    }

    fun mostraConta(a: Activity) {
        val dlg = Dialog(a)
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dlg.setContentView(R.layout.dialog_conta)
        dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val c = Store.conta
        dlg.findViewById<TextView>(R.id.cUser).text = c?.usuario ?: Store.user
        dlg.findViewById<TextView>(R.id.cStatus).text = c?.status ?: "-"
        dlg.findViewById<TextView>(R.id.cVenc).text = c?.vencimento ?: "-"
        // With no account loaded this shows "0 de 1".
        dlg.findViewById<TextView>(R.id.cConex).text = "${c?.ativas ?: "0"} de ${c?.maxConex ?: "1"}"
        dlg.findViewById<TextView>(R.id.cDns).text = Store.dns
        dlg.findViewById<View>(R.id.btnAtualizar).setOnClickListener {
            // Login runs off the UI thread and its result is applied on it. A null result leaves
            // the open dialog unchanged.
            Thread {
                val nc = Xtream.login()
                a.runOnUiThread {
                    if (nc != null) {
                        Store.conta = nc
                        dlg.dismiss()
                        mostraConta(a)
                        // Only a HomeActivity caller reloads its content after a successful
                        // refresh.
                        if (a is HomeActivity) a.recarregarHome()
                    }
                }
            }.start()
        }
        dlg.findViewById<View>(R.id.btnVoltar).setOnClickListener { dlg.dismiss() }
        dlg.findViewById<View>(R.id.btnSair).setOnClickListener {
            Store.sair()
            dlg.dismiss()
            a.startActivity(Intent(a, LoginActivity::class.java))
            a.finish()
        }
        dlg.show()
    }
}
