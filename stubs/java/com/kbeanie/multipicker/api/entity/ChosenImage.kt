/*
 * Replacement for the image picker library's chosen image, which no registry serves: the picked
 * image as a readable file, i() being its path.
 */
package com.kbeanie.multipicker.api.entity

class ChosenImage(private val path: String) {
    fun i(): String = path
}
