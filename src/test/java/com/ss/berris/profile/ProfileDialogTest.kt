/*
 * Robolectric tests of the profile and name-card dialogs that MainActivity opens: each test starts
 * a fresh activity, opens a dialog with open(label), works its views, then checks the user
 * UserManager stored, the latest toast and the "Users" rows that cloudRows returns. A pick is
 * played out by answering the GET_CONTENT intent the activity started with a content URI backed by
 * a small PNG. Storage must be granted before a tap, or the tap asks for permission instead of
 * picking. Work that finishes later is awaited with idleUntil or by idling the main looper.
 */
package com.ss.berris.profile

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.a2is.red.R
import com.ss.berris.MainActivity
import com.ss.berris.TestSupport.cloudRows
import com.ss.berris.TestSupport.idleUntil
import com.ss.berris.TestSupport.open
import com.ss.berris.TestSupport.start
import indi.shinado.piping.account.UserInfo
import indi.shinado.piping.account.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileDialogTest {
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = start()
    }

    private fun openDialog(label: String): Dialog {
        activity.open(label)
        // Takes whichever dialog was shown last, so open(label) must show its dialog before
        // returning.
        return ShadowDialog.getLatestDialog()
    }

    private fun grantStorage() = shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)

    /** Taps the view, then answers the picker's intent with an image, or with a cancel. */
    private fun pickImage(tap: View, picked: Boolean = true) {
        tap.performClick()
        // Reading this removes the recorded start, so the next read in the same test sees a later
        // start or null.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        val uri = Uri.parse("content://media/external/images/1")
        val png = ByteArrayOutputStream()
        // The 8x8 bitmap gives bytes that decode to a real image; PNG is lossless, so the 100 only
        // fills the quality argument.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        // Registered before the result is delivered, since handling the result may open the URI's
        // stream at once.
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
        // The URI is sent even on cancel, so a test with picked = false shows that RESULT_CANCELED
        // alone makes the dialog skip the image.
        shadowOf(activity).receiveResult(started.intent, if (picked) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent().setData(uri))
    }

    @Test
    fun newUserPicksAPictureAndSavesLocallyAndToTheCloud() {
        grantStorage()
        val dialog = openDialog("Profile")
        assertEquals(activity.getString(R.string.set_profile_message_regular), dialog.findViewById<TextView>(R.id.set_profile_message).text.toString())
        val picture = dialog.findViewById<ImageView>(R.id.user_profile)
        pickImage(picture)
        // Waits for the drawable, so the name is typed and saved only once the picture is in
        // place.
        idleUntil("the picked picture") { picture.drawable != null }
        dialog.findViewById<TextView>(R.id.user_name_input).text = "Ann"
        dialog.findViewById<View>(R.id.btn_go).performClick()

        assertFalse(dialog.isShowing)
        val user = UserManager(activity).getUser()!!
        assertEquals("Ann", user.nickName)
        assertTrue(File(user.profilePic).isFile)
        assertFalse(user.isPremium || user.isVIPPremium)
        // The cloud row is written later; the invitation code ties the row to this user, and
        // single below also fails if the row was written twice.
        idleUntil("the cloud row") { cloudRows("Users").any { it.optString("invitationCode") == user.invitationCode } }
        val row = cloudRows("Users").single { it.optString("invitationCode") == user.invitationCode }
        assertEquals(listOf("Ann", user.profilePic, "Google"), listOf(row.getString("name"), row.getString("profile"), row.getString("platform")))
    }

    @Test
    fun saveWithoutPictureOrNameShowsTheToastAndStays() {
        val dialog = openDialog("Profile")
        dialog.findViewById<TextView>(R.id.user_name_input).text = "Ann"
        dialog.findViewById<View>(R.id.btn_go).performClick()

        // The name alone is not enough: with no picture picked, saving shows profile_not_set,
        // keeps the dialog open and stores no user.
        assertEquals(activity.getString(R.string.profile_not_set), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertNull(UserManager(activity).getUser())
    }

    @Test
    fun deniedStorageDoesNotPick() {
        openDialog("Profile").findViewById<View>(R.id.user_profile).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric records the permission request as a started activity; reading it here clears
        // it, so the null below means no picker intent followed the denial.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivityForResult.intent.action)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun existingUserKeepsItsAccountAndPictureWhenThePickIsCancelled() {
        val old = UserInfo("u1", "ann@example.com", "Ann", "/old.png")
        old.invitationCode = "ABC234"
        old.isPremium = true
        old.isVIPPremium = true
        UserManager(activity).login(old, 3)
        grantStorage()
        val dialog = openDialog("Profile")
        val name = dialog.findViewById<TextView>(R.id.user_name_input)
        assertEquals("Ann", name.text.toString())
        pickImage(dialog.findViewById(R.id.user_profile), picked = false)
        name.text = "Annie"
        dialog.findViewById<View>(R.id.btn_go).performClick()

        val user = UserManager(activity).getUser()!!
        assertEquals(listOf("u1", "ann@example.com", "ABC234", "Annie", "/old.png"),
                listOf(user.id, user.email, user.invitationCode, user.nickName, user.profilePic))
        assertTrue(user.isPremium && user.isVIPPremium)
        // Saving an existing user is expected to add no Users row with its invitation code.
        assertTrue(cloudRows("Users").none { it.optString("invitationCode") == "ABC234" })
    }

    @Test
    fun nameCardPicksFirstThenSharesAndSavesOnDismiss() {
        grantStorage()
        val dialog = openDialog("Name card")
        val go = dialog.findViewById<TextView>(R.id.btn_go)
        // On the name card the go button itself starts the pick; once an image is in, its text
        // turns to share and reselect appears.
        pickImage(go)
        idleUntil("the picked picture") { dialog.findViewById<ImageView>(R.id.profile).drawable != null }
        assertEquals(activity.getString(R.string.share), go.text.toString())
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btn_reselect).visibility)

        go.performClick()
        idleUntil("the saved profile") { UserManager(activity).getUser() != null }
        assertTrue(File(UserManager(activity).getUser()!!.profilePic).isFile)
    }

    @Test
    fun nameCardCancelledBeforeAPickSavesNoUser() {
        openDialog("Name card").findViewById<View>(R.id.btn_cancel).performClick()
        // Runs the main-thread work queued by the cancel, so any save it posts would have happened
        // before the check.
        ShadowLooper.idleMainLooper()
        assertNull(UserManager(activity).getUser())
    }
}
