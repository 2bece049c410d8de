/*
 * Hosts one live room screen. It gets a channel either ready-made from the launching intent or by
 * a session id loaded from the server, then picks a viewer or broadcaster fragment for it and
 * swaps that fragment into the container. Loads go through loadChannel, whose callback checks the
 * response, sets the orientation and calls showFragment; failures go to onJoinFailed. The
 * switching flag stops a second switch from starting until showFragment or onJoinFailed clears it.
 * The shown channel is kept in currentChannel and saved to instance state, so a recreated activity
 * restores it without loading again.
 */
package org.lorbelix.ui.live;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import org.galrino.gtvapp.R;
import org.lorbelix.GApplication;
import org.lorbelix.base.BaseActivity;

import unnamed.ActivityLiveBinding;
import unnamed.AgoraManager;
import unnamed.BackPressHandler;
import unnamed.CreateRoomResponse;
import unnamed.LiveChannelInfo;
import unnamed.ChatUserStore;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FeatureToggles;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LiveChannelLoadInfo;
import unnamed.LiveRoomApi;
import unnamed.TranscodingLayouts;
import unnamed.LeaveHookHolder;
import unnamed.ApiCallback;
import unnamed.RoomTracker;
import unnamed.RtmClientManager;
import com.google.gson.reflect.TypeToken;

public final class LiveActivity extends BaseActivity {
   /**
    * Holds the two intent factories: one for a ready channel and one for a channel to be loaded.
    */
   public static final LiveActivity.Companion companion = new LiveActivity.Companion((DefaultConstructorMarker)null);
   public ActivityLiveBinding binding;
   /**
    * The last channel shown or restored. It is written in onCreate and showFragment and saved by
    * onSaveInstanceState.
    */
   public LiveChannelInfo currentChannel;
   /**
    * Set by joinHlsSession and joinSession before a load and cleared by showFragment or
    * onJoinFailed; while it is true, further switch requests are ignored. loadChannel in mode 0
    * does not look at it.
    */
   public boolean switching;

   /**
    * Throws Kotlin's uninitialized-property exception if called before onCreate has set the
    * binding.
    */
   public final ActivityLiveBinding getBinding() {
      ActivityLiveBinding liveBinding = this.binding;
      if (liveBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      return liveBinding;
   }

   /**
    * Switches to sessionId as audience in mode 1, which loadChannel accepts only if the HLS toggle
    * is on and the room has related rooms.
    */
   public final void joinHlsSession(String sessionId) {
      Intrinsics.checkNotNullParameter(sessionId, "sessionId");
      if (!this.switching) {
         this.switching = true;
         loadChannel(sessionId, true, 1);
      }

   }

   /**
    * Switches as audience in mode 2, which loadChannel accepts only if the room has a non-empty
    * stream url.
    */
   public final void joinSession(String sessionId) {
      Intrinsics.checkNotNullParameter(sessionId, "sessionId");
      if (!this.switching) {
         this.switching = true;
         loadChannel(sessionId, true, 2);
      }

   }

   @Override
   public void onBackPressed() {
      Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.container);
      Object candidate = fragment;
      if (!(fragment instanceof BackPressHandler)) {
         candidate = null;
      }

      BackPressHandler handler = (BackPressHandler)candidate;
      if (handler == null || !handler.onBackPressed()) {
         super.onBackPressed();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Locked holds the current orientation until the channel's own orientation is known.
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
      super.onCreate(savedInstanceState);
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_live);
      Intrinsics.checkNotNullExpressionValue(contentBinding, "DataBindingUtil.setConte\u2026, R.layout.activity_live)");
      this.binding = (ActivityLiveBinding)contentBinding;
      // Clears the chat user store before either branch below fills it again with the current user
      // and blocked users.
      ChatUserStore.INSTANCE.reset();
      LiveChannelInfo restored;
      // On recreation the fragment manager brings back the fragment, so this branch restores the
      // layout, the current user and the blacklist that the reset above cleared, and the leave
      // hook below then points at this activity.
      if (savedInstanceState != null && (restored = savedInstanceState.getParcelable("CHANNEL_INFO")) != null) {
         this.currentChannel = restored;
         ActivityLiveBinding liveBinding = this.binding;
         if (liveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         FrameLayout container = liveBinding.container;
         Intrinsics.checkNotNullExpressionValue(container, "binding.container");
         container.setVisibility(View.VISIBLE);
         liveBinding = this.binding;
         if (liveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         LinearLayout state = liveBinding.loadingState;
         Intrinsics.checkNotNullExpressionValue(state, "binding.loadingState");
         state.setVisibility(View.GONE);
         liveBinding = this.binding;
         if (liveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
         }

         state = liveBinding.failedState;
         Intrinsics.checkNotNullExpressionValue(state, "binding.failedState");
         state.setVisibility(View.GONE);
         ChatUserStore.INSTANCE.setCurrentUser(restored.getCurrentUser());
         this.loadBlacklist();
      } else {
         this.loadBlacklist();
         // A full channel in the intent skips the network load. Otherwise the intent must carry
         // load info, and with neither extra the screen closes with a toast.
         final LiveChannelInfo channelInfo = this.getIntent().getParcelableExtra("CHANNEL_INFO");
         Intent intent = this.getIntent();
         if (channelInfo == null) {
            final LiveChannelLoadInfo loadInfo = intent.getParcelableExtra("CHANNEL_LOAD_INFO");
            if (loadInfo != null) {
               ActivityLiveBinding liveBinding = this.binding;
               if (liveBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
               }

               // Retry repeats the first load in mode 0, so a failed retry still finishes the
               // activity.
               liveBinding.retryButton.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public final void onClick(View view) {
                     LiveActivity.this.loadChannel(loadInfo.getSessionId(), loadInfo.isAudience(), 0);
                  }
               });
               this.loadChannel(loadInfo.getSessionId(), loadInfo.isAudience(), 0);
            } else {
               Toast.makeText(this.getApplicationContext(), "Data error.", Toast.LENGTH_SHORT).show();
               this.finish();
            }
         } else {
            // Defaults to false, so an intent without this extra opens on the broadcaster side of
            // showFragment.
            boolean isAudience = intent.getBooleanExtra("CHANNEL_AUDIENCE", false);
            this.currentChannel = channelInfo;
            int orientation;
            if (channelInfo.isPortrait()) {
               orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
               orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }

            this.setRequestedOrientation(orientation);
            ActivityLiveBinding liveBinding = this.binding;
            if (liveBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            FrameLayout container = liveBinding.container;
            Intrinsics.checkNotNullExpressionValue(container, "binding.container");
            container.setVisibility(View.VISIBLE);
            liveBinding = this.binding;
            if (liveBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            LinearLayout failedState = liveBinding.failedState;
            Intrinsics.checkNotNullExpressionValue(failedState, "binding.failedState");
            failedState.setVisibility(View.GONE);
            // Mode 0 here means that, for an audience, showFragment chooses between the HLS and
            // RTC fragments by the HLS toggle, related rooms and the owner's blocked state.
            this.showFragment(channelInfo, isAudience, 0);
         }
      }

      // While registered, running the hook leaves the RTC channel, finishes this activity and
      // unregisters itself, so it acts once. onStop also clears it when finishing.
      LeaveHookHolder.Companion.setOnLeave(new Runnable() {
         @Override
         public final void run() {
            AgoraManager.instance.getEngine().leaveChannel();
            LiveActivity.this.finish();
            LeaveHookHolder.Companion.setOnLeave((Runnable)null);
         }
      });
      RoomTracker.INSTANCE.reset();
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      Intrinsics.checkNotNullParameter(outState, "outState");
      super.onSaveInstanceState(outState);
      LiveChannelInfo channel = this.currentChannel;
      if (channel != null) {
         outState.putParcelable("CHANNEL_INFO", channel);
      }

   }

   @Override
   public void onStop() {
      super.onStop();
      if (this.isFinishing()) {
         ChatUserStore.INSTANCE.setActive(false);
         LeaveHookHolder.Companion.setOnLeave((Runnable)null);
      }

   }

   public final void showLoading() {
      ActivityLiveBinding liveBinding = this.binding;
      if (liveBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      LinearLayout loadingState = liveBinding.loadingState;
      Intrinsics.checkNotNullExpressionValue(loadingState, "binding.loadingState");
      loadingState.setVisibility(View.VISIBLE);
   }

   public final void hideLoading() {
      ActivityLiveBinding liveBinding = this.binding;
      if (liveBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      LinearLayout loadingState = liveBinding.loadingState;
      Intrinsics.checkNotNullExpressionValue(loadingState, "binding.loadingState");
      loadingState.setVisibility(View.GONE);
   }

   /**
    * Fetches a JSON array of user ids and adds each one to the store's blocked set. Errors are
    * ignored, and a result that arrives while finishing is dropped. showFragment reads the blocked
    * set when it runs, so it uses whatever has arrived by then.
    */
   public final void loadBlacklist() {
      LiveRoomApi.getLocalFollowedList(new ApiCallback() {
         @Override
         public void error(String code, String message, Object data) {
         }

         @Override
         public void success(String json) {
            if (!LiveActivity.this.isFinishing()) {
               boolean isEmpty = false;
               if (json != null && json.length() != 0) {
                  isEmpty = false;
               } else {
                  isEmpty = true;
               }

               // A null or empty body adds no one.
               if (!isEmpty) {
                  Object parsed = GApplication.getGson().fromJson(json, (new TypeToken<List<? extends String>>() {
                  }).getType());
                  Intrinsics.checkNotNullExpressionValue(parsed, "GApplication.getGson().f…g>>() {}.type\n          )");
                  for (String user : (List<String>)parsed) {
                     ChatUserStore.INSTANCE.addBlockedUser(user);
                  }
               }
            }

         }
      });
   }

   // mode: 0 opens the first channel, 1 switches to an HLS session, 2 switches to an RTC session
   public final void loadChannel(final String sessionId, final boolean isAudience, final int mode) {
      // Shows the loading panel and hides the failed panel before the request goes out.
      ActivityLiveBinding liveBinding = this.binding;
      if (liveBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      LinearLayout state = liveBinding.loadingState;
      Intrinsics.checkNotNullExpressionValue(state, "binding.loadingState");
      state.setVisibility(View.VISIBLE);
      liveBinding = this.binding;
      if (liveBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      state = liveBinding.failedState;
      Intrinsics.checkNotNullExpressionValue(state, "binding.failedState");
      state.setVisibility(View.GONE);
      // Both callbacks check isFinishing and isDestroyed first, because the response can arrive
      // after the activity has closed.
      LiveRoomApi.getLiveRoomChannelInfo(0, sessionId, new ApiCallback() {
         @Override
         public void error(String code, String message, Object data) {
            if (!LiveActivity.this.isFinishing() && !LiveActivity.this.isDestroyed()) {
               LiveActivity.this.onJoinFailed(mode);
            }

         }

         @Override
         public void success(String json) {
            if (!LiveActivity.this.isFinishing() && !LiveActivity.this.isDestroyed()) {
               boolean empty = false;
               if (json == null || json.length() == 0) {
                  empty = true;
               }

               // Every path other than a successful showFragment ends in onJoinFailed: an error
               // field, a null room, either mode check, an empty body, or a parse exception caught
               // below that falls through to the final call.
               if (!empty) {
                  try {
                     Object parsed = GApplication.getGson().fromJson(json, (new TypeToken<CreateRoomResponse>() {
                     }).getType());
                     Intrinsics.checkNotNullExpressionValue(parsed, "GApplication.getGson().f\u2026 }.type\n                )");
                     CreateRoomResponse response = (CreateRoomResponse)parsed;
                     if (response.error != null) {
                        LiveActivity.this.onJoinFailed(mode);
                     } else {
                        LiveChannelInfo room = TranscodingLayouts.INSTANCE.toBroadcastRoom(response);
                        if (room != null) {
                           // For example, with the HLS toggle off, an HLS switch fails even though
                           // the room itself loaded.
                           if (mode == 1 && (!FeatureToggles.INSTANCE.isHlsEnabled() || room.getRelatedRooms().isEmpty())) {
                              LiveActivity.this.onJoinFailed(mode);
                              return;
                           }

                           // Reuses the empty variable to hold the mode 2 check: a switch to an
                           // RTC session needs a non-empty stream url.
                           if (mode == 2 && room.getStreamUrl().length() == 0) {
                              empty = true;
                           } else {
                              empty = false;
                           }

                           if (empty) {
                              LiveActivity.this.onJoinFailed(mode);
                              return;
                           }

                           FrameLayout container = LiveActivity.this.getBinding().container;
                           Intrinsics.checkNotNullExpressionValue(container, "binding.container");
                           container.setVisibility(View.VISIBLE);
                           LinearLayout failedState = LiveActivity.this.getBinding().failedState;
                           Intrinsics.checkNotNullExpressionValue(failedState, "binding.failedState");
                           failedState.setVisibility(View.GONE);
                           int orientation;
                           if (room.isPortrait()) {
                              orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                           } else {
                              orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                           }

                           LiveActivity.this.setRequestedOrientation(orientation);
                           // Records the owner id of each room that is actually shown.
                           RoomTracker.INSTANCE.track(room.getOwner().getId());
                           LiveActivity.this.showFragment(room, isAudience, mode);
                        } else {
                           LiveActivity.this.onJoinFailed(mode);
                        }
                     }

                     // Skips the fallback failure below; it is reached only when no exception was
                     // thrown.
                     return;
                  } catch (Exception ignored) {
                  }
               }

               // Reached for a null or empty body or after a parse exception.
               LiveActivity.this.onJoinFailed(mode);
            }

         }
      });
   }

   public final void showFragment(LiveChannelInfo channel, boolean isAudience, int mode) {
      // The engine app id and RTM client are both chosen by the channel's app id before the new
      // fragment is committed.
      AgoraManager.instance.setAppId(channel.getAppId());
      RtmClientManager.INSTANCE.selectClient(channel.getAppId());
      // Cleared before the fragment is chosen, so a pending switch ends as soon as its room is
      // accepted.
      this.switching = false;
      if (!isAudience) {
         // Only a broadcaster marks the chat store active; an audience member leaves the flag as
         // it was.
         ChatUserStore.INSTANCE.setActive(true);
      }

      Fragment fragment;
      if (channel.isLocked()) {
         // Only ever set to true here, for locked channels.
         ChatUserStore.INSTANCE.setAudienceMode(true);
      }

      ChatUserStore.INSTANCE.setCurrentUser(channel.getCurrentUser());
      this.currentChannel = channel;
      // For an audience: an HLS channel gets the HLS fragment; a viewer who owns the room gets the
      // owner fragment; a switch picks RTC (mode 2) or HLS (mode 1). Otherwise HLS is used only if
      // the toggle is on, related rooms exist and the owner is not blocked. For example, a mode 0
      // open of a non-HLS room with related rooms but a blocked owner gets AudienceFragment.
      if (isAudience) {
         if (channel.isHls()) {
            fragment = new HlsAudienceFragment();
         } else if (Intrinsics.areEqual(channel.getCurrentUser().getId(), channel.getOwner().getId())) {
            fragment = new AudienceOwnerFragment();
         } else if (mode == 2) {
            fragment = new AudienceFragment();
         } else if (mode == 1) {
            fragment = new HlsAudienceFragment();
         } else if (FeatureToggles.INSTANCE.isHlsEnabled() && !channel.getRelatedRooms().isEmpty() && !ChatUserStore.INSTANCE.isBlocked(channel.getOwner().getId())) {
            fragment = new HlsAudienceFragment();
         } else {
            fragment = new AudienceFragment();
         }
      } else if (channel.isBroadcast()) {
         fragment = new BroadcastFragment();
      } else {
         fragment = new BroadcastOwnerFragment();
      }

      Bundle arguments = new Bundle();
      // Uses the same CHANNEL_INFO key as the intent and the saved state.
      arguments.putParcelable("CHANNEL_INFO", channel);
      fragment.setArguments(arguments);
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      // Replace drops whatever fragment was in the container before adding this one.
      transaction.replace(R.id.container, fragment);
      // A load that ends after the state was saved still shows its room; a recreation from that
      // state brings back the room shown before, or on a first open loads the room again.
      transaction.commitAllowingStateLoss();
   }

   /**
    * Mode 0 has no earlier room to fall back to, so the screen closes. A failed switch keeps the
    * current room and only hides the loading panel. Both cases clear switching, so a new switch
    * can start.
    */
   public final void onJoinFailed(int mode) {
      if (mode == 0) {
         Toast.makeText(this.getApplicationContext(), R.string.live_is_finish, Toast.LENGTH_SHORT).show();
         this.finish();
      } else {
         this.hideLoading();
         Toast.makeText(this.getApplicationContext(), R.string.switch_live_is_failed, Toast.LENGTH_SHORT).show();
      }

      this.switching = false;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Builds the ready-channel intent, which skips the network load; isAudience goes in
       * CHANNEL_AUDIENCE.
       */
      public final Intent createIntent(Context context, LiveChannelInfo channelInfo, boolean isAudience) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(channelInfo, "channelInfo");
         Intent intent = new Intent(context, LiveActivity.class);
         intent.putExtra("CHANNEL_INFO", channelInfo);
         intent.putExtra("CHANNEL_AUDIENCE", isAudience);
         return intent;
      }

      /**
       * Builds the load intent, which carries no audience extra; the session id and the audience
       * flag come from the load info.
       */
      public final Intent createLoadIntent(Context context, LiveChannelLoadInfo channelLoadInfo) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(channelLoadInfo, "channelLoadInfo");
         Intent intent = new Intent(context, LiveActivity.class);
         intent.putExtra("CHANNEL_LOAD_INFO", channelLoadInfo);
         return intent;
      }
   }
}
