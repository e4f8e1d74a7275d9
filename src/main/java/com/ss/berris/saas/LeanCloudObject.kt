/*
 * Backs the shared ISObject interface with a LeanCloud row: setName picks the table, and both save
 * methods write the row in the background.
 */
package com.ss.berris.saas

import cn.leancloud.LCException
import cn.leancloud.LCObject
import cn.leancloud.convertor.ObserverBuilder
import com.ss.berris.profile.SaveCallback
import indi.shinado.piping.saas.ISObject
import indi.shinado.piping.saas.ISucceedCallback

/**
 * A row of a LeanCloud table; setObjectId and put come from LCObject.
 */
class LeanCloudObject : LCObject(), ISObject {

    fun setName(name: String) {
        setClassName(name)
    }

    fun save(callback: SaveCallback) {
        saveInBackground().subscribe(ObserverBuilder.buildSingleObserver(callback))
    }

    /**
     * On success passes the row's objectId, which the save assigns, to onSucceed; on failure
     * passes the exception message to onFail.
     */
    override fun save(callback: ISucceedCallback) {
        save(object : SaveCallback() {
            override fun done(e: LCException?) {
                if (e == null) callback.onSucceed(getObjectId()) else callback.onFail(e.message)
            }
        })
    }
}
