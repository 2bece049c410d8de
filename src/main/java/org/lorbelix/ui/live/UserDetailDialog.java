/*
 * Shows a user's profile card as a centred dialog with follow, add-friend, mute and kick actions.
 * Callers build it through Companion.newInstance, and onViewCreated reads that argument bundle to
 * bind a parcelled User or fetch one by id, wire the buttons, start the view-model observers and
 * show or hide the mute and kick rows. Follow goes straight to LiveRoomApi and ChatUserStore and
 * flips the button before the reply arrives. Add-friend and mute are asked of UserDetailViewModel,
 * whose LoadState LiveData drives each button's text, enabled state and spinner. The dialog
 * reports to its host only through the onMuteChanged and onUserAction callbacks, which must be set
 * before a mute event or a kick confirmation to have any effect. The binding field is filled in
 * onCreateView and is read by nearly every method, so none of them can run before the view exists.
 */
package org.lorbelix.ui.live;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Set;

import org.lorbelix.GApplication;
import org.lorbelix.persistence.User;
import org.lorbelix.ui.live.dialog.CenterConfirmDialog;

import unnamed.ApiCallback;
import unnamed.ChatUserStore;
import unnamed.DialogLiveRoomUserDetailBinding;
import unnamed.EmojiImageBinder;
import unnamed.EventObserver;
import unnamed.LiveRoomApi;
import unnamed.LoadState;
import unnamed.UserDetailViewModel;
import unnamed.UserInfoResponse;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserDetailDialog extends DialogFragment {
   /**
    * Single companion instance. Its newInstance builders put all inputs in the argument bundle,
    * which the framework keeps when it re-creates the fragment, so onViewCreated reads them back
    * instead of taking constructor parameters.
    */
   public static final UserDetailDialog.Companion FACTORY = new UserDetailDialog.Companion((DefaultConstructorMarker)null);
   /**
    * Emptied by clearCache from onDestroyView; when it is null, clearCache skips it.
    */
   public HashMap viewCache;
   /**
    * Assigned in onCreateView. Each read checks for null and throws
    * UninitializedPropertyAccessException, so any access before the view is inflated fails instead
    * of returning null.
    */
   public DialogLiveRoomUserDetailBinding binding;
   /**
    * Both flags come from CAN_KICK and CAN_MUTE in onViewCreated and are false when the key is
    * absent. They only decide whether the kick and mute buttons and their dividers are visible.
    */
   public boolean canKick;
   public boolean canMute;
   /**
    * Disposed in onDestroyView when non-null, which ties its lifetime to the view.
    */
   public Disposable disposable;
   /**
    * Set to true when a follow or unfollow request is sent and back to false in that request's
    * callback; while it is true, toggleFollow ignores further taps.
    */
   public boolean followPending;
   /**
    * Read from IS_OWNER; it picks which confirmation message the kick dialog shows.
    */
   public boolean isOwner;
   /**
    * Host callback that receives the user and the new muted flag when the view model signals a
    * mute change; when it is left null, the event is dropped.
    */
   public Function2<? super User, ? super Boolean, Unit> onMuteChanged;
   /**
    * Host callback that receives the user once the kick confirmation is accepted; the dialog
    * itself sends no kick request.
    */
   public Function1<? super User, Unit> onUserAction;
   /**
    * Passed to the view model together with the user in bindUser, so setSessionIds must run before
    * the user is bound; if it is unset, null is passed.
    */
   public Set<String> sessionIds;
   /**
    * The user being shown. It is null until bound from the arguments or by loadUser, and every
    * click handler that needs it does nothing while it is null.
    */
   public User user;
   /**
    * Resolved on the first getViewModel call; after that the same UserDetailViewModel instance is
    * returned.
    */
   public final Lazy viewModelLazy;

   public UserDetailDialog() {
      super();
      // The producer returns this fragment, so ViewModelStoreProvider reads the fragment's own
      // store lazily, when the view model is first requested rather than during construction. The
      // null factory producer selects the default factory.
      FragmentProvider ownerProducer = new FragmentProvider(this);
      this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(UserDetailViewModel.class), new ViewModelStoreProvider(ownerProducer), null);
   }

   /**
    * Non-null accessor for the binding, used by code that runs after onCreateView, such as the
    * observers and network callbacks.
    */
   public final DialogLiveRoomUserDetailBinding getBinding() {
      DialogLiveRoomUserDetailBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      return binding;
   }

   public void clearCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Both getters only narrow the stored wildcard types, so the callbacks can be invoked with a
    * User and a Boolean.
    */
   public final Function2<User, Boolean, Unit> getOnMuteChanged() {
      return (Function2<User, Boolean, Unit>)this.onMuteChanged;
   }

   public final Function1<User, Unit> getOnUserAction() {
      return (Function1<User, Unit>)this.onUserAction;
   }

   public final UserDetailViewModel getViewModel() {
      return (UserDetailViewModel)this.viewModelLazy.getValue();
   }

   /**
    * followPending blocks repeated taps until the first request answers. The store and the button
    * flip at once, without waiting for the reply; the callbacks hide the spinner and release the
    * flag, and a failure flips the store and the button back. A user who is not logged in gets a
    * long toast and no request is made.
    */
   public final void toggleFollow(String userId) {
      // Login is checked before followPending, so a logged-out tap neither shows the spinner nor
      // sets the flag.
      if (!ChatUserStore.INSTANCE.isLoggedIn()) {
         Toast.makeText(this.getContext(), this.getString(org.galrino.gtvapp.R.string.send_message_must_login), Toast.LENGTH_LONG).show();
      } else if (!this.followPending && ChatUserStore.INSTANCE.isLoggedIn()) {
         this.followPending = true;
         DialogLiveRoomUserDetailBinding binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // The spinner stays visible from here until one of the callbacks hides it.
         ProgressBar progress = binding.followProgress;
         Intrinsics.checkNotNullExpressionValue(progress, "binding.followProgress");
         progress.setVisibility(View.VISIBLE);
         // The store decides the direction, not the button text: a user already in the store is
         // unfollowed, and anyone else is followed.
         if (ChatUserStore.INSTANCE.isFollowing(userId)) {
            LiveRoomApi.unfollow(userId, new ApiCallback() {
               @Override
               public void error(String code, String message, Object data) {
                  // The server still has the follow, so the store and the button get it back.
                  ChatUserStore.INSTANCE.addFollowing(userId);
                  // Once the dialog is detached the views are left alone, but the store rollback
                  // above still runs.
                  if (!UserDetailDialog.this.isDetached()) {
                     ProgressBar progress = UserDetailDialog.this.getBinding().followProgress;
                     Intrinsics.checkNotNullExpressionValue(progress, "binding.followProgress");
                     progress.setVisibility(View.GONE);
                     UserDetailDialog.this.followPending = false;
                     UserDetailDialog.this.updateFollowButton(true);
                  }

               }

               @Override
               public void success(String body) {
                  // Success keeps the state that was set right after the request was sent, and
                  // only ends the pending phase.
                  if (!UserDetailDialog.this.isDetached()) {
                     ProgressBar progress = UserDetailDialog.this.getBinding().followProgress;
                     Intrinsics.checkNotNullExpressionValue(progress, "binding.followProgress");
                     progress.setVisibility(View.GONE);
                     UserDetailDialog.this.followPending = false;
                  }

               }
            });
            // These lines run right after the request is issued, before any reply. For example, a
            // followed user is removed from the store and the button switches to plus_follow text
            // at once; a later error re-adds the id and restores un_follow.
            ChatUserStore.INSTANCE.removeFollowing(userId);
            this.updateFollowButton(false);
         } else {
            LiveRoomApi.follow(userId, new ApiCallback() {
               @Override
               public void error(String code, String message, Object data) {
                  // Not followed on the server: the store and the button go back.
                  ChatUserStore.INSTANCE.removeFollowing(userId);
                  if (!UserDetailDialog.this.isDetached()) {
                     ProgressBar progress = UserDetailDialog.this.getBinding().followProgress;
                     Intrinsics.checkNotNullExpressionValue(progress, "binding.followProgress");
                     progress.setVisibility(View.GONE);
                     UserDetailDialog.this.followPending = false;
                     UserDetailDialog.this.updateFollowButton(false);
                  }

               }

               @Override
               public void success(String body) {
                  if (!UserDetailDialog.this.isDetached()) {
                     ProgressBar progress = UserDetailDialog.this.getBinding().followProgress;
                     Intrinsics.checkNotNullExpressionValue(progress, "binding.followProgress");
                     progress.setVisibility(View.GONE);
                     UserDetailDialog.this.followPending = false;
                  }

               }
            });
            // Mirrors the unfollow branch: the id is added and the button reads un_follow
            // immediately, and only an error undoes it.
            ChatUserStore.INSTANCE.addFollowing(userId);
            this.updateFollowButton(true);
         }
      }

   }

   /**
    * Safe to call before the dialog or window exists; it then does nothing. Height wraps content
    * and the window is centred.
    */
   public final void updateWindowSize() {
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            Point size = new Point();
            Intrinsics.checkNotNullExpressionValue(window, "it");
            WindowManager windowManager = window.getWindowManager();
            Intrinsics.checkNotNullExpressionValue(windowManager, "it.windowManager");
            Display display = windowManager.getDefaultDisplay();
            Intrinsics.checkNotNullExpressionValue(display, "it.windowManager.defaultDisplay");
            // getSize fills the point with the display's width and height in pixels; only the
            // width is used below.
            display.getSize(size);
            Resources resources = this.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // Nearly full width in portrait, half the screen width otherwise.
            int width;
            // For example, 1080 px wide in portrait gives (int)(1080 * 0.915) = 988, and 2340 px
            // in landscape gives 1170.
            if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
               width = (int)((double)size.x * 0.915D);
            } else {
               width = (int)((double)size.x * 0.5D);
            }

            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
         }
      }

   }

   /**
    * Binds a user into the views and shared state in a fixed order: the data-binding variable, the
    * user field, the view model with the current sessionIds, the avatar image, then the follow
    * state. It is called both for a parcelled user and after loadUser parses a reply, and it needs
    * the binding, so it cannot run before onCreateView.
    */
   public final void bindUser(User user) {
      DialogLiveRoomUserDetailBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      binding.setUser(user);
      this.user = user;
      this.getViewModel().setUser(user, this.sessionIds);
      DialogLiveRoomUserDetailBinding avatarBinding = this.binding;
      if (avatarBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      ImageView avatar = avatarBinding.avatar;
      Intrinsics.checkNotNullExpressionValue(avatar, "binding.avatar");
      EmojiImageBinder.loadImage(avatar, user.getHeadPic(), true);
      // The server's followedByMe flag overwrites whatever ChatUserStore held for this id, so the
      // store and the button both start from the fetched state.
      if (user.getFollowedByMe()) {
         ChatUserStore.INSTANCE.addFollowing(user.getId());
      } else {
         ChatUserStore.INSTANCE.removeFollowing(user.getId());
      }

      // Reads the state back from the store that was just written, which gives un_follow text when
      // followedByMe was true and plus_follow otherwise.
      this.updateFollowButton(ChatUserStore.INSTANCE.isFollowing(user.getId()));
   }

   /**
    * Three outcomes end in a short loading_error toast followed by dismiss(): a request error, an
    * empty or null body, and a parsed response with no user. Nothing runs once the dialog is
    * closed or removed.
    */
   public final void loadUser(String userId) {
      LiveRoomApi.userInfo(userId, new ApiCallback() {
         @Override
         public void error(String code, String message, Object data) {
            // Replies that arrive after the dialog has left its fragment manager are dropped, with
            // no toast and no dismiss.
            if (UserDetailDialog.this.isAdded()) {
               Toast.makeText(UserDetailDialog.this.getContext(), org.galrino.gtvapp.R.string.loading_error, Toast.LENGTH_SHORT).show();
               UserDetailDialog.this.dismiss();
            }

         }

         @Override
         public void success(String body) {
            if (UserDetailDialog.this.isAdded()) {
               boolean empty;
               // A null body and a zero-length body take the same error path.
               if (body != null && body.length() != 0) {
                  empty = false;
               } else {
                  empty = true;
               }

               if (empty) {
                  Toast.makeText(UserDetailDialog.this.getContext(), org.galrino.gtvapp.R.string.loading_error, Toast.LENGTH_SHORT).show();
                  UserDetailDialog.this.dismiss();
               } else {
                  // ResponseTypeToken supplies the generic type, so Gson builds a UserInfoResponse
                  // directly.
                  Object parsed = GApplication.getGson().fromJson(body, (new ResponseTypeToken()).getType());
                  // A null result from Gson throws NullPointerException here, so only a non-null
                  // response reaches the user check.
                  Intrinsics.checkNotNullExpressionValue(parsed, "GApplication.getGson().f\u2026) {\n              }.type)");
                  if (((UserInfoResponse)parsed).getUser() != null) {
                     UserDetailDialog.this.bindUser(((UserInfoResponse)parsed).getUser());
                  } else {
                     Toast.makeText(UserDetailDialog.this.getContext(), org.galrino.gtvapp.R.string.loading_error, Toast.LENGTH_SHORT).show();
                     UserDetailDialog.this.dismiss();
                  }
               }
            }

         }
      });
   }

   /**
    * Must be set before the view model fires a mute change, because the handler reads it at event
    * time.
    */
   public final void setOnMuteChanged(Function2<? super User, ? super Boolean, Unit> onMuteChanged) {
      this.onMuteChanged = onMuteChanged;
   }

   /**
    * Takes effect only if called before bindUser, which copies the set into the view model.
    */
   public final void setSessionIds(Set<String> sessionIds) {
      this.sessionIds = sessionIds;
   }

   /**
    * Read when the kick confirmation is accepted; setting it after an earlier confirmation has no
    * effect on that confirmation.
    */
   public final void setOnUserAction(Function1<? super User, Unit> onUserAction) {
      this.onUserAction = onUserAction;
   }

   /**
    * Registers three observers against the view lifecycle owner, so they stop delivering when the
    * view is destroyed. getViewLifecycleOwner throws if no view exists yet, so this must run after
    * onCreateView; onViewCreated calls it after wiring the listeners.
    */
   public final void observeViewModel() {
      // Add-friend state: Loading disables the button and shows the spinner, Success maps the
      // integer code to a label, and any other state resets the button to sendable and shows
      // apply_friends_error.
      this.getViewModel().getAddFriendState().observe(this.getViewLifecycleOwner(), new Observer() {
         public final void onChanged(LoadState<Integer> state) {
            if (state instanceof LoadState.Success) {
               ProgressBar progress;
               Button button;
               // 0: request can be sent, 1: request pending, 2: already friends
               switch(((Number)((LoadState.Success)state).getData()).intValue()) {
               // Every known code hides the spinner. A code other than 0, 1 or 2 matches no case
               // and leaves the views as they were.
               case 0:
                  progress = UserDetailDialog.this.getBinding().addFriendProgress;
                  Intrinsics.checkNotNullExpressionValue(progress, "binding.addFriendProgress");
                  progress.setVisibility(View.GONE);
                  button = UserDetailDialog.this.getBinding().addFriend;
                  Intrinsics.checkNotNullExpressionValue(button, "binding.addFriend");
                  button.setEnabled(true);
                  UserDetailDialog.this.getBinding().addFriend.setText(org.galrino.gtvapp.R.string.profile_add_friends);
                  break;
               case 1:
                  progress = UserDetailDialog.this.getBinding().addFriendProgress;
                  Intrinsics.checkNotNullExpressionValue(progress, "binding.addFriendProgress");
                  progress.setVisibility(View.GONE);
                  button = UserDetailDialog.this.getBinding().addFriend;
                  Intrinsics.checkNotNullExpressionValue(button, "binding.addFriend");
                  button.setEnabled(false);
                  UserDetailDialog.this.getBinding().addFriend.setText(org.galrino.gtvapp.R.string.profile_add_friends_applying);
                  break;
               case 2:
                  progress = UserDetailDialog.this.getBinding().addFriendProgress;
                  Intrinsics.checkNotNullExpressionValue(progress, "binding.addFriendProgress");
                  progress.setVisibility(View.GONE);
                  button = UserDetailDialog.this.getBinding().addFriend;
                  Intrinsics.checkNotNullExpressionValue(button, "binding.addFriend");
                  button.setEnabled(false);
                  UserDetailDialog.this.getBinding().addFriend.setText(org.galrino.gtvapp.R.string.already_friends);
               }
            } else if (state instanceof LoadState.Loading) {
               Button button = UserDetailDialog.this.getBinding().addFriend;
               Intrinsics.checkNotNullExpressionValue(button, "binding.addFriend");
               button.setEnabled(false);
               ProgressBar progress = UserDetailDialog.this.getBinding().addFriendProgress;
               Intrinsics.checkNotNullExpressionValue(progress, "binding.addFriendProgress");
               progress.setVisibility(View.VISIBLE);
            } else {
               ProgressBar progress = UserDetailDialog.this.getBinding().addFriendProgress;
               Intrinsics.checkNotNullExpressionValue(progress, "binding.addFriendProgress");
               progress.setVisibility(View.GONE);
               Button button = UserDetailDialog.this.getBinding().addFriend;
               Intrinsics.checkNotNullExpressionValue(button, "binding.addFriend");
               button.setEnabled(true);
               UserDetailDialog.this.getBinding().addFriend.setText(org.galrino.gtvapp.R.string.profile_add_friends);
               Toast.makeText(UserDetailDialog.this.getContext(), org.galrino.gtvapp.R.string.apply_friends_error, Toast.LENGTH_SHORT).show();
            }

         }

         @Override
         public void onChanged(Object value) {
            // Bridge for the raw Observer type: LiveData delivers an Object, which is cast to
            // LoadState and passed to the typed method; a value of any other type throws
            // ClassCastException.
            this.onChanged((LoadState)value);
         }
      });
      // Mute state: the Success value is true when the user is muted. Loading and the error branch
      // mirror the add-friend handling, except that the error branch keeps the current label.
      this.getViewModel().getMuteState().observe(this.getViewLifecycleOwner(), new Observer() {
         public final void onChanged(LoadState<Boolean> state) {
            if (state instanceof LoadState.Success) {
               ProgressBar progress = UserDetailDialog.this.getBinding().muteUserProgress;
               Intrinsics.checkNotNullExpressionValue(progress, "binding.muteUserProgress");
               progress.setVisibility(View.GONE);
               Button button = UserDetailDialog.this.getBinding().muteUser;
               Intrinsics.checkNotNullExpressionValue(button, "binding.muteUser");
               button.setEnabled(true);
               button = UserDetailDialog.this.getBinding().muteUser;
               Intrinsics.checkNotNullExpressionValue(button, "binding.muteUser");
               LoadState.Success<Boolean> success = (LoadState.Success)state;
               // Selection changes only when it differs. For example, data true with an unselected
               // button selects it and sets profile_muted_user, while data false sets
               // profile_mute_user.
               if (button.isSelected() != success.getData().booleanValue()) {
                  button = UserDetailDialog.this.getBinding().muteUser;
                  Intrinsics.checkNotNullExpressionValue(button, "binding.muteUser");
                  button.setSelected(success.getData().booleanValue());
               }

               int textRes;
               if (success.getData().booleanValue()) {
                  textRes = org.galrino.gtvapp.R.string.profile_muted_user;
               } else {
                  textRes = org.galrino.gtvapp.R.string.profile_mute_user;
               }

               UserDetailDialog.this.getBinding().muteUser.setText(textRes);
            } else if (state instanceof LoadState.Loading) {
               Button button = UserDetailDialog.this.getBinding().muteUser;
               Intrinsics.checkNotNullExpressionValue(button, "binding.muteUser");
               button.setEnabled(false);
               ProgressBar progress = UserDetailDialog.this.getBinding().muteUserProgress;
               Intrinsics.checkNotNullExpressionValue(progress, "binding.muteUserProgress");
               progress.setVisibility(View.VISIBLE);
            } else {
               // On error the button is re-enabled but its selection and text stay, so it still
               // shows the last known state.
               ProgressBar progress = UserDetailDialog.this.getBinding().muteUserProgress;
               Intrinsics.checkNotNullExpressionValue(progress, "binding.muteUserProgress");
               progress.setVisibility(View.GONE);
               Button button = UserDetailDialog.this.getBinding().muteUser;
               Intrinsics.checkNotNullExpressionValue(button, "binding.muteUser");
               button.setEnabled(true);
               Toast.makeText(UserDetailDialog.this.getContext(), org.galrino.gtvapp.R.string.mute_user_error, Toast.LENGTH_SHORT).show();
            }

         }

         @Override
         public void onChanged(Object value) {
            this.onChanged((LoadState)value);
         }
      });

      // Adapts the Kotlin Function1 interface to handle(boolean), so EventObserver can deliver
      // mute-change values to the host callback.
      final class MuteChangeHandler extends Lambda implements Function1 {
         public MuteChangeHandler() {
            super(1);
         }

         /**
          * Forwards the value only when a user is bound and onMuteChanged is set; otherwise the
          * value is dropped.
          */
         public final void handle(boolean muted) {
            User user = UserDetailDialog.this.user;
            if (user != null) {
               Function2<User, Boolean, Unit> callback = UserDetailDialog.this.getOnMuteChanged();
               if (callback != null) {
                  callback.invoke(user, muted);
               }
            }

         }

         @Override
         public Object invoke(Object value) {
            // The value arrives boxed and is unboxed for handle; the returned Unit satisfies
            // Function1.
            this.handle((Boolean)value);
            return Unit.INSTANCE;
         }
      }
      // Unlike the two state observers, this one passes a mute change outward to the host instead
      // of updating views.
      this.getViewModel().getMuteChangedEvent().observe(this.getViewLifecycleOwner(), new EventObserver<>(new MuteChangeHandler()));
   }

   /**
    * Changes only the follow button's text, not its enabled or selected state: true gives
    * un_follow and false gives plus_follow.
    */
   public final void updateFollowButton(boolean following) {
      DialogLiveRoomUserDetailBinding binding;
      Button button;
      int textRes;
      if (following) {
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         button = binding.follow;
         textRes = org.galrino.gtvapp.R.string.un_follow;
      } else {
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         button = binding.follow;
         textRes = org.galrino.gtvapp.R.string.plus_follow;
      }

      button.setText(textRes);
   }

   /**
    * The width depends on orientation, so a rotation recomputes it. For example, a display
    * reporting 1080 px wide in portrait and 2340 px in landscape moves the width from 988 to 1170
    * pixels.
    */
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      Intrinsics.checkNotNullParameter(newConfig, "newConfig");
      super.onConfigurationChanged(newConfig);
      this.updateWindowSize();
   }

   /**
    * Calling setStyle here, before the dialog is created, removes the title bar and applies the
    * transparent background dialog theme.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setStyle(DialogFragment.STYLE_NO_TITLE, org.galrino.gtvapp.R.style.TransparentBackgroundDialog);
   }

   /**
    * Inflates the layout without attaching it to the container, because the framework places a
    * DialogFragment's view in the dialog's window. It stores the binding for all later reads and
    * returns its root.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      DialogLiveRoomUserDetailBinding binding = DialogLiveRoomUserDetailBinding.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(binding, "DialogLiveRoomUserDetail\u2026flater, container, false)");
      this.binding = binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      View root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   /**
    * Releases the disposable and empties the cache when the view goes away.
    */
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      Disposable disposable = this.disposable;
      if (disposable != null) {
         disposable.dispose();
      }

      this.clearCache();
   }

   /**
    * The window exists by onStart, so sizing is applied here on every start as well as on
    * configuration changes.
    */
   @Override
   public void onStart() {
      super.onStart();
      this.updateWindowSize();
   }

   /**
    * Without arguments the dialog does not set up at all and dismiss() is called. A parcelled USER
    * wins over USER_ID. An empty or missing USER_ID calls dismiss() and returns before any listener
    * is wired.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         // Missing boolean keys read as false, so an absent CAN_MUTE hides the mute row.
         this.canMute = arguments.getBoolean("CAN_MUTE");
         this.canKick = arguments.getBoolean("CAN_KICK");
         this.isOwner = arguments.getBoolean("IS_OWNER");
         // SESSION_ID goes to the view model before any user is bound, and it may be null.
         this.getViewModel().setSessionId(arguments.getString("SESSION_ID"));
         // A parcelled user is shown at once, with no network request.
         User parcelUser = arguments.getParcelable("USER");
         if (parcelUser != null) {
            this.user = parcelUser;
            this.bindUser(parcelUser);
         } else {
            String userId = arguments.getString("USER_ID");
            boolean missingId;
            if (userId != null && userId.length() != 0) {
               missingId = false;
            } else {
               missingId = true;
            }

            // Returning here skips every click listener, the observers and the mute and kick
            // visibility setup.
            if (missingId) {
               this.dismiss();
               return;
            }

            // loadUser returns before the reply arrives. Until bindUser runs from its callback,
            // user stays null and the buttons do nothing.
            this.loadUser(userId);
         }

         DialogLiveRoomUserDetailBinding binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               UserDetailDialog.this.dismiss();
            }
         });
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // Reads the user at click time, so a user bound later by loadUser is picked up.
         binding.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               User user = UserDetailDialog.this.user;
               if (user != null) {
                  UserDetailDialog.this.toggleFollow(user.getId());
               }

            }
         });
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         binding.addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               FragmentActivity activity = UserDetailDialog.this.getActivity();
               if (activity != null) {
                  // A logged-out tap shows a short toast, unlike the long one from toggleFollow. A
                  // null activity means no toast and no request.
                  if (ChatUserStore.INSTANCE.isLoggedIn()) {
                     User user = UserDetailDialog.this.user;
                     if (user != null) {
                        UserDetailDialog.this.getViewModel().addFriend(user.getId());
                     }
                  } else {
                     Toast.makeText(activity, org.galrino.gtvapp.R.string.send_message_must_login, Toast.LENGTH_SHORT).show();
                  }
               }

            }
         });
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         // The view model owns the mute request; the result comes back through the mute state
         // observer, not here.
         binding.muteUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               User user = UserDetailDialog.this.user;
               if (user != null) {
                  UserDetailDialog.this.getViewModel().toggleMute(user.getId());
               }

            }
         });
         binding = this.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         binding.kickUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               // A fresh confirmation dialog is created on each tap and shown in the child
               // fragment manager under the tag kick-off.
               CenterConfirmDialog confirmDialog = new CenterConfirmDialog();
               confirmDialog.setTitleRes(org.galrino.gtvapp.R.string.kick_user_confirm_title);
               int messageRes;
               if (UserDetailDialog.this.isOwner) {
                  messageRes = org.galrino.gtvapp.R.string.kick_user_confirm_content;
               } else {
                  messageRes = org.galrino.gtvapp.R.string.kick_user_confirm_content_2;
               }

               confirmDialog.setMessageRes(messageRes);

               // Runs on confirm and hands the user to onUserAction; with no user or no callback,
               // confirming does nothing.
               final class KickConfirmAction extends Lambda implements Function0 {
                  public KickConfirmAction() {
                     super(0);
                  }

                  public final void kick() {
                     User user = UserDetailDialog.this.user;
                     if (user != null) {
                        Function1<User, Unit> action = UserDetailDialog.this.getOnUserAction();
                        if (action != null) {
                           action.invoke(user);
                        }
                     }

                  }

                  @Override
                  public Object invoke() {
                     this.kick();
                     return Unit.INSTANCE;
                  }
               }
               confirmDialog.setOnConfirm(new KickConfirmAction());
               confirmDialog.show(UserDetailDialog.this.getChildFragmentManager(), "kick-off");
            }
         });
         // Observers are attached only on the argument path that got this far, and only after the
         // listeners are wired.
         this.observeViewModel();
         View divider;
         Button button;
         // Each flag sets its button and divider together, both VISIBLE or both GONE.
         if (this.canMute) {
            button = this.getBinding().muteUser;
            Intrinsics.checkNotNullExpressionValue(button, "binding.muteUser");
            button.setVisibility(View.VISIBLE);
            divider = this.getBinding().muteDivider;
            Intrinsics.checkNotNullExpressionValue(divider, "binding.muteDivider");
            divider.setVisibility(View.VISIBLE);
         } else {
            button = this.getBinding().muteUser;
            Intrinsics.checkNotNullExpressionValue(button, "binding.muteUser");
            button.setVisibility(View.GONE);
            divider = this.getBinding().muteDivider;
            Intrinsics.checkNotNullExpressionValue(divider, "binding.muteDivider");
            divider.setVisibility(View.GONE);
         }

         if (this.canKick) {
            button = this.getBinding().kickUser;
            Intrinsics.checkNotNullExpressionValue(button, "binding.kickUser");
            button.setVisibility(View.VISIBLE);
            divider = this.getBinding().kickDivider;
            Intrinsics.checkNotNullExpressionValue(divider, "binding.kickDivider");
            divider.setVisibility(View.VISIBLE);
         } else {
            button = this.getBinding().kickUser;
            Intrinsics.checkNotNullExpressionValue(button, "binding.kickUser");
            button.setVisibility(View.GONE);
            divider = this.getBinding().kickDivider;
            Intrinsics.checkNotNullExpressionValue(divider, "binding.kickDivider");
            divider.setVisibility(View.GONE);
         }
      } else {
         this.dismiss();
      }

   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Shortcut that passes only the user's id, with kick disabled and owner false, so the dialog
       * fetches the user through loadUser instead of binding this object.
       */
      public final UserDetailDialog newInstance(User user, boolean canMute, String sessionId) {
         Intrinsics.checkNotNullParameter(user, "user");
         return this.newInstance(user.getId(), canMute, false, false, sessionId);
      }

      /**
       * Writes the keys that onViewCreated reads. USER is never put here, so dialogs from this
       * factory always take the USER_ID path.
       */
      public final UserDetailDialog newInstance(String userId, boolean canMute, boolean canKick, boolean isOwner, String sessionId) {
         // A null userId throws at once; an empty one is accepted here and leads onViewCreated to
         // dismiss.
         Intrinsics.checkNotNullParameter(userId, "userId");
         UserDetailDialog dialog = new UserDetailDialog();
         Bundle bundle = new Bundle();
         bundle.putString("USER_ID", userId);
         bundle.putBoolean("CAN_MUTE", canMute);
         bundle.putBoolean("CAN_KICK", canKick);
         bundle.putBoolean("IS_OWNER", isOwner);
         bundle.putString("SESSION_ID", sessionId);
         dialog.setArguments(bundle);
         return dialog;
      }
   }
}
