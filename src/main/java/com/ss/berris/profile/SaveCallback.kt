package com.ss.berris.profile

import cn.leancloud.LCObject

/**
 * Told when a cloud row is saved: done(null), or done(error).
 */
abstract class SaveCallback : cn.leancloud.callback.SaveCallback<LCObject>()
