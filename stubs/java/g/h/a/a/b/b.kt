/*
 * Replacement for the image picker library's callback, which no registry serves: a() gets the
 * chosen images, onError why none could be had.
 */
package g.h.a.a.b

import com.kbeanie.multipicker.api.entity.ChosenImage

interface b {
    fun a(list: List<ChosenImage>?)
    fun onError(s: String)
}
