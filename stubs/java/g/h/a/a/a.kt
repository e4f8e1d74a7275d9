/*
 * Replacement for the image picker library, which no registry serves, under the names that
 * ProfileDialog calls: j() is the intent that picks an image, t(data) copies each picked image into
 * the app's cache folder and hands the files to the callback as ChosenImages, or calls onError.
 */
package g.h.a.a

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.kbeanie.multipicker.api.entity.ChosenImage
import g.h.a.a.b.b
import java.io.File

class a(private val activity: Activity) {
    private var callback: b? = null
    private var allowMultiple = false

    fun q(callback: b) {
        this.callback = callback
    }

    fun r(allowMultiple: Boolean) {
        this.allowMultiple = allowMultiple
    }

    /** Thumbnails: this replacement makes none, whatever is asked. */
    fun s(generateThumbnails: Boolean) {
    }

    fun j(): Intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)

    /**
     * Copies and calls back on the calling thread before returning, while the library processes
     * picked images on a background thread and posts the result to the main thread.
     */
    fun t(data: Intent) {
        val clip = data.clipData
        val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data.data)
        try {
            if (uris.isEmpty()) throw IllegalArgumentException("no image picked")
            callback?.a(uris.map { ChosenImage(copy(it).path) })
        } catch (e: Exception) {
            callback?.onError(e.message ?: e.toString())
        }
    }

    private fun copy(uri: Uri): File {
        val file = File(activity.cacheDir, "picked_${System.nanoTime()}")
        val input = activity.contentResolver.openInputStream(uri) ?: throw IllegalArgumentException("can't read $uri")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }
}
