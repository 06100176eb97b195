/*
 * Immutable data record; every field is required except adicionado, which defaults to 0L.
 */
package com.ralbelio.play

data class Filme(
    val id:          Int,
    val nome:        String,
    val img:         String,
    val catId:       String,
    val ext:         String,
    val nota:        String,
    val adicionado:  Long   = 0L
)
