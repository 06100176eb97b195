/*
 * Runs the login screen, pre-filling the form from a saved draft or from the stored credentials.
 * It fetches the remote configuration, which can replace the default link for users not yet saved
 * and show a notice message. On submit, it validates the fields, shows the veil and writes the
 * link and credentials to Store. It then runs Xtream.login on a worker thread and handles the
 * result back on the UI thread. An active account is saved before moving to LoadActivity; any
 * other result hides the veil and shows an error.
 */
package com.ralbelio.play

import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

// Tela de login: só entra com a conta ativa.
class LoginActivity : AppCompatActivity() {

    /**
     * Whether the password is shown as plain text; it starts false, which matches the 0.5 alpha
     * the eye button is given at the end of onCreate.
     */
    private var mostrando = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Store.init runs before every Store read and write in this screen, including the link
        // check, the draft and onPause.
        Store.init(this)
        setContentView(R.layout.activity_login)
        Imersao.aplicar(this)

        val edUser = findViewById<EditText>(R.id.edUser)
        val edPass = findViewById<EditText>(R.id.edPass)
        val btnEye = findViewById<ImageButton>(R.id.btnEye)
        val btnEntrar = findViewById<Button>(R.id.btnEntrar)
        val txtErro = findViewById<TextView>(R.id.txtErro)
        val txtMsg = findViewById<TextView>(R.id.txtMsg)
        val veil = findViewById<FrameLayout>(R.id.veil)

        // 1) Garante um link padrão.
        if (Store.dns.isEmpty()) Store.dns = Config.dnsPadrao()

        // 2) Busca a configuração remota.
        Config.atualizar { cfg ->
            runOnUiThread {
                // Em branco: usa o link sugerido pelo painel (caso ainda não tenha usuário).
                if (Store.user.isEmpty()) {
                    val c = cfg?.optString("dnsPadrao", "")?.trim() ?: ""
                    if (c.startsWith("http")) Store.dns = c.removeSuffix("/")
                }
                // Mensagem vinda do painel aparece no login (como aviso, não erro).
                val msg = Config.mensagem()
                if (msg.isNotEmpty()) {
                    txtMsg.text = msg
                    txtMsg.visibility = View.VISIBLE
                }
            }
        }

        // 3) Pré-preenche o que o usuário estava digitando.
        val (du, dp) = Store.rascunho()
        // The draft wins over saved values: with draft user "ana" and saved user "bob" the field
        // shows "ana", and an empty draft falls back to "bob".
        edUser.setText(if (du.isNotEmpty()) du else Store.user)
        edPass.setText(if (dp.isNotEmpty()) dp else Store.pass)

        // Ver/ocultar senha
        btnEye.setOnClickListener {
            mostrando = !mostrando
            edPass.transformationMethod =
                if (mostrando) null else PasswordTransformationMethod.getInstance()
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            edPass.setSelection(edPass.text.length)
            btnEye.alpha = if (mostrando) 1f else 0.5f
        }
        btnEye.alpha = 0.5f

        btnEntrar.setOnClickListener { entrar(edUser, edPass, txtErro, veil) }
        // Any editor action on the password field submits, and returning true consumes the event.
        edPass.setOnEditorActionListener { _, _, _ ->
            entrar(edUser, edPass, txtErro, veil); true
        }
    }

    private fun entrar(edUser: EditText, edPass: EditText, txtErro: TextView, veil: FrameLayout) {
        val u = edUser.text.toString().trim()
        // Both values are trimmed, so input made only of spaces counts as empty.
        val p = edPass.text.toString().trim()
        if (u.isEmpty() || p.isEmpty()) {
            txtErro.text = "Preencha usuário e senha para continuar."
            txtErro.visibility = View.VISIBLE
            return
        }
        txtErro.visibility = View.GONE
        veil.visibility = View.VISIBLE

        // Falls back to the default link again in case Store.dns is still empty when the user
        // submits.
        Store.dns = if (Store.dns.isEmpty()) Config.dnsPadrao() else Store.dns
        // The credentials are saved before the login call, which takes no arguments, so they stay
        // stored even when the login fails.
        Store.user = u
        Store.pass = p

        Thread {
            val conta = Xtream.login()
            runOnUiThread {
                when {
                    conta == null -> {
                        veil.visibility = View.GONE
                        txtErro.text = "Usuário ou senha inválidos. Confira e tente de novo."
                        txtErro.visibility = View.VISIBLE
                    }
                    // The status is compared ignoring case, so "ACTIVE" passes, while "Expired"
                    // shows "Conta expired. Fale com seu revendedor."
                    !conta.status.equals("Active", ignoreCase = true) -> {
                        veil.visibility = View.GONE
                        txtErro.text = "Conta ${conta.status.lowercase()}. Fale com seu revendedor."
                        txtErro.visibility = View.VISIBLE
                    }
                    else -> {
                        // Only this branch leaves the veil visible, because the account is saved
                        // and the draft cleared just before this screen is replaced by
                        // LoadActivity.
                        Store.conta = conta
                        Store.limparRascunho()
                        startActivity(Intent(this, LoadActivity::class.java))
                        finish()
                    }
                }
            }
        }.start()
    }

    // Sem conta logada, guarda o que foi digitado como rascunho.
    override fun onPause() {
        super.onPause()
        // After a successful login both the user and the account are set, so the onPause triggered
        // by finish() does not save the draft again.
        if (Store.user.isEmpty() || Store.conta == null) {
            Store.salvarRascunho(
                findViewById<EditText>(R.id.edUser).text.toString(),
                findViewById<EditText>(R.id.edPass).text.toString()
            )
        }
    }
}
