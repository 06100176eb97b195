package com.ralbelio.play

/** Dados da conta do usuário. */
data class Conta(
    val usuario: String,
    val status: String,
    val vencimento: String,
    val maxConex: String,
    val ativas: String,
    val trial: Boolean,
    val criadoEm: String
)
