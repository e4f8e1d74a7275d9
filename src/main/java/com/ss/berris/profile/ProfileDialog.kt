/*
 * Lets the user set a profile picture and nickname in one of two layouts, chosen by layoutType.
 * show() seeds both values from an existing user and wires the buttons: the regular layout saves
 * through btn_go once both values are present, while the name-card layout picks an image first and
 * saves on dismissal. Images come from a picker launched after a storage permission check, and the
 * chosen path becomes profilePicUrl. Saving builds a fresh UserInfo that keeps an existing user's
 * ID, email, invitation code and premium flags; when there is no user, it logs the new info in and
 * also writes it to the cloud.
 */
package com.ss.berris.profile

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import cn.leancloud.LCException
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.ss.a2is.red.R
import com.ss.berris.saas.LeanCloudObject
import com.ss.common.WrapImageLoader
import com.ss.common.base.BaseActivity
import indi.shinado.piping.account.UserInfo
import indi.shinado.piping.account.UserManager

class ProfileDialog(private val activity: BaseActivity, private val user: UserInfo?, private val mode: Int,
                    private val layoutType: Int) : Dialog(activity, R.style.MGDialog) {

    /**
     * Assigned in init, after the content view is set.
     */
    private val userManager: UserManager

    /**
     * A layoutType of 1 selects the name-card layout, and any other value selects the regular
     * layout.
     */
    private val isNameCardLayout: Boolean
        get() = layoutType == 1

    private var profilePicUrl: String? = null
    private var nickname: String? = null
    /**
     * Set only by a pick in the name-card flow; it switches btn_go from picking to dismissing and
     * makes dismissal save.
     */
    private var imageSelected = false

    init {
        if (isNameCardLayout) {
            setContentView(R.layout.dialog_set_profile_with_name_card)
        } else {
            setContentView(R.layout.dialog_set_profile)
        }

        userManager = UserManager(activity)
    }

    fun setProfilePic(s: String?) {
        profilePicUrl = s
    }

    private fun saveProfile() {
        // Without a user, the default platform ID and an empty email are used.
        val id = user?.id ?: UserInfo.DEFAULT_PLATFORM_ID
        val email = user?.email ?: ""
        val info = UserInfo(id, email, nickname, profilePicUrl)
        info.invitationCode = user?.invitationCode ?: InvitationCodes.generate()
        info.isPremium = if (user != null) user.isPremium else false

        info.isVIPPremium = if (user != null) user.isVIPPremium else false

        // A new user goes through login and is also saved to the cloud, while an existing user
        // only goes through updateProfile.
        if (user == null) {
            info.invitationCode = InvitationCodes.generate()
            userManager.login(info, 3)
            saveToCloud(info)
        } else {
            userManager.updateProfile(info)
        }
    }

    private fun saveToCloud(info: UserInfo) {
        val cloudUser = LeanCloudObject()
        cloudUser.setName("Users")
        cloudUser.put("platformId", info.platformId)
        cloudUser.put("platform", "Google")
        cloudUser.put("name", info.nickName)
        cloudUser.put("email", info.email)
        cloudUser.put("invitationCode", info.invitationCode)
        cloudUser.put("profile", info.profilePic)
        // A failure only shows a long toast, posted to the UI thread; a success does nothing more.
        cloudUser.save(object : SaveCallback() {
            override fun done(e: LCException?) {
                if (e != null) activity.runOnUiThread {
                    Toast.makeText(activity, R.string.profile_not_saved, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * This runs on every show, so with a user any picture or name chosen in an earlier showing is
     * replaced by the user's stored values.
     */
    override fun show() {
        super.show()

        if (user != null) {
            profilePicUrl = user.profilePic
            nickname = user.nickName
        }

        if (!isNameCardLayout) {
            val title = findViewById<TextView>(R.id.set_profile_message)

            // Only mode 3 together with an existing user gets the share message.
            if (mode == 3 && user != null) {
                title.setText(R.string.set_profile_message_share)
            } else {
                title.setText(R.string.set_profile_message_regular)
            }

            val profile = findViewById<ImageView>(R.id.user_profile)
            val name = findViewById<TextView>(R.id.user_name_input)
            if (user != null) {
                WrapImageLoader.getInstance().displayImage(user.profilePic, profile)
                name.text = user.nickName
            }

            profile.setOnClickListener { pickImage(profile) }
            findViewById<View>(R.id.btn_go).setOnClickListener { onSaveClicked(it) }
        } else {
            findViewById<View>(R.id.btn_go).setOnClickListener { onGoClicked(it) }

            findViewById<View>(R.id.btn_reselect).setOnClickListener { onReselectClicked(it) }

            // The dismiss listener is set only for the name-card layout, so the regular layout
            // never saves on dismissal.
            setOnDismissListener { onDismissed(it) }
        }

        findViewById<View>(R.id.btn_cancel).setOnClickListener { onCancelClicked(it) }

    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    private fun onSaveClicked(v: View) {
        nickname = findViewById<TextView>(R.id.user_name_input).text.toString()
        // The picture may come from the user or a pick, but both it and the typed name must be
        // non-empty before saving.
        if (TextUtils.isEmpty(profilePicUrl) || TextUtils.isEmpty(nickname)) {
            Toast.makeText(context, R.string.profile_not_set, Toast.LENGTH_LONG).show()
        } else {
            saveProfile()
            dismiss()
        }
    }

    private fun onGoClicked(v: View) {
        // The first press picks an image; once one is chosen the button reads Share and the next
        // press dismisses, which saves through onDismissed.
        if (imageSelected) {
            dismiss()
        } else {
            // This block runs only when the picker returns at least one image, so a cancelled pick
            // leaves imageSelected false.
            pickImage(findViewById<ImageView>(R.id.profile)) {
                imageSelected = true
                findViewById<TextView>(R.id.btn_go).setText(R.string.share)
                findViewById<View>(R.id.btn_reselect).visibility = View.VISIBLE
            }
        }
    }

    private fun onReselectClicked(v: View) {
        pickImage(findViewById<ImageView>(R.id.profile))
    }

    /**
     * If the storage permission is denied, nothing happens. With at least one image returned, the
     * first path becomes profilePicUrl, is shown in result, and then runs.
     */
    private fun pickImage(result: ImageView, then: ()->Unit = {}) {
        activity.checkPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE")) { granted, showRationale ->
            if (granted) {

                val picker = g.h.a.a.a(activity)
                picker.q(object : g.h.a.a.b.b {
                    override fun a(list: List<ChosenImage>?) {
                        if (list != null && list.isNotEmpty()) {
                            val image = list[0]
                            val path = image.i()
                            setProfilePic(path)
                            WrapImageLoader.getInstance().displayImage(path, result)
                            then()
                        }
                    }

                    override fun onError(s: String) {

                    }
                })
                picker.r(false)
                picker.s(false)
                // Only an OK result that carries an intent is handed to the picker, and every
                // other result is dropped.
                activity.startForResult(picker.j()) { resultCode, intent ->
                    if (resultCode == Activity.RESULT_OK && intent != null) {
                        picker.t(intent)
                    }
                }
            }
        }
    }

    /**
     * Saves on dismissal, including cancel and back, once there is a user or a chosen image.
     */
    private fun onDismissed(di: DialogInterface) {
        if (user != null || imageSelected) saveProfile()
    }
}
