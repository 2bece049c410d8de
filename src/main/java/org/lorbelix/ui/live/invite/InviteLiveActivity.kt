/*
 * Decides what to do with an invite passed as a JSON extra. onCreate parses it with the app's Gson
 * and finishes at once when there is no session id; if LiveRoomUsers holds a listener, the invite
 * goes there. Otherwise a confirmation dialog is shown, a fragment-lifecycle callback finishes the
 * activity when that dialog is destroyed, and a confirmed result starts the create screen in
 * invite mode.
 */
package org.lorbelix.ui.live.invite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.lorbelix.GApplication
import org.lorbelix.base.BaseActivity
import org.lorbelix.ui.live.CreateLiveActivity
import unnamed.ActivityInviteLiveBinding
import unnamed.LiveRoomUsers
import unnamed.InviteBroadcastMessage

/**
 * Opened by Dart (openInviteBroadcast) with a co-host invite the user received, as JSON: asks
 * through InviteHandleDialog whether to join now; joining goes on to the create-room screen in its
 * invite mode. The screen closes with the dialog, and at once when the JSON is no invite or when a
 * broadcast of the user's is open, whose screen then handles the invite.
 */
class InviteLiveActivity : BaseActivity() {

    companion object {
        private const val EXTRA_INVITE = "INVITE_JSON"

        fun newIntent(activity: Activity, json: String): Intent =
            Intent(activity, InviteLiveActivity::class.java).putExtra(EXTRA_INVITE, json)
    }

    private var dialog: InviteHandleDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityInviteLiveBinding.inflate(layoutInflater, null, false).root)
        // Gson signals malformed JSON with a RuntimeException; mapping it to null sends it through
        // the same check as a missing invite.
        val invite = try {
            GApplication.getGson().fromJson(intent.getStringExtra(EXTRA_INVITE), InviteBroadcastMessage::class.java)
        } catch (e: RuntimeException) {
            null
        }
        // The safe call makes this true for a null invite too, which is why invite!! further down
        // cannot throw.
        if (invite?.sessionId.isNullOrEmpty()) {
            finish()
            return
        }
        // While the user broadcasts, the broadcast's screen takes the invite (its LiveRoomUsers listener).
        LiveRoomUsers.instance.listener?.let {
            it.invoke(invite!!)
            finish()
            return
        }
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                // Compared by identity with the current dialog, so other fragments closing don't
                // end the screen; a rotation destroys the dialog too, and that case must not
                // finish.
                if (f === dialog && !isChangingConfigurations) {
                    finish()
                }
            }
        }, false)
        // A dialog restored after a configuration change closes itself, so a new one is shown.
        val dialog = InviteHandleDialog.companion.newInstance(invite!!)
        dialog.setResultCallback { info ->
            startActivity(CreateLiveActivity.createInviteIntent(this, info))
            finish()
        }
        this.dialog = dialog
        dialog.show(supportFragmentManager, "invite_confirm")
    }
}
