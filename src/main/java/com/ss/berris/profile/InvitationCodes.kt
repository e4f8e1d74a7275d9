/*
 * Builds six-character codes, each symbol drawn by SecureRandom from 32, giving 32^6, about 1.07
 * billion, codes.
 */
package com.ss.berris.profile

import java.security.SecureRandom

object InvitationCodes {
    private const val CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    private val random = SecureRandom()

    fun generate(): String = (1..6).map { CHARS[random.nextInt(CHARS.length)] }.joinToString("")
}
