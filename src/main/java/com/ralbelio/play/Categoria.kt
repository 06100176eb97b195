/*
 * Category record holding a string id and a display name.
 */
package com.ralbelio.play

data class Categoria(val id: String, val nome: String)
