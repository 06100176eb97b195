package com.ralbelio.play

// ===== Modelos =====
data class Conteudo(
    val catsLive: List<Categoria>, val canais: List<Canal>,
    val catsVod: List<Categoria>, val filmes: List<Filme>,
    val catsSeries: List<Categoria>, val series: List<Serie>,
    val atualizadoEm: Long
)
