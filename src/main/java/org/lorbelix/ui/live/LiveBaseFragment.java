/*
 * Base for live-room fragments that share one RTC engine held by AgoraManager. onViewCreated
 * registers the fragment as an engine event listener and applies the encoder settings;
 * onDestroyView leaves the channel, unregisters the fragment and clears the view cache. The event
 * callbacks are empty defaults for subclasses to override. Helpers join by user account, create
 * texture views bound to local or remote video, and hand the engine or the settings to a lambda.
 * Video sizes and mirror modes are read from VideoPresets arrays, by indexes stored in the shared
 * settings.
 */
package org.lorbelix.ui.live;

import android.os.Bundle;
import android.view.TextureView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashMap;

import org.lorbelix.base.BaseFragment;

import unnamed.EngineEventListener;
import unnamed.AgoraManager;
import unnamed.SettingsState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.VideoPresets;

public class LiveBaseFragment extends BaseFragment implements EngineEventListener {
   /**
    * Set by applyVideoEncoderConfig; getEncoderConfig throws if it is called before that.
    */
   public VideoEncoderConfiguration encoderConfig;
   public HashMap viewCache;

   /**
    * Builds a configuration from the settings' dimension index, 30 fps, a bitrate argument of 0
    * and adaptive orientation. The mirror mode comes from the encoder mirror index. An index
    * outside the preset arrays throws ArrayIndexOutOfBoundsException.
    */
   public final void applyVideoEncoderConfig() {
      SettingsState settings = AgoraManager.instance.getSettings();
      VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(VideoPresets.instance.getVideoDimensions()[settings.getDimensionIndex()], VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_30, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
      this.encoderConfig = configuration;
      if (configuration == null) {
         Intrinsics.throwUninitializedPropertyAccessException("config");
      }

      configuration.mirrorMode = VideoPresets.instance.getLevels()[settings.getEncoderMirrorIndex()];
      RtcEngine engine = AgoraManager.instance.getEngine();
      VideoEncoderConfiguration config = this.encoderConfig;
      if (config == null) {
         Intrinsics.throwUninitializedPropertyAccessException("config");
      }

      engine.setVideoEncoderConfiguration(config);
   }

   @Override
   public void clearCachedViews() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   public final void addEventHandler(EngineEventListener handler) {
      AgoraManager.instance.addEventHandler(handler);
   }

   public final VideoEncoderConfiguration getEncoderConfig() {
      VideoEncoderConfiguration config = this.encoderConfig;
      if (config == null) {
         Intrinsics.throwUninitializedPropertyAccessException("config");
      }

      return config;
   }

   /**
    * The engine method takes the token first and the channel second, the reverse of this method's
    * parameter order.
    */
   public final void joinChannel(String channel, String token, String account) {
      Intrinsics.checkNotNullParameter(channel, "channel");
      Intrinsics.checkNotNullParameter(token, "token");
      Intrinsics.checkNotNullParameter(account, "account");
      AgoraManager.instance.getEngine().joinChannelWithUserAccount(token, channel, account);
   }

   public final void leaveChannel() {
      AgoraManager.instance.getEngine().leaveChannel();
   }

   @Override
   public void onConnectionLost() {
   }

   @Override
   public void onConnectionStateChanged(int state, int reason) {
   }

   @Override
   public void onDestroyView() {
      // Leaving the channel here ends the RTC session whenever the view is destroyed, including
      // when LiveActivity replaces this fragment.
      super.onDestroyView();
      this.leaveChannel();
      this.removeEventHandler(this);
      this.clearCachedViews();
   }

   @Override
   public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
   }

   @Override
   public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {
      Intrinsics.checkNotNullParameter(result, "result");
   }

   @Override
   public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
      Intrinsics.checkNotNullParameter(stats, "stats");
   }

   @Override
   public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
      Intrinsics.checkNotNullParameter(stats, "stats");
   }

   @Override
   public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
   }

   @Override
   public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
      Intrinsics.checkNotNullParameter(channel, "channel");
   }

   @Override
   public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
      Intrinsics.checkNotNullParameter(stats, "stats");
   }

   @Override
   public void onUserJoined(int uid, int type) {
   }

   @Override
   public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
      Intrinsics.checkNotNullParameter(stats, "stats");
   }

   @Override
   public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
      Intrinsics.checkNotNullParameter(stats, "stats");
   }

   @Override
   public void onUserInfoUpdated(int uid, UserInfo userInfo) {
      Intrinsics.checkNotNullParameter(userInfo, "userInfo");
   }

   @Override
   public void onStart() {
      super.onStart();
   }

   @Override
   public void onStop() {
      super.onStop();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Registered here and removed in onDestroyView, so the listener lives exactly as long as the
      // view.
      this.addEventHandler(this);
      this.applyVideoEncoderConfig();
   }

   @Override
   public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
   }

   @Override
   public void onWarning(String message, int code, int extra) {
   }

   public final void removeEventHandler(EngineEventListener handler) {
      AgoraManager.instance.removeEventHandler(handler);
   }

   /**
    * Detaches video: the local canvas is set to null, and a remote uid gets a canvas with no view.
    */
   public void setupVideo(int uid, boolean local) {
      RtcEngine engine = AgoraManager.instance.getEngine();
      if (local) {
         engine.setupLocalVideo((VideoCanvas)null);
      } else {
         engine.setupRemoteVideo(new VideoCanvas((View)null, VideoCanvas.RENDER_MODE_HIDDEN, uid));
      }

   }

   @Override
   public void onUserOffline(int uid, int state) {
   }

   /**
    * An overload, not an override; the listener interface's two-argument version is the one
    * implemented above.
    */
   public void onUserOffline(int uid) {
   }

   @Override
   public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
   }

   /**
    * Returns null when the fragment is not attached to an activity. The local canvas passes uid 0,
    * and local and remote views take their mirror modes from separate settings indexes.
    */
   public TextureView createTextureView(int uid, boolean local, boolean fitMode) {
      FragmentActivity activity = this.getActivity();
      TextureView result = null;
      if (activity != null) {
         RtcEngine engine = AgoraManager.instance.getEngine();
         SettingsState settings = AgoraManager.instance.getSettings();
         // Fit shows the whole video inside the view; hidden fills the view and crops the video.
         int renderMode;
         if (fitMode) {
            renderMode = VideoCanvas.RENDER_MODE_FIT;
         } else {
            renderMode = VideoCanvas.RENDER_MODE_HIDDEN;
         }

         TextureView view = RtcEngine.CreateTextureView(activity);
         if (local) {
            engine.setupLocalVideo(new VideoCanvas(view, renderMode, 0, VideoPresets.instance.getLevels()[settings.getLocalMirrorIndex()]));
         } else {
            engine.setupRemoteVideo(new VideoCanvas(view, renderMode, uid, VideoPresets.instance.getLevels()[settings.getRemoteMirrorIndex()]));
         }

         result = view;
      }

      return result;
   }

   /**
    * Runs f at once, on the calling thread, with the shared engine.
    */
   public final void useEngine(Function1<? super RtcEngine, Unit> f) {
      Intrinsics.checkNotNullParameter(f, "f");
      f.invoke(AgoraManager.instance.getEngine());
   }

   /**
    * Runs f at once with the shared settings object.
    */
   public final void useSettings(Function1<? super SettingsState, Unit> f) {
      Intrinsics.checkNotNullParameter(f, "f");
      f.invoke(AgoraManager.instance.getSettings());
   }
}
