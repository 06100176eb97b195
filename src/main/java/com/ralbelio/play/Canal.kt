/*
 * Channel record with numeric id, name, logo string and category id.
 */
package com.ralbelio.play

data class Canal(
    val id: Int, val nome: String, val logo: String, val catId: String
)
