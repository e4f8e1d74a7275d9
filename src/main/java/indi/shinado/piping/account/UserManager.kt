/*
 * Stores each UserInfo field under its own key in the "user" preferences; getUser rebuilds a
 * UserInfo from those keys, and a stored id is what marks a user as logged in.
 */
package indi.shinado.piping.account

import android.content.Context

/**
 * Keeps the signed-in user in preferences.
 */
class UserManager(context: Context) {
    private val prefs = context.getSharedPreferences("user", Context.MODE_PRIVATE)

    fun getUser(): UserInfo? {
        // With no stored id nobody is logged in, and the other keys are not read.
        val id = prefs.getString("id", null) ?: return null
        // Missing values fall back: email to "", platformId to the id, both flags to false.
        val user = UserInfo(id, prefs.getString("email", ""), prefs.getString("nickName", null),
                prefs.getString("profilePic", null))
        user.platformId = prefs.getString("platformId", id)
        user.invitationCode = prefs.getString("invitationCode", null)
        user.isPremium = prefs.getBoolean("isPremium", false)
        user.isVIPPremium = prefs.getBoolean("isVIPPremium", false)
        return user
    }

    fun login(info: UserInfo, type: Int) {
        prefs.edit().putInt("loginType", type).apply()
        updateProfile(info)
    }

    fun updateProfile(info: UserInfo) {
        // Writes every field, so a null field removes the old value; getUser's defaults then
        // apply, and a null email, for example, reads back as "".
        prefs.edit()
                .putString("id", info.id)
                .putString("platformId", info.platformId)
                .putString("email", info.email)
                .putString("nickName", info.nickName)
                .putString("profilePic", info.profilePic)
                .putString("invitationCode", info.invitationCode)
                .putBoolean("isPremium", info.isPremium)
                .putBoolean("isVIPPremium", info.isVIPPremium)
                .apply()
    }
}
