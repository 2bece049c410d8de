/*
 * Runs the audience side of a live room: it joins the room's RTC channel as an audience member,
 * places remote video into a grid or a single stream container, and drives the action bar for
 * likes, chat, emoji, settings, members and leaving. onViewCreated restores the channel into the
 * view model, and the channelResult observer then fills channelInfo and ownerId, joins the channel
 * and adds the RTM child fragment. Engine callbacks reach the views through runOnMainThread or the
 * main-looper handler. Text, emoji and likes pass through canSendMessage and sendWithLoginCheck,
 * and each successful text or emoji send starts a 5000 ms cooldown that a delayed handler message
 * clears.
 */
package org.lorbelix.ui.live

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.Observable
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.models.UserInfo
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import org.galrino.gtvapp.R
import org.lorbelix.persistence.User
import org.lorbelix.ui.live.dialog.CenterConfirmDialog
import org.lorbelix.ui.live.dialog.NormalConfirmFragment
import org.lorbelix.ui.live.dialog.RoomEndConfirmDialog
import org.lorbelix.ui.live.edit.KickedConfirmDialog
import org.lorbelix.ui.live.emoji.EmojiListFragment
import unnamed.AgoraManager
import unnamed.BackPressHandler
import unnamed.LiveChannelInfo
import unnamed.ChatUserStore
import unnamed.EmojiCategory
import unnamed.EmojiGroup
import unnamed.EmojiItem
import unnamed.EmojiSelectionListener
import unnamed.EmojiUrl
import unnamed.LiveRoomUsers
import unnamed.EventObserver
import unnamed.FragmentLiveAudienceBinding
import unnamed.KickReason
import unnamed.LiveChannelViewModel
import unnamed.LiveChannelViewModelFactory
import unnamed.LiveChatManager
import unnamed.LiveCommentEditorBuilder
import unnamed.LiveGridManager
import unnamed.LivePreferences
import unnamed.LiveRoomApi
import unnamed.MemberEvent
import unnamed.PlayMode
import unnamed.ApiCallback
import unnamed.ChannelTracker
import unnamed.ShareHelper
import unnamed.TimeFormatter
import unnamed.VideoPresets
import unnamed.ViewCallback
import unnamed.bindToLifecycle
import unnamed.getOrNull
import unnamed.isSuccess
import unnamed.loadImage
import unnamed.runOnMainThread
import unnamed.toPlayMode
import unnamed.accountToUserId

/**
 * Abstract base for audience screens; subclasses may override observeViewModel,
 * setupClickListeners, openMessageInput and openEmojiList, and the settings button checks for
 * AudienceOwnerFragment to hide room switching.
 */
abstract class AudienceBaseFragment : LiveBaseFragment(), ViewCallback, EmojiSelectionListener,
    BackPressHandler {

    /**
     * One instance is handed to the view model factory, its LiveChatManager and the
     * LiveGridManager, so all three work on the same user set.
     */
    val liveRoomUsers = LiveRoomUsers()
    val viewModel: LiveChannelViewModel by viewModels {
        LiveChannelViewModelFactory(
            liveRoomUsers, LiveChatManager(liveRoomUsers)
        )
    }

    /**
     * Room preferences whose quality and "more read" state decide the closed-video overlay, the
     * open-video button and the red dot.
     */
    val roomState = LivePreferences.companion.getOrCreate()

    /**
     * Main-looper handler for two message kinds, the end of the send cooldown and a list of
     * speaking uids; it returns true so every message counts as handled.
     */
    private val handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                MSG_SEND_COOLDOWN_OVER -> {
                    sendCooldown = false
                }
                MSG_AUDIO_VOLUME -> {
                    (msg.obj as? List<*>)?.let {
                        liveGridManager.updateVolumes(it)
                    }
                }
            }
            return true
        }
    })

    /**
     * Assigned in onCreateView, so it is ready before onViewCreated and every click listener.
     */
    lateinit var binding: FragmentLiveAudienceBinding

    /**
     * Set only by a successful channelResult; the settings and like listeners check
     * ::channelInfo.isInitialized before reading it.
     */
    lateinit var channelInfo: LiveChannelInfo
    /**
     * Becomes true in onJoinChannelSuccess and is passed to the settings dialog as switchEnabled.
     */
    private var liveStarted = false
    /**
     * True for 5000 ms after a successful text or emoji send; canSendMessage refuses while it is
     * set.
     */
    private var sendCooldown = false
    /**
     * Flipped at the end of each fade, so it tells the alpha updater whether the next run fades
     * out or fades in.
     */
    private var actionsHidden = false
    private var fadeAnimator: ValueAnimator? = null
    /**
     * Compared with the user id derived from each engine account in onUserInfoUpdated to find the
     * owner's uid.
     */
    lateinit var ownerId: String
    private var lastUserAccount: String? = null

    /**
     * Created in onViewCreated and released in onDestroyView; the handler and the memberEvents
     * observer call into it.
     */
    lateinit var liveGridManager: LiveGridManager

    companion object {
        private const val MSG_SEND_COOLDOWN_OVER = 1
        private const val MSG_AUDIO_VOLUME = 2
    }

    /**
     * The grid manager must exist before observeViewModel, because the observers and the volume
     * handler use it; updateActionLayout runs last so the overlays follow the stored quality.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        useSettings {
            // dimensionIndex from the settings picks an entry of the VideoPresets dimension list.
            onVideoDimensions(VideoPresets.instance.videoDimensions[it.dimensionIndex])
        }

        useEngine {
            it.setRemoteSubscribeFallbackOption(1)
            // The audience role means the engine only receives streams from this client.
            it.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE)
        }

        liveGridManager = LiveGridManager(binding.liveVideoGridLayout, liveRoomUsers)

        viewModel.restoreChannel(arguments, savedInstanceState)

        setupClickListeners()

        observeViewModel(savedInstanceState)

        updateActionLayout()
    }

    /**
     * instance is the saved state; when it is null the RTM child fragment is added, and on
     * recreation the FragmentManager restores the fragment it already had.
     */
    open fun observeViewModel(instance: Bundle?) {
        viewModel.channelResult.observe(viewLifecycleOwner, Observer { result ->
            if(result.isSuccess()) {
                // A success without a value returns without joining.
                val info = result.getOrNull() ?: return@Observer
                channelInfo = info
                ownerId = info.owner.id
                joinChannel(
                    info.channelName, info.token, info.account
                )
                // The like button starts selected when the room is already liked or when this user
                // has already had the first-like heart sent.
                binding.actionGroup.like.isSelected = channelInfo.isLiked || ChatUserStore.isLikeHinted
                // Volume reports every 300 ms with smoothing 3 feed onAudioVolumeIndication.
                AgoraManager.instance.engine.enableAudioVolumeIndication(300, 3, false)
                viewModel.startCountdown()

                if(instance == null) {
                    val fragment = RtmFragment()
                    fragment.arguments = arguments
                    childFragmentManager.beginTransaction()
                        .replace(R.id.rtm_fragment, fragment)
                        .commit()
                }

                ChannelTracker.trackChannel(info)
            } else {
                // Any failed result shows a toast and closes the hosting activity.
                Toast.makeText(activity?.applicationContext, "data error.", Toast.LENGTH_SHORT)
                    .show()
                activity?.finish()
            }
        })

        viewModel.userLiveData.observe(viewLifecycleOwner, Observer<User?> { user ->
            binding.actionGroup.ownerAvatar.loadImage(user?.headPic)
            binding.videoClosedGroup.closedOwnerAvatar.loadImage(user?.headPic)
        })
        viewModel.onlineCount.observe(viewLifecycleOwner, Observer {
            onProgress(it)
        })
        viewModel.timePassed.observe(viewLifecycleOwner, Observer {
            binding.actionGroup.timePassed.text = TimeFormatter.instance.formatTimeLeft(it)
        })

        // Trace: index 2 with otherIndex -1 shows slot 2 full screen and highlights no one, while
        // index -1 with otherIndex 0 clears full screen and highlights slot 0.
        viewModel.memberEvents.observe(viewLifecycleOwner, EventObserver<MemberEvent> {
            // A negative index ends the full screen; the other index is handled independently,
            // so one event can both show or end the full screen and highlight the speaker.
            when {
                it.index >= 0 -> liveGridManager.showFullscreen(it.index)
                else -> liveGridManager.clearFullscreen()
            }
            when {
                it.otherIndex >= 0 -> liveGridManager.highlightSpeaker(it.otherIndex)
            }
        })

        // CLOSE mutes all remote video and shows the closed overlay; any other mode sets each uid
        // already in uidSet to stream type 1 for LOW or 0 otherwise, then unmutes. Uids that join
        // later get their type in onUserJoined.
        roomState.qualityLiveData.observe(viewLifecycleOwner, Observer { quality ->
            useEngine {
                if (quality == PlayMode.CLOSE) {
                    it.muteAllRemoteVideoStreams(true)

                    binding.actionGroup.openImage.visibility = View.VISIBLE
                    binding.videoClosedGroup.root.visibility = View.VISIBLE
                } else {
                    when {
                        quality == PlayMode.LOW -> viewModel.uidSet.forEach { uid ->
                            it.setRemoteVideoStreamType(uid, 1)
                        }
                        else -> viewModel.uidSet.forEach { uid ->
                            it.setRemoteVideoStreamType(uid, 0)
                        }
                    }
                    it.muteAllRemoteVideoStreams(false)

                    binding.actionGroup.openImage.visibility = View.GONE
                    binding.videoClosedGroup.root.visibility = View.GONE
                }
            }
        })

        roomState.audienceMoreReadLiveData.observe(viewLifecycleOwner, Observer {
            // The red dot shows while the audience "more" item is still unread.
            binding.actionGroup.moreRedDot.visibility =
                if (!it) View.VISIBLE else View.GONE
        })

        // Only KICKED is acted on: the channel is left at once, and the activity finishes when the
        // dialog is confirmed.
        viewModel.kickEvents.observe(viewLifecycleOwner, EventObserver<KickReason> {
            when(it) {
                KickReason.KICKED-> {
                    val dialog = KickedConfirmDialog()
                    dialog.setOnConfirm {
                        activity?.finish()
                    }
                    dialog.show(childFragmentManager, "kicked_confirm")

                    leaveChannel()
                }
                else -> {}
            }
        })

        viewModel.likeMessages.observe(viewLifecycleOwner, EventObserver {
            binding.actionGroup.likeHeartView.startAnimation()
        })
    }

    fun onVideoDimensions(videoDimensions: VideoEncoderConfiguration.VideoDimensions) {
    }

    open fun setupClickListeners() {
        // Nine heart drawables are used by the like animation that likeMessages triggers.
        binding.actionGroup.likeHeartView.setHeartDrawables(
            R.drawable.heart0,
            R.drawable.heart1,
            R.drawable.heart2,
            R.drawable.heart3,
            R.drawable.heart4,
            R.drawable.heart5,
            R.drawable.heart6,
            R.drawable.heart7,
            R.drawable.heart8
        )
        binding.actionGroup.leaveButton.setOnClickListener {
            showLeaveConfirm()
        }
        binding.actionGroup.messageInput.setOnClickListener {
            openMessageInput()
        }
        binding.actionGroup.emojiButton.setOnClickListener {
            openEmojiList()
        }
        binding.actionGroup.ownerAvatar.setOnClickListener {
            // Does nothing until the owner's user data has loaded.
            viewModel.userLiveData.value?.let {
                UserDetailDialog.FACTORY.newInstance(it, false, null)
                    .show(childFragmentManager, "user_detail")
            }
        }
        binding.actionGroup.settingsButton.setOnClickListener {
            if(!::channelInfo.isInitialized) return@setOnClickListener
            // The owner fragment, or a room with no related rooms, gets a settings dialog with
            // sharing only; other rooms also get a switch action, which opens a confirm for the
            // current session id.
            if(this is AudienceOwnerFragment || channelInfo.relatedRooms.isEmpty()) {
                AudienceSettingsFragment().apply {
                    shareCallback = {
                        ShareHelper.shareRoom(channelInfo)
                    }
                    show(this@AudienceBaseFragment.childFragmentManager, "audience_settings")
                }
            } else {
                AudienceSettingsFragment().apply {
                    shareCallback = {
                        ShareHelper.shareRoom(channelInfo)
                    }
                    switchCallback = {
                        showSwitchRoomConfirm(channelInfo.sessionId.orEmpty())
                    }
                    // Switching is allowed only after the channel has joined; the reference is
                    // kept so onJoinChannelSuccess can enable it if the dialog is already open.
                    switchEnabled = liveStarted
                    show(this@AudienceBaseFragment.childFragmentManager, "audience_settings")
                    settingsFragment = this
                }
            }
        }
        binding.actionGroup.like.setOnClickListener {
            if(!::channelInfo.isInitialized) return@setOnClickListener
            // An empty current user id means no login. A vip value parsed below 8 is refused, so
            // "5" gives the level toast, while a missing or non-numeric vip defaults to 8 and
            // passes.
            when {
                channelInfo.currentUser.id.isEmpty() -> {
                    Toast.makeText(
                        context,
                        getString(R.string.send_message_must_login),
                        Toast.LENGTH_LONG
                    ).show()
                }
                (ChatUserStore.currentUser?.vip?.toIntOrNull() ?: 8) < 8 -> {
                    Toast.makeText(
                        context,
                        getString(R.string.like_room_failed_level),
                        Toast.LENGTH_LONG
                    ).show()
                }
                else -> {
                    // An already selected like does nothing, so the like request is sent at most
                    // once while the button stays selected.
                    if(!binding.actionGroup.like.isSelected)
                       likeRoom(channelInfo.sessionId.orEmpty())
                }
            }
        }

        binding.actionGroup.memberCount.setOnClickListener {
            when {
                // The broadcaster set is built by asking the engine for each uid's user info,
                // turning the account into a user id, and dropping uids with no account.
                ChatUserStore.isLoggedIn() -> {
                    val member = AudienceListFragment()
                    useEngine { engine ->
                        member.broadcasters =
                            viewModel.uidSet.map { uid ->
                                val info = UserInfo()
                                engine.getUserInfoByUid(uid, info)
                                info.userAccount?.accountToUserId() ?: ""
                            }.filter { it.isNotEmpty() }.toSet()
                    }
                    member.bindUserSource(viewModel.members)
                    member.show(childFragmentManager, "audiences")

                }
                else -> {
                    Toast.makeText(
                        context,
                        getString(R.string.send_message_must_login),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        binding.actionGroup.openImage.setOnClickListener {
            // Restores lastSelectedQuality, which takes the room out of the CLOSE state chosen
            // earlier.
            roomState.selectedQuality = roomState.lastSelectedQuality
        }

        binding.root.setOnClickListener {
            // A tap on the empty screen area fades the action bar out or back in.
            toggleActionsAnimation()
        }
    }

    /**
     * Confirming leaves the channel before finishing the activity; onBackPressed opens the same
     * dialog.
     */
    private fun showLeaveConfirm() {
        NormalConfirmFragment().apply {
            onConfirm = {
                leaveChannel()
                this@AudienceBaseFragment.activity?.finish()
            }
            positiveTextRes = R.string.leave_broadcast
            show(this@AudienceBaseFragment.childFragmentManager, "leaveConfirm")
        }
    }

    /**
     * The confirm action only works when the host is a LiveActivity, which joins the given HLS
     * session.
     */
    private fun showSwitchRoomConfirm(sessionId: String) {
        val dialog = CenterConfirmDialog()
        dialog.setTitleRes(R.string.live_room_switch_title)
        dialog.setConfirmTextRes(R.string.live_room_switch_confirm)
        dialog.setOnConfirm {
            (activity as? LiveActivity)?.joinHlsSession(sessionId)
        }
        dialog.show(childFragmentManager, "switchConfirm")
    }

    /**
     * A single animator, running from 1 to 0 over 300 ms, is created once and reused, and taps
     * during a running fade are ignored. Start makes a hidden bar visible so it can fade in, and
     * the end flips actionsHidden and hides the bar if it is now hidden.
     */
    private fun toggleActionsAnimation() {
        if (fadeAnimator?.isRunning == true)
            return
        if (fadeAnimator == null) {
            fadeAnimator = ObjectAnimator.ofFloat(1f, 0f).setDuration(300)
            fadeAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    // Trace: a visible bar fades from 1 to 0, actionsHidden becomes true and the
                    // bar is set to GONE; the next run fades it from 0 back to 1.
                    actionsHidden = !actionsHidden
                    if (actionsHidden) {
                        binding.actionGroup.root.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                    if (actionsHidden) {
                        binding.actionGroup.root.visibility = View.VISIBLE
                    }
                }
            })
            fadeAnimator?.addUpdateListener(alphaUpdater)
        }

        fadeAnimator?.start()
    }

    private val alphaUpdater = AlphaAnimatorUpdater()

    inner class AlphaAnimatorUpdater : ValueAnimator.AnimatorUpdateListener {

        // A shown bar takes the animated value as its alpha, and a hidden bar takes 1 minus it, so
        // a value of 0.25 gives alpha 0.25 when fading out and 0.75 when fading in.
        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            (valueAnimator?.animatedValue as? Float)?.let {
                if (!actionsHidden) {
                    binding.actionGroup.root.alpha = it
                } else {
                    binding.actionGroup.root.alpha = 1 - it
                }
            }
        }
    }

    /**
     * Set only in the related-rooms branch of the settings click, so onJoinChannelSuccess can
     * enable switching in a dialog that is already open.
     */
    private var settingsFragment: AudienceSettingsFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveAudienceBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Resets the shared engine state, tears down the view model and grid, and drops pending
     * handler messages so no cooldown or volume message reaches the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        AgoraManager.instance.state.reset()

        viewModel.destroy()
        liveGridManager.release()

        handler.removeCallbacksAndMessages(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the channel data that restoreChannel reads back after recreation.
        viewModel.saveChannelInfo(outState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        liveGridManager.onConfigChanged(newConfig)
        updateActionLayout()
    }

    /**
     * Clones the portrait or landscape constraints from the layout XML into the actions container.
     * The visibilities are set after applyTo, which also carries visibility from the XML, so the
     * stored preferences decide them.
     */
    fun updateActionLayout() {
        val currentOrientation = resources.configuration.orientation
        val constraintSet = ConstraintSet()
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            constraintSet.clone(
                context,
                R.layout.layout_live_audience_actions
            )
        } else {
            constraintSet.clone(
                context,
                R.layout.layout_live_audience_actions_landscape
            )
        }
        constraintSet.applyTo(binding.actionGroup.actionsContainer)

        binding.actionGroup.moreRedDot.visibility =
            if (!roomState.liveAudienceMoreRead) View.VISIBLE else View.GONE
        binding.actionGroup.openImage.visibility =
            if (roomState.selectedQuality.toPlayMode() == PlayMode.CLOSE) View.VISIBLE else View.GONE
        binding.videoClosedGroup.root.visibility =
            if (roomState.selectedQuality.toPlayMode() == PlayMode.CLOSE) View.VISIBLE else View.GONE
    }

    /**
     * Only an account that maps to ownerId matters: its uid becomes the grid's owner uid on the
     * main thread, and other users are ignored.
     */
    override fun onUserInfoUpdated(uid: Int, userInfo: UserInfo) {
        val userId = userInfo.userAccount
        if(null != userId) {
            val account = userId.accountToUserId()
            if(account == ownerId) {
                runOnMainThread {
                    lastUserAccount = userId
                    liveGridManager.setOwnerUid(uid)
                }
            }
        }
    }

    /**
     * Once joined, the loading view is hidden, the screen stays on, and room switching is enabled
     * in an open settings dialog.
     */
    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        runOnMainThread {
            (activity as? LiveActivity)?.hideLoading()

            binding.root.keepScreenOn = true
            liveStarted = true
            settingsFragment?.updateSwitchEnabled(true)
        }
    }

    override fun onUserOffline(uid: Int, state: Int) {
        runOnMainThread {
            // uid 666 carries the room's main video stream
            if (uid == 666) {
                liveGridManager.setVideoStreamVisible(false)
                binding.videoStreamGroup.visibility = View.INVISIBLE
            } else {
                removeRemoteUser(uid)
            }
        }
    }

    override fun onUserJoined(uid: Int, streamType: Int) {
        // addUid runs before the main-thread hop, so a quality change right after the join already
        // includes this uid.
        viewModel.addUid(uid)

        runOnMainThread {
            // The main stream replaces whatever the container held with a single texture view,
            // rendered in hidden mode, which fills the view and crops the overflow.
            if (uid == 666) {
                val view = createTextureView(uid, false, false)
                binding.videoContainer.apply {
                    removeAllViews()
                    if (view != null) {
                        addView(view)
                    }
                }
                useEngine {
                    it.setupRemoteVideo(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid))
                }

                liveGridManager.setVideoStreamVisible(true)
                binding.videoStreamGroup.visibility = View.VISIBLE
            } else {
                useEngine {
                    // HIGH or AUTO subscribes stream type 0, and LOW or CLOSE subscribes type 1.
                    val mode = roomState.selectedQuality.toPlayMode()
                    it.setRemoteVideoStreamType(
                        uid,
                        if (mode == PlayMode.HIGH || mode == PlayMode.AUTO) 0 else 1
                    )
                }
                showRemoteVideo(uid)
            }
        }
    }

    /**
     * The closed overlay's rings follow total / 64: a total of 150 gives about 2.34 and shows
     * rings 1 to 3, while 40 gives 0.625 and shows only ring 1.
     */
    override fun onAudioVolumeIndication(result: Array<IRtcEngineEventHandler.AudioVolumeInfo>?, total: Int) {
        runOnMainThread {
            if (binding.videoClosedGroup.root.visibility == View.VISIBLE) {
                val level = total / 64f
                binding.videoClosedGroup.eclipse1.visibility = View.VISIBLE
                binding.videoClosedGroup.eclipse2.visibility =
                    if (level > 1) View.VISIBLE else View.GONE
                binding.videoClosedGroup.eclipse3.visibility =
                    if (level > 2) View.VISIBLE else View.GONE
                binding.videoClosedGroup.eclipse4.visibility =
                    if (level > 3) View.VISIBLE else View.GONE
            }
        }
        // Speakers are sent through the handler, which hands the uid list to the grid for volume
        // highlighting.
        result?.let {
            handler.sendMessage(Message.obtain(handler, MSG_AUDIO_VOLUME,
                it.filter { info -> info.volume > 5 }.map { info -> info.uid }))
        }
    }

    /**
     * Layout mode 0 creates a view with the third argument false. Mode 1 first rebuilds the view
     * of the uid at slot 0 with it true, then creates the new view with it true, and other modes
     * create it with it true.
     */
    fun showRemoteVideo(uid: Int) {
        binding.liveVideoGridLayout.visibility = View.VISIBLE
        binding.finishView.visibility = View.GONE

        var textureView: TextureView? = null

        when (liveGridManager.layoutMode) {
            0 -> {
                textureView = createTextureView(uid, false, false)
            }
            1 -> {
                liveGridManager.uidAt(0)?.let { first ->
                    val big = createTextureView(first, false, true)
                    liveGridManager.setVideoView(first, big)
                }
                textureView = createTextureView(uid, false, true)
            }
            else -> {
                textureView = createTextureView(uid, false, true)
            }
        }

        liveGridManager.setVideoView(uid, textureView)
    }

    /**
     * The uid is removed from the view model, its video setup and the grid before the layout mode
     * is read. Mode 1 rebuilds the first remaining user's view with the third argument false, and
     * mode 0 ends the room, letting the screen sleep and showing the finish view and dialog.
     */
    fun removeRemoteUser(uid: Int) {
        viewModel.removeUid(uid)

        setupVideo(uid, false)

        liveGridManager.removeUser(uid)

        when (liveGridManager.layoutMode) {
            1 -> {
                liveGridManager.uidAt(0)?.let { first ->
                    val textureView = createTextureView(first, false, false)
                    liveGridManager.setVideoView(first, textureView)
                }
            }
            0 -> {
                binding.root.keepScreenOn = false
                binding.finishView.visibility = View.VISIBLE
                // Any exception from creating or showing the end dialog is caught and ignored, so
                // the finish view stays in place.
                try {
                    RoomEndConfirmDialog.Companion().newInstance(R.string.live_has_ended_owner_leave).also {
                        it.setOnConfirm {
                            activity?.finish()
                        }

                        it.show(childFragmentManager, "owner_leave")
                    }
                } catch (ex: Exception) {

                }
            }
        }
    }

    /**
     * The comment editor only opens for a logged-in user who passes canSendMessage; its submit
     * observable calls sendMessage with the typed text, and its listener opens the emoji list.
     */
    open fun openMessageInput() {
        when {
            ChatUserStore.isLoggedIn() -> {
                if (canSendMessage()) {
                    LiveCommentEditorBuilder.Companion().create(
                        childFragmentManager
                    ) { t ->
                        Observable.create<Unit> {
                            sendMessage(t)
                            it.onNext(Unit)
                            it.onComplete()
                        }
                    }.run {
                        setInitialText(getString(R.string.live_room_type_something))
                        setEnabled(false)
                        setCancelable(true)
                        setSilent(true)
                        setPriority(140)
                        setListener {
                            EmojiListFragment().show(childFragmentManager, "emoji_list")
                        }

                        // Binding to the view lifecycle ties the editor's observable to this
                        // fragment's view.
                        toObservable().bindToLifecycle(viewLifecycleOwner) { }
                    }
                }
            }
            else -> {
                Toast.makeText(
                    context,
                    getString(R.string.send_message_must_login),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    open fun openEmojiList() {
        when {
            ChatUserStore.isLoggedIn() -> {
                if (canSendMessage()) {
                    EmojiListFragment().show(childFragmentManager, "emoji_list")
                }
            }
            else -> {
                Toast.makeText(
                    context,
                    getString(R.string.send_message_must_login),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onFinish() {
        toggleActionsAnimation()
    }

    /**
     * While the request runs, a spinner replaces the button. On success the button becomes
     * selected, and the heart message goes out only the first time isLikeHinted is set; an error
     * restores the button and shows a network toast.
     */
    private fun likeRoom(sessionId: String) {
        binding.actionGroup.like.visibility = View.INVISIBLE
        binding.actionGroup.likeLoading.visibility = View.VISIBLE

        LiveRoomApi.likeRoom(sessionId, object: ApiCallback {
            override fun success(message: String?) {
                // A reply after the user left finds no view (a removed fragment is not detached).
                if(view != null) {
                    binding.actionGroup.like.isSelected = true
                    binding.actionGroup.like.visibility = View.VISIBLE
                    binding.actionGroup.likeLoading.visibility = View.GONE

                    if(!ChatUserStore.isLikeHinted) {
                        ChatUserStore.isLikeHinted = true
                        sendHeart()
                    }
                }
            }

            override fun error(error: String?, message: String?, data: Any?) {
                if(view != null) {
                    binding.actionGroup.like.visibility = View.VISIBLE
                    binding.actionGroup.likeLoading.visibility = View.GONE

                    Toast.makeText(
                        context,
                        R.string.network_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    override fun onProgress(progress: Int) {
        binding.actionGroup.memberCount.text = TimeFormatter.instance.formatMemberCount(progress)
    }

    /**
     * Returning true consumes the back press, so leaving always goes through the confirm dialog.
     */
    override fun onBackPressed(): Boolean {
        showLeaveConfirm()
        return true
    }

    /**
     * A successful send sets the cooldown and posts its end 5000 ms later, so a send at time t
     * blocks canSendMessage until about t + 5 s.
     */
    fun sendCharMessage(clazz: EmojiCategory, item: EmojiItem) {
        sendWithLoginCheck({
            viewModel.sendEmoji(clazz, item)
        }) {
            when {
                !it -> Toast.makeText(context, "Send emoji failed.", Toast.LENGTH_SHORT).show()
                else -> {
                    sendCooldown = true
                    handler.sendMessageDelayed(Message.obtain(handler, MSG_SEND_COOLDOWN_OVER), 5000)
                }
            }
        }
    }

    fun sendEmoji(item: EmojiGroup, emoji: EmojiUrl) {
        sendWithLoginCheck({
            viewModel.sendEmojiWithUrl(item, emoji)
        }) {
            when {
                !it -> Toast.makeText(context, "Send emoji failed.", Toast.LENGTH_SHORT).show()
                else -> {
                    sendCooldown = true
                    handler.sendMessageDelayed(Message.obtain(handler, MSG_SEND_COOLDOWN_OVER), 5000)
                }
            }
        }
    }

    /**
     * canSendMessage shows its own toast for muted, level or cooldown refusals, so a refused pick
     * sends nothing.
     */
    override fun onEmojiItemSelected(emojiClass: EmojiCategory, emojiItem: EmojiItem) {
        when {
            canSendMessage() -> {
                sendCharMessage(emojiClass, emojiItem)
            }
        }
    }

    override fun onEmojiUrlSelected(emojiInfo: EmojiGroup, emojiUrl: EmojiUrl) {
        when {
            canSendMessage() -> {
                sendEmoji(emojiInfo, emojiUrl)
            }
        }
    }

    /**
     * Sent once after the first successful like; the result is not checked and starts no cooldown.
     */
    private fun sendHeart() {
        sendWithLoginCheck({
            viewModel.sendLikeMessage()
        }) {
            // ignored
        }
    }

    /**
     * Null or empty text is dropped, and other text is trimmed before being sent.
     */
    private fun sendMessage(text: String?) {
        when {
            text == null || text.isEmpty() -> return
        }
        val trimmed = text!!.trim()
        sendWithLoginCheck({
            viewModel.sendTextMessage(trimmed)
        }) {
            when {
                !it -> Toast.makeText(
                    context, getString(R.string.send_message_failed), Toast.LENGTH_SHORT
                ).show()
                else -> {
                    sendCooldown = true
                    handler.sendMessageDelayed(Message.obtain(handler, MSG_SEND_COOLDOWN_OVER), 5000)
                }
            }
        }
    }

    /**
     * Requires channelInfo to be set. For a logged-in user the source is called with false, the
     * loading state shows until the returned LiveData emits, and each emission is passed to block.
     */
    fun sendWithLoginCheck(source: (Boolean) -> LiveData<Boolean>, block: (Boolean) -> Unit) {
        when {
            channelInfo.currentUser.id.isNotEmpty() -> {
                binding.actionGroup.setLoading(true)
                source.invoke(false).observe(viewLifecycleOwner, Observer {
                    binding.actionGroup.setLoading(false)
                    block(it)
                })
            }
            else -> {
                Toast.makeText(
                    context,
                    getString(R.string.send_message_must_login),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Checks run in this order: muted, then a vip below 8 (a missing or non-numeric vip defaults
     * to 9 and passes), then the cooldown. Each failure shows a toast and returns false, so a vip
     * of "7" gives the level toast, and true comes back only when all three pass.
     */
    fun canSendMessage(): Boolean {
        val roomStatus = viewModel.isCurrentUserMuted()
        when {
            roomStatus -> {
                Toast.makeText(
                    context,
                    getString(R.string.send_message_failed_muted),
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
            else -> {
                val user = ChatUserStore.currentUser
                if ((user?.vip?.toIntOrNull() ?: 9) < 8) {
                    Toast.makeText(
                        context,
                        getString(R.string.send_message_failed_level),
                        Toast.LENGTH_LONG
                    ).show()
                    return false
                }
                return when {
                    sendCooldown -> {
                        Toast.makeText(
                            context,
                            getString(R.string.send_message_failed_interval),
                            Toast.LENGTH_LONG
                        ).show()
                        false
                    }
                    else -> true
                }
            }
        }
    }

    override fun onChatConnected() {

    }
}
