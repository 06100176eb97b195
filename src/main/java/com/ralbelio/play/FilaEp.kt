/*
 * Immutable data class pairing an Int temp with one Episodio.
 */
package com.ralbelio.play

data class FilaEp(val temp: Int, val ep: Episodio)
