/*
 * Runs the host side of a live room's chat. Once the channel result reports success, two
 * self-rescheduling main-thread messages start: one refreshes the audience count every 7 seconds,
 * and one re-sends the broadcast's width and height to members every 15 seconds. Each count
 * refresh does four things: it asks the server for a number, adds the current member count, keeps
 * the highest total seen, and reports the total and the room's resolved user accounts onward. Both
 * loops share one handler, and onDestroyView clears all of its messages.
 */
package org.lorbelix.ui.live

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.google.gson.reflect.TypeToken
import io.agora.rtc.models.UserInfo
import org.lorbelix.GApplication
import unnamed.AgoraManager
import unnamed.BaseMessage
import unnamed.ChatUserStore
import unnamed.LivePreferences
import unnamed.LiveRoomApi
import unnamed.ApiCallback
import unnamed.ViewCallback
import unnamed.ViewCountResponse
import unnamed.isSuccess
import unnamed.accountToUserId

class RtmOwnerFragment : RtmFragment() {

    /**
     * Highest audience total seen so far. It only ever grows, so a lower server figure never
     * reduces the count that is shown.
     */
    private var viewCount = 0

    /**
     * Created in onViewCreated on the main looper, so it must not be used before the view exists.
     * Both polling loops post to it.
     */
    private lateinit var viewCountHandler: Handler

    private val viewCountCallback = ViewCountCallback()

    /**
     * Tapping yourself opens the self-detail dialog. Tapping anyone else opens the general user
     * dialog, with true as its second argument.
     */
    override fun onUserClick(userId: String, message: BaseMessage) {
        if (ChatUserStore.isCurrentUser(userId)) {
            val dialog = UserSelfDetailDialog.Companion().newInstance(userId)
            dialog.show(childFragmentManager, "user_self_detail")
        } else {
            showUserDialog(userId, true)
        }
    }

    private inner class ViewCountCallback : Handler.Callback {

        /**
         * What 1 refreshes the count and what 2 syncs broadcast info. Each branch re-posts its own
         * message, so the loop continues until onDestroyView clears the queue. Any other code
         * returns false.
         */
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                1 -> {
                    fetchViewCount()
                    viewCountHandler.sendMessageDelayed(viewCountHandler.obtainMessage(1), 7000)
                    return true
                }
                2 -> {
                    syncBroadcastInfo()
                    viewCountHandler.sendMessageDelayed(viewCountHandler.obtainMessage(2), 15 * 1000)
                    return true
                }
            }
            return false
        }
    }

    /**
     * Does nothing unless the parent is a BroadcastBaseFragment that has broadcast info.
     */
    fun syncBroadcastInfo() {
        (parentFragment as? BroadcastBaseFragment)?.broadcastInfo?.let {
            viewModel.sendMemberEvent(it.width, it.height)
        }
    }

    private fun fetchViewCount() {
        LiveRoomApi.addViewNum(sessionId, object : ApiCallback {
            override fun success(data: String?) {
                // Results that arrive after the fragment is detached are dropped without touching
                // the view model.
                if (isDetached) {
                    return
                }
                try {
                    val type = object : TypeToken<ViewCountResponse?>() {}.type
                    val response =
                        GApplication.getGson().fromJson<ViewCountResponse>(data, type)
                    // For example, 3 members plus a server count of 5 gives 8. If viewCount is
                    // already 10, it stays 10, and 10 is what gets sent.
                    val count: Int = viewModel.getMemberCount() + response.getCount()
                    if (count > viewCount) {
                        viewCount = count
                    }
                    viewModel.sendViewCount(viewCount)
                    (parentFragment as? ViewCallback)?.onProgress(viewCount)
                    notifyUserAccounts(viewModel.getMemberCount(), viewCount)
                } catch (e: Exception) {
                }
            }

            override fun error(code: String?, message: String?, data: Any?) {}
        })
    }

    private fun notifyUserAccounts(memberCount: Int, viewCount: Int) {
        val sessionId = viewModel.getLiveChannelInfo()?.sessionId ?: return
        val engine = AgoraManager.instance.engine

        // Each RTC uid is looked up in the engine. Uids with no resolvable account become empty
        // strings and are filtered out before sending.
        val users = viewModel.getUidSet().map {
            val userInfo = UserInfo()
            engine.getUserInfoByUid(it.toInt(), userInfo)
            userInfo.userAccount?.accountToUserId() ?: ""
        }.filter { it.isNotEmpty() }

        LiveRoomApi.broadcastInfo(sessionId, false, users.toTypedArray(),
            memberCount, viewCount, NoOpResultCallback())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCountHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewCountHandler = Handler(Looper.getMainLooper(), viewCountCallback)

        LivePreferences.companion.getOrCreate()

        viewModel.getChannelResult().observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                // Both loops start 2 seconds after a successful channel result.
                viewCountHandler.sendMessageDelayed(viewCountHandler.obtainMessage(1), 2000)
                viewCountHandler.sendMessageDelayed(viewCountHandler.obtainMessage(2), 2000)
            }
        }
    }

    private class NoOpResultCallback : ApiCallback {

        override fun success(data: String?) {

        }

        override fun error(code: String?, message: String?, data: Any?) {

        }
    }
}
