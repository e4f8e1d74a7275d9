package com.ss.berris.event

/**
 * Posted on EventBus when VIP turns on or off; sub tells whether a subscription did it.
 */
class VipChangedEvent(val vip: Boolean, val sub: Boolean)
