/*
 * Sets up a live broadcast before it starts, or joins an invited broadcast, depending on which
 * intent extra is present. With INVITE_CHANNEL_INFO the screen hides title, cover and orientation
 * editing, locks the invitation's orientation and forwards straight to LiveActivity. Otherwise
 * CHANNEL_CREATE_INFO seeds the cover and the start button asks the view model to create a
 * channel, answered later through its events. Cover images go from the Matisse picker through an
 * optional UCrop step into onActivityResult and then the view model, whose LiveData observers
 * redraw the views. coverTask holds the running thumbnail decode so a newer selection or onDestroy
 * can cancel it.
 */
package org.lorbelix.ui.live

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy

import io.reactivex.disposables.Disposable

import org.galrino.gtvapp.R
import org.lorbelix.base.BaseActivity
import org.lorbelix.persistence.AlbumFile
import org.lorbelix.ui.live.debug.LiveDebugConfigActivity

import unnamed.ChannelCreateInfo
import unnamed.CoverImageHelper
import unnamed.ActivityCreateLiveBinding
import unnamed.CreateRoomViewModel
import unnamed.DebugMode
import unnamed.ImageUrlBuilder
import unnamed.LiveChannelInfo
import unnamed.OrientationListener
import unnamed.Success
import unnamed.applySchedulers
import unnamed.bindToLifecycle

class CreateLiveActivity : BaseActivity() {
    companion object {
        /**
         * Covers picked under REQ_CODE_CHOOSE_COVER are cropped to 16:9 before use. Images picked
         * under REQ_CODE_CHANGE_COVER go to the view model uncropped as the selected file.
         * onActivityResult routes on these codes.
         */
        private const val REQ_CODE_CHOOSE_COVER = 10
        private const val REQ_CODE_CHANGE_COVER = 12

        /**
         * The extra key must match the one read in onCreate, and it is only read when no invite
         * extra is present and there is no saved state.
         */
        fun createChannelIntent(context: Context, channelCreateInfo: ChannelCreateInfo): Intent {
            val intent = Intent(context, CreateLiveActivity::class.java)
            intent.putExtra("CHANNEL_CREATE_INFO", channelCreateInfo)
            return intent
        }

        /**
         * When this extra is present, onCreate ignores CHANNEL_CREATE_INFO and runs in invite
         * mode.
         */
        fun createInviteIntent(context: Context, channelInfo: LiveChannelInfo): Intent {
            val intent = Intent(context, CreateLiveActivity::class.java)
            intent.putExtra("INVITE_CHANNEL_INFO", channelInfo)
            return intent
        }
    }

    /**
     * Builds a generated cover off the main thread and stores it as the default cover. A
     * non-Success response is ignored, leaving the cover unchanged. loadCoverFromUrl falls back to
     * this.
     */
    fun pickAlbumCover() {
        CoverImageHelper.instance.createDefaultCover(this)
            .applySchedulers()
            .bindToLifecycle(this) { resp ->
                if (resp is Success) {
                    val albumFile = AlbumFile(resp.value)
                    viewModel.setDefaultCover(albumFile)
                }
            }
    }

    /**
     * With fullQuality, Glide skips both its disk and memory caches, so an image rewritten under
     * the same URI is read again rather than served stale. Otherwise default caching applies; the
     * invite cover uses this.
     */
    private fun displayCover(uri: Uri, fullQuality: Boolean) {
        val requestBuilder = if (fullQuality) {
            Glide.with(this)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(fullQuality)
                .centerCrop()
        } else {
            Glide.with(this)
                .load(uri)
                .centerCrop()
        }
        requestBuilder.into(binding.coverImage)
    }

    private lateinit var binding: ActivityCreateLiveBinding
    private lateinit var orientationEventListener: OrientationListener
    private lateinit var cameraFragment: CreateLiveCameraFragment
    private val viewModel by viewModels<CreateRoomViewModel>()
    /**
     * Only the latest decode is kept, because the selectedFileLiveData observer and onDestroy
     * dispose it before anything replaces it.
     */
    private var coverTask: Disposable? = null

    /**
     * Shows the placeholder at once, then swaps in the decoded bitmap. Success and error both hide
     * the spinner that the selectedFileLiveData observer turned on. The subscription is not
     * lifecycle-bound, which is why it is kept in coverTask.
     */
    private fun decodeCover(uri: Uri) {
        binding.streamImageView.setImageResource(R.drawable.feed_cover_placeholder)
        val cancelListener = CoverImageHelper.instance.loadThumbnail(this, uri.toString())
            .applySchedulers()
            .subscribe({
                binding.streamImageView.setImageBitmap(it)
                binding.loadImageProgress.visibility = View.GONE
            }, {
                binding.loadImageProgress.visibility = View.GONE
                Toast.makeText(this, "Parse image error.", Toast.LENGTH_SHORT).show()
            })
        coverTask = cancelListener
    }

    /**
     * The remove button is hidden first because both outcomes below store a default cover, which
     * the coverLiveData observer never offers for removal. An empty URL, or a load that does not
     * succeed, falls back to the generated cover.
     */
    private fun loadCoverFromUrl(url: String) {
        binding.removeCover.visibility = View.GONE
        if (url.isEmpty()) {
            pickAlbumCover()
        } else {
            CoverImageHelper.instance.loadAvatarCover(this, url)
                .applySchedulers()
                .bindToLifecycle(this) { resp ->
                    if (resp is Success) {
                        val albumFile = AlbumFile(resp.value)
                        viewModel.setDefaultCover(albumFile)
                    } else {
                        pickAlbumCover()
                    }
                }
        }
    }

    /**
     * The crop writes into the helper's cropped-cover file. UCrop answers with UCrop.REQUEST_CROP,
     * which lands in the else branch of onActivityResult.
     */
    private fun cropCover(uri: Uri) {
        UCrop
            .of(uri, Uri.fromFile(CoverImageHelper.instance.croppedCoverFile(this)))
            .withAspectRatio(16f, 9f)
            .start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; any other result code does nothing here.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_CODE_CHOOSE_COVER -> {
                    // The picker allows one selection (maxSelectable(1)), so only the first URI
                    // matters. An empty list means nothing was chosen.
                    val uris = Matisse.obtainResult(data)
                    if (uris.isNotEmpty()) {
                        // A newly chosen cover goes through a 16:9 crop first. It becomes the
                        // selected cover only when the crop result arrives under
                        // UCrop.REQUEST_CROP.
                        cropCover(uris[0])
                    }
                }
                REQ_CODE_CHANGE_COVER -> {
                    val uris = Matisse.obtainResult(data)
                    if (uris.isNotEmpty()) {
                        viewModel.selectFile(AlbumFile(uris[0]))
                    }
                }
                else -> {
                    // Crop results come here. If data is present but UCrop yields no output URI,
                    // nothing is selected and no message is shown.
                    if (requestCode == UCrop.REQUEST_CROP) {
                        if (data != null) {
                            val resultUri = UCrop.getOutput(data)
                            resultUri?.let {
                                viewModel.selectCover(AlbumFile(it))
                            }
                            return
                        }
                    } else if (resultCode != UCrop.RESULT_ERROR) {
                        return
                    }
                    // A crop result without data counts as a failure
                    Toast.makeText(this, "Crop failed", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lifecycleOwner lets LiveData expressions in the layout refresh on their own.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_live)
        binding.vm = viewModel
        binding.lifecycleOwner = this

        // The sensor listener runs only if the device can detect orientation. Invite mode disables
        // it again after locking.
        orientationEventListener = OrientationListener(this)
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable()
        } else {
            orientationEventListener.disable()
        }
        val inviteChannelInfo = intent.getParcelableExtra<LiveChannelInfo>("INVITE_CHANNEL_INFO")
        // The layout must host a CreateLiveCameraFragment under camera_fragment; anything else
        // fails this cast.
        cameraFragment = supportFragmentManager.findFragmentById(R.id.camera_fragment) as CreateLiveCameraFragment

        binding.coverAdd.setOnClickListener {
            pickImages(REQ_CODE_CHOOSE_COVER)
        }
        binding.removeCover.setOnClickListener {
            viewModel.restoreCover()
        }
        binding.back.setOnClickListener {
            finish()
        }
        binding.switchCamera.setOnClickListener {
            cameraFragment.toggleCamera()
        }
        // Locks to the opposite of the current configuration, e.g. portrait locks landscape.
        binding.orientation.setOnClickListener {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                orientationEventListener.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            } else {
                orientationEventListener.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }
        // Works as a toggle. With a stream image selected it clears it, and the observer then
        // hides the image; otherwise it opens the picker.
        binding.changeCover.setOnClickListener {
            if (viewModel.selectedFileLiveData.value != null) {
                viewModel.selectFile(null)
            } else {
                pickImages(REQ_CODE_CHANGE_COVER)
            }
        }
        // Normal mode passes the typed title and 1 for landscape or 0 for portrait. The outcome
        // arrives through viewModel.events. Invite mode fills the invitation with the current
        // orientation, camera facing and selected file URI, marks it as a broadcast, launches
        // LiveActivity and finishes.
        binding.color.setOnClickListener {
            if (inviteChannelInfo == null) {
                val title = binding.title.text.toString()
                viewModel.startLive(title,
                    if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) 1 else 0)
            } else {
                val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                inviteChannelInfo.isPortrait = isPortrait
                inviteChannelInfo.isFrontCamera = cameraFragment.isFrontCamera()
                inviteChannelInfo.coverUri = viewModel.selectedFileLiveData.value?.uri
                inviteChannelInfo.isBroadcast = true
                ContextCompat.startActivity(binding.root.context,
                    LiveActivity.companion.createIntent(binding.root.context, inviteChannelInfo, false), null)
                finish()
            }
        }
        // ErrorMessage shows a toast and InfoMessage replaces the tips text. LiveChannelCreated
        // gets the current camera facing from the camera fragment, then opens LiveActivity and
        // closes this screen.
        viewModel.events.observe(this, Observer { state ->
            when (state) {
                is CreateRoomViewModel.ErrorMessage -> {
                    Toast.makeText(this, state.resId, Toast.LENGTH_SHORT).show()
                }
                is CreateRoomViewModel.InfoMessage -> {
                    binding.tips.setText(state.resId)
                }
                is CreateRoomViewModel.LiveChannelCreated -> {
                    state.channelInfo.isFrontCamera = cameraFragment.isFrontCamera()
                    ContextCompat.startActivity(binding.root.context,
                        LiveActivity.companion.createIntent(binding.root.context, state.channelInfo, false), null)
                    finish()
                }
            }
        })
        // A non-null cover is drawn with caches bypassed, and the remove button appears only when
        // it is not the view model's default cover. Null clears the image and hides the button.
        viewModel.coverLiveData.observe(this, Observer { value ->
            if (value != null) {
                binding.removeCover.visibility = if (viewModel.isDefaultCover(value).not()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                displayCover(value.uri, true)
            } else {
                binding.removeCover.visibility = View.GONE
                Glide.with(this).clear(binding.coverImage)
            }
        })
        viewModel.selectedFileLiveData.observe(this, Observer { value ->
            coverTask?.dispose()
            if (value == null) {
                binding.streamImageView.visibility = View.GONE
                binding.loadImageProgress.visibility = View.GONE
            } else {
                binding.streamImageView.visibility = View.VISIBLE
                binding.loadImageProgress.visibility = View.VISIBLE
                decodeCover(value.uri)
            }
        })

        // The cover is seeded only on first creation; after recreation the view model from
        // viewModels still holds it. A null coverUrl leaves the cover empty.
        if (savedInstanceState == null && inviteChannelInfo == null) {
            val channel = intent.getParcelableExtra<ChannelCreateInfo>("CHANNEL_CREATE_INFO")
            if (channel != null) {
                val cover = channel.coverUrl
                if (cover != null) {
                    loadCoverFromUrl(cover)
                }
            }
        }
        if (inviteChannelInfo != null) {
            // ImageUrlBuilder may return null. The cover is only drawn here, with default caching,
            // and never stored in the view model.
            val cover = ImageUrlBuilder.build(inviteChannelInfo.cover)
            if (cover != null) {
                try {
                    displayCover(Uri.parse(cover), false)
                } catch (e: Exception) {
                    // An unusable cover address leaves the cover empty
                }
            }
            // Invite mode removes cover editing, title input and the orientation toggle, and shows
            // the invitation's title read-only.
            binding.removeCover.visibility = View.GONE
            binding.coverAdd.visibility = View.GONE
            binding.title.visibility = View.INVISIBLE
            binding.titleBottomLine.visibility = View.GONE
            binding.inviteTitle.visibility = View.VISIBLE
            binding.orientation.visibility = View.GONE
            // A null or empty title falls back to the default title formatted with the owner's
            // nickname, or with "" when that is null.
            binding.inviteTitle.text = if (inviteChannelInfo.title.isNullOrEmpty()) {
                getString(R.string.default_live_title,
                    inviteChannelInfo.owner.nickname ?: "")
            } else {
                inviteChannelInfo.title
            }
            binding.color.setText(R.string.invite_join_live)
            // Locks to the invitation's orientation, then disables the listener afterward.
            if (inviteChannelInfo.isPortrait) {
                orientationEventListener.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            } else {
                orientationEventListener.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }
            orientationEventListener.disable()
        }
        if (DebugMode.isEnabled()) {
            binding.debug.visibility = View.VISIBLE
            binding.debug.setOnClickListener {
                startActivity(Intent(this, LiveDebugConfigActivity::class.java))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the listener and cancels any thumbnail decode still running, so its callback
        // cannot touch the binding after destroy.
        orientationEventListener.disable()
        coverTask?.dispose()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is also handed to the camera fragment's handler.
        cameraFragment.onPermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * Asks for storage permission first. The picker opens only when it is granted; a denial does
     * nothing. The picker allows one image, optionally taken with the camera through the file
     * provider, and its result returns to onActivityResult under reqCode.
     */
    private fun pickImages(reqCode: Int) {
        RxPermissions(this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { success ->
                if (success) {
                    Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(false)
                        .capture(true)
                        .captureStrategy(CaptureStrategy(true, "org.galrino.gtvapp.fileprovider", "gtv"))
                        .theme(R.style.AppTheme_Matisse)
                        .autoHideToolbarOnSingleTap(true)
                        .maxSelectable(1)
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .spanCount(4)
                        .showSingleMediaType(true)
                        .imageEngine(GlideEngine())
                        .forResult(reqCode)
                }
            }
    }
}
