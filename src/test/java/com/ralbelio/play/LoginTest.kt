package com.ralbelio.play

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest : Base() {
    private fun tenta(u: String, s: String): LoginActivity {
        val a = abre(LoginActivity::class.java)
        espera { Store.dns == url }
        a.findViewById<EditText>(R.id.edUser).setText(u)
        a.findViewById<EditText>(R.id.edPass).setText(s)
        a.findViewById<View>(R.id.btnEntrar).performClick()
        return a
    }

    private fun erro(a: LoginActivity): String {
        espera { a.findViewById<View>(R.id.txtErro).visibility == View.VISIBLE }
        return texto(a, R.id.txtErro)
    }

    @Test fun contaAtivaEntraNoCarregamento() {
        srv.ativar("demo")
        val a = tenta("demo", "demo123")
        espera { shadowOf(a).peekNextStartedActivity() != null }
        assertTrue(segue(a) is LoadActivity)
        assertEquals("Active", Store.conta?.status)
        assertEquals("31/12/2030", Store.conta?.vencimento)
    }

    @Test fun camposVaziosSenhaErradaEContaNaoPaga() {
        assertEquals("Preencha usuário e senha para continuar.", erro(tenta("demo", "")))
        assertEquals("Usuário ou senha inválidos. Confira e tente de novo.", erro(tenta("demo", "errada")))
        val a = tenta("visita", "visita1")
        assertEquals("Conta disabled. Fale com seu revendedor.", erro(a))
        assertNull(shadowOf(a).peekNextStartedActivity())
    }

    @Test fun painelDaMensagemEEnderecoPadrao() {
        val a = abre(LoginActivity::class.java)
        espera { a.findViewById<View>(R.id.txtMsg).visibility == View.VISIBLE }
        assertEquals("Manutenção programada no domingo, das 3h às 4h.", texto(a, R.id.txtMsg))
        assertEquals(url, Store.dns)
        assertEquals(url, Config.dnsPadrao())
    }

    @Test fun rascunhoVoltaESenhaAlterna() {
        val c = Robolectric.buildActivity(LoginActivity::class.java).setup()
        c.get().findViewById<EditText>(R.id.edUser).setText("joao")
        c.get().findViewById<EditText>(R.id.edPass).setText("segredo")
        c.pause().stop().destroy()
        val a = abre(LoginActivity::class.java)
        assertEquals("joao", texto(a, R.id.edUser))
        val ed = a.findViewById<EditText>(R.id.edPass)
        assertEquals("segredo", ed.text.toString())
        assertTrue(ed.transformationMethod is PasswordTransformationMethod)
        a.findViewById<View>(R.id.btnEye).performClick()
        assertNull(ed.transformationMethod)
        a.findViewById<View>(R.id.btnEye).performClick()
        assertTrue(ed.transformationMethod is PasswordTransformationMethod)
    }
}
