/*
 * Returns a new, unsaved LeanCloud row bound to the named table; saving it gives it its objectId.
 */
package indi.shinado.piping.saas

import android.content.Context
import com.ss.berris.saas.LeanCloudObject

object SaasFactory {
    fun getObject(context: Context, table: String): ISObject {
        val row = LeanCloudObject()
        row.setName(table)
        return row
    }
}
