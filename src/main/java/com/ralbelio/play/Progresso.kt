package com.ralbelio.play

// ============================== MODELOS ==============================

// Posição salva de um filme/episódio.
data class Progresso(
    val tipo: String, val id: Int, val epId: Int,
    val nome: String, val img: String, val pos: Long, val dur: Long, val ts: Long
)
