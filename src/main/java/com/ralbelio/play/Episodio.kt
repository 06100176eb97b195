/*
 * Holds one episode's data, bound into list rows by EpAdapter.
 */
package com.ralbelio.play

data class Episodio(
    val id: Int, val titulo: String, val num: Int,
    val ext: String, val duracao: String, val img: String,
    val sinopse: String = ""
)
