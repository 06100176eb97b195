/*
 * Immutable series entry; adicionado defaults to 0 when not given.
 */
package com.ralbelio.play

data class Serie(val id: Int, val nome: String, val img: String, val catId: String,
                 val nota: String, val adicionado: Long = 0)
