/*
 * onViewCreated builds the whole viewing session. It creates a track selector and ExoPlayer on the
 * channel's HLS URL, observers for the stored quality and the fragment's speed ViewModel, button
 * handlers, and a LiveStatusChecker on the session id. onDestroyView stops the checker and
 * releases the player. The stored quality is put on the track selector at start, on every
 * preference change and on every track change. The quality sheet shares this selector, and the
 * speed sheet shares the ViewModel.
 */
package org.lorbelix.ui.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import org.galrino.gtvapp.R;
import org.lorbelix.base.BaseFragment;
import org.lorbelix.ui.live.dialog.RoomEndConfirmDialog;
import org.lorbelix.ui.live.quality.HlsPlaybackSpeedSelectDialog;
import org.lorbelix.ui.live.quality.HlsQualityTrackSelectDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.FragmentHlsLiveAudienceBinding;
import unnamed.LiveChannelInfo;
import unnamed.LiveStatusChecker;
import unnamed.LivePreferences;
import unnamed.PlaybackSpeed;
import unnamed.PlaybackSpeedViewModel;

import unnamed.ResolutionMapper;
import unnamed.VideoQuality;

/**
 * Viewer of a room watched as an HLS stream (LiveActivity picks it for HLS rooms and HLS
 * switches; arguments "CHANNEL_INFO"): plays the room's stream URL, puts the stored HLS quality
 * on the player's tracks, and opens the quality and speed sheets. It polls the broadcast's status
 * (LiveStatusChecker) and tells the viewer when the live is no longer on.
 */
public final class HlsAudienceFragment extends BaseFragment {
    /**
     * Set in onCreateView and used by every listener afterwards.
     */
    public FragmentHlsLiveAudienceBinding binding;
    public LiveChannelInfo channelInfo;
    /**
     * The same selector is handed to the quality sheet, so the sheet's choice acts on this player.
     */
    public DefaultTrackSelector trackSelector;
    public SimpleExoPlayer player;
    public PlaybackSpeedViewModel speedViewModel;
    /**
     * Obtained once, when the fragment is constructed.
     */
    public final LivePreferences preferences = LivePreferences.companion.getOrCreate();
    public LiveStatusChecker statusChecker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentHlsLiveAudienceBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    /** The stored HLS quality; a key that names none counts as AUTO. */
    public final VideoQuality getSelectedQuality() {
        // fromStorageKey returns null for a key that names no quality, and the method then answers
        // AUTO.
        VideoQuality quality = ResolutionMapper.fromStorageKey(this.preferences.getSelectedHlsQuality());
        return quality != null ? quality : VideoQuality.AUTO;
    }

    /**
     * Applies the quality to the selector and shows its label. It runs at start and on every
     * stored-quality change.
     */
    public final void showQuality(VideoQuality quality) {
        HlsQualityTrackSelectDialog.Companion.applyQuality(this.trackSelector, quality);
        this.binding.qualityButton.setText(quality.getLabel());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must carry CHANNEL_INFO, since its stream URL and session id are used
        // below.
        this.channelInfo = requireArguments().getParcelable("CHANNEL_INFO");
        this.trackSelector = new DefaultTrackSelector(requireContext());
        this.player = new SimpleExoPlayer.Builder(requireContext()).setTrackSelector(this.trackSelector).build();
        // The built-in controller is off; this fragment's own buttons handle quality, speed and
        // leaving.
        this.binding.playerView.setUseController(false);
        this.binding.playerView.setPlayer(this.player);
        this.player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Only STATE_READY is handled. The loading view is hidden only when the host is a
                // LiveActivity.
                if (state == Player.STATE_READY) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof LiveActivity) {
                        ((LiveActivity) activity).hideLoading();
                    }
                    // Keeps the screen on once playback is ready; this is never turned off here.
                    binding.getRoot().setKeepScreenOn(true);
                }
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                // The stored quality can only be put on the tracks once the stream has named them.
                HlsQualityTrackSelectDialog.Companion.applyQuality(trackSelector, getSelectedQuality());
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Any player error only shows a toast; nothing retries.
                Toast.makeText(requireContext(), R.string.play_video_failed, Toast.LENGTH_SHORT).show();
            }
        });
        this.player.setMediaSource(new HlsMediaSource.Factory(new DefaultDataSourceFactory(requireContext()))
                .createMediaSource(MediaItem.fromUri(this.channelInfo.getStreamUrl())));
        // playWhenReady is set before prepare, so playback starts as soon as enough is buffered.
        this.player.setPlayWhenReady(true);
        this.player.prepare();

        // Sets the button label at once; the track part is applied again when onTracksChanged
        // fires.
        showQuality(getSelectedQuality());
        // Observed on the view's lifecycle, so the observer goes away with the view.
        this.preferences.getHlsQualityLiveData().observe(getViewLifecycleOwner(), new Observer<VideoQuality>() {
            @Override
            public void onChanged(VideoQuality quality) {
                showQuality(quality);
            }
        });
        // Shared with the speed sheet, which finds it through its parent fragment.
        this.speedViewModel = new ViewModelProvider(this).get(PlaybackSpeedViewModel.class);
        this.speedViewModel.getSpeedLiveData().observe(getViewLifecycleOwner(), new Observer<PlaybackSpeed>() {
            @Override
            public void onChanged(PlaybackSpeed speed) {
                // The one-argument PlaybackParameters constructor changes speed and leaves pitch
                // at 1.
                player.setPlaybackParameters(new PlaybackParameters(speed.getValue()));
                binding.speedButton.setText(speed.getLabel());
            }
        });

        this.binding.qualityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HlsQualityTrackSelectDialog sheet = new HlsQualityTrackSelectDialog();
                sheet.setTrackSelector(trackSelector);
                sheet.show(getChildFragmentManager(), "hls_quality");
            }
        });
        this.binding.speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The speed sheet gets nothing directly; it reaches speedViewModel through its
                // parent fragment.
                new HlsPlaybackSpeedSelectDialog().show(getChildFragmentManager(), "hls_speed");
            }
        });
        this.binding.leaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity destroys this view, and onDestroyView then stops polling
                // and releases the player.
                requireActivity().finish();
            }
        });
        // The stream tells nothing of the broadcast's end, so its status is polled.
        this.statusChecker = new LiveStatusChecker(this.channelInfo.getSessionId(), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer status) {
                // Only status 1 keeps watching. Any other value, or null, ends it: status 2 shows
                // the dialog, status 1 does nothing.
                if (status == null || status != 1) {
                    // Polling stops before the dialog, so the dialog is shown only once.
                    statusChecker.stopMonitoring();
                    RoomEndConfirmDialog dialog = RoomEndConfirmDialog.Companion.newInstance(R.string.live_has_ended_owner_leave);
                    dialog.setOnConfirm(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // The activity finishes only when the viewer confirms.
                            requireActivity().finish();
                            return Unit.INSTANCE;
                        }
                    });
                    dialog.show(getChildFragmentManager(), "owner_leave");
                }
                return Unit.INSTANCE;
            }
        });
        this.statusChecker.startMonitoring();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Polling stops first, so no end dialog is shown for a view that is gone.
        this.statusChecker.stopMonitoring();
        // The view is detached from the player before the player is released.
        this.binding.playerView.setPlayer(null);
        this.player.release();
    }
}
