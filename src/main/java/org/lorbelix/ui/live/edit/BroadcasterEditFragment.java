/*
 * Shows a bottom-sheet panel for one broadcaster in a live room, with that user's avatar and
 * nickname and actions to toggle fullscreen, toggle mute, kick, or close. The caller must supply
 * the target through setUser and may set the listener, the initial fullscreen and muted flags, and
 * a visibility callback before the sheet is shown. onCreateView inflates the binding.
 * onViewCreated then checks the target, starts the user load, wires the buttons and fills in the
 * labels. Each button reports its action to BroadcasterActionListener and then closes the sheet
 * through dismissAndNotify. The window is re-laid out on start and on every configuration change.
 */
package org.lorbelix.ui.live.edit;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import org.lorbelix.persistence.SimpleUser;
import org.lorbelix.persistence.SimpleUserManager;
import org.lorbelix.ui.widget.dialog.BottomSheetFragment;

import unnamed.EmojiImageBinder;
import unnamed.Result;
import unnamed.Success;
import unnamed.DialogLiveRoomBroadcasterEditBinding;

public final class BroadcasterEditFragment extends BottomSheetFragment {

	/**
	 * Receives the fullscreen, mute and kick actions. When it is null the buttons still update the
	 * local flags and close the sheet, but nothing is reported.
	 */
	public BroadcasterActionListener listener;
	/**
	 * Current mute state of the target. It is flipped before onMuteToggled is called, so the
	 * listener receives the new value.
	 */
	public boolean muted;
	/**
	 * Current fullscreen state of the target. It is flipped before onFullscreenToggled is called,
	 * so the listener receives the new value.
	 */
	public boolean fullscreen;
	/**
	 * Role 0 marks the owner, who cannot be muted or kicked here. A negative value means no target
	 * has been set, and onViewCreated then closes the sheet at once.
	 */
	public int role;

	/**
	 * Called after each dismissal made through dismissAndNotify. It receives true only from the
	 * close button, and false after an action, an invalid target or a failed user load.
	 */
	public Function1<? super Boolean, Unit> visibilityCallback;

	public HashMap cachedViews;
	/**
	 * Set in onCreateView. Every method that reads it throws UninitializedPropertyAccessException
	 * if it runs before that.
	 */
	public DialogLiveRoomBroadcasterEditBinding binding;
	public String account;
	public String userId;

	public BroadcasterEditFragment() {
		// Starts at -1 so that a sheet shown without setUser fails the role >= 0 check in
		// onViewCreated and dismisses itself.
		this.role = -1;
	}

	/**
	 * Callback for the three actions. Each method gets the account, user id and role given to
	 * setUser, and the toggle methods also get the state after the flip.
	 */
	public interface BroadcasterActionListener {
		void onFullscreenToggled(String account, String userId, int role, boolean fullscreen);
		void onMuteToggled(String account, String userId, int role, boolean muted);
		void onKick(String account, String userId, int role);
	}

	@Override
	public void clearCache() {
		if (this.cachedViews != null) {
			this.cachedViews.clear();
		}
	}

	/**
	 * Dismisses first and then tells the visibility callback. For example, a fullscreen tap ends
	 * here with false and a close tap with true.
	 */
	public final void dismissAndNotify(final boolean confirmed) {
		this.dismiss();
		final Function1<? super Boolean, Unit> callback = this.visibilityCallback;
		if (callback != null) {
			callback.invoke(confirmed);
		}
	}

	/**
	 * Wires the four buttons and sets the enabled state of the mute and kick rows from the role.
	 * It relies on onViewCreated having checked that account and userId are non-empty; otherwise
	 * the checkNotNull calls in the handlers would throw on a tap.
	 */
	public final void bindClickListeners() {
		DialogLiveRoomBroadcasterEditBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		binding.close.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(final View it) {
				BroadcasterEditFragment.this.dismissAndNotify(true);
			}
		});

		binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		binding.fullscreen.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(final View it) {
				// The flag is flipped before the listener call. For example, with fullscreen false
				// a tap sets it to true and passes true to onFullscreenToggled.
				BroadcasterEditFragment.this.setFullscreen(!BroadcasterEditFragment.this.fullscreen);
				final BroadcasterEditFragment.BroadcasterActionListener listener = BroadcasterEditFragment.this.listener;
				if (listener != null) {
					final String account = BroadcasterEditFragment.this.account;
					Intrinsics.checkNotNull(account);
					final String userId = BroadcasterEditFragment.this.userId;
					Intrinsics.checkNotNull(userId);
					listener.onFullscreenToggled(account, userId, BroadcasterEditFragment.this.role, BroadcasterEditFragment.this.fullscreen);
				}
				BroadcasterEditFragment.this.dismissAndNotify(false);
			}
		});

		binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		binding.muteUser.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(final View it) {
				BroadcasterEditFragment.this.setMuted(!BroadcasterEditFragment.this.muted);
				final BroadcasterEditFragment.BroadcasterActionListener listener = BroadcasterEditFragment.this.listener;
				if (listener != null) {
					final String account = BroadcasterEditFragment.this.account;
					Intrinsics.checkNotNull(account);
					final String userId = BroadcasterEditFragment.this.userId;
					Intrinsics.checkNotNull(userId);
					listener.onMuteToggled(account, userId, BroadcasterEditFragment.this.role, BroadcasterEditFragment.this.muted);
				}
				BroadcasterEditFragment.this.dismissAndNotify(false);
			}
		});

		binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		// Kicking changes no local state. The listener alone decides what follows, and the sheet
		// closes right after.
		binding.kickUser.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(final View it) {
				final BroadcasterEditFragment.BroadcasterActionListener listener = BroadcasterEditFragment.this.listener;
				if (listener != null) {
					final String account = BroadcasterEditFragment.this.account;
					Intrinsics.checkNotNull(account);
					final String userId = BroadcasterEditFragment.this.userId;
					Intrinsics.checkNotNull(userId);
					listener.onKick(account, userId, BroadcasterEditFragment.this.role);
				}
				BroadcasterEditFragment.this.dismissAndNotify(false);
			}
		});

		// The owner (role 0) cannot be muted or kicked
		// Enabled state is set in both branches so the views always match the current role,
		// whatever the layout defaults are. Disabled views get no taps, so the owner can never be
		// muted or kicked from here.
		if (this.role == 0) {
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			final LinearLayout muteUser = binding.muteUser;
			Intrinsics.checkNotNullExpressionValue(muteUser, "binding.muteUser");
			muteUser.setEnabled(false);
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			final TextView muteUserText = binding.muteUserText;
			Intrinsics.checkNotNullExpressionValue(muteUserText, "binding.muteUserText");
			muteUserText.setEnabled(false);
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			final LinearLayout kickUser = binding.kickUser;
			Intrinsics.checkNotNullExpressionValue(kickUser, "binding.kickUser");
			kickUser.setEnabled(false);
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			final TextView kickUserText = binding.kickUserText;
			Intrinsics.checkNotNullExpressionValue(kickUserText, "binding.kickUserText");
			kickUserText.setEnabled(false);
		}
		else {
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			final LinearLayout muteUser = binding.muteUser;
			Intrinsics.checkNotNullExpressionValue(muteUser, "binding.muteUser");
			muteUser.setEnabled(true);
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			final TextView muteUserText = binding.muteUserText;
			Intrinsics.checkNotNullExpressionValue(muteUserText, "binding.muteUserText");
			muteUserText.setEnabled(true);
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			final LinearLayout kickUser = binding.kickUser;
			Intrinsics.checkNotNullExpressionValue(kickUser, "binding.kickUser");
			kickUser.setEnabled(true);
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			final TextView kickUserText = binding.kickUserText;
			Intrinsics.checkNotNullExpressionValue(kickUserText, "binding.kickUserText");
			kickUserText.setEnabled(true);
		}
	}

	/**
	 * Sizes the dialog window from the display size and the current orientation. In landscape the
	 * panel takes half the display width; for example, a display 2400 px wide gives a 1200 px
	 * panel. It does nothing when the dialog or its window does not exist yet.
	 */
	public final void updateWindowLayout() {
		final Dialog dialog = this.getDialog();
		if (dialog != null) {
			final Window window = dialog.getWindow();
			if (window != null) {
				final Point point = new Point();
				final WindowManager windowManager = window.getWindowManager();
				Intrinsics.checkNotNullExpressionValue(windowManager, "it.windowManager");
				final Display defaultDisplay = windowManager.getDefaultDisplay();
				Intrinsics.checkNotNullExpressionValue(defaultDisplay, "it.windowManager.defaultDisplay");
				defaultDisplay.getSize(point);
				final Resources resources = this.getResources();
				Intrinsics.checkNotNullExpressionValue(resources, "resources");
				// Portrait: full-width sheet at the bottom; landscape: half-width panel at the end edge
				int gravity;
				if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					gravity = Gravity.BOTTOM;
				}
				else {
					// The multiplication gives a double, and the cast to int drops any fraction.
					// An odd width such as 2401 gives 1200.
					window.setLayout((int)(point.x * 0.5), ViewGroup.LayoutParams.MATCH_PARENT);
					gravity = Gravity.END;
				}
				window.setGravity(gravity);
			}
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		Intrinsics.checkNotNullParameter(newConfig, "newConfig");
		super.onConfigurationChanged(newConfig);
		// The orientation may have changed, so the portrait or landscape layout is chosen again.
		this.updateWindowLayout();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		// The binding is created here and not in onViewCreated because every setup method called
		// from onViewCreated reads it.
		final DialogLiveRoomBroadcasterEditBinding inflate = DialogLiveRoomBroadcasterEditBinding.inflate(inflater, container, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "DialogLiveRoomBroadcaste\u2026flater, container, false)");
		this.binding = inflate;
		final DialogLiveRoomBroadcasterEditBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after the superclass has torn down the view.
		this.clearCache();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs in onStart because the dialog window is not available in onCreateView. The first
		// call here sets the initial size and gravity.
		this.updateWindowLayout();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		// A null or empty account, a null or empty userId, or a negative role each fall through to
		// dismissAndNotify(false). For example, setUser("acc", "", 2, ...) closes the sheet
		// without loading anything.
		final CharSequence account = this.account;
		boolean accountEmpty;
		if (account != null && account.length() != 0) {
			accountEmpty = false;
		}
		else {
			accountEmpty = true;
		}
		if (!accountEmpty) {
			final CharSequence userId = this.userId;
			boolean userIdEmpty;
			if (userId != null && userId.length() != 0) {
				userIdEmpty = false;
			}
			else {
				userIdEmpty = true;
			}
			if (!userIdEmpty) {
				if (this.role >= 0) {
					final String checkedUserId = this.userId;
					Intrinsics.checkNotNull(checkedUserId);
					// The order matters only in that every step needs the binding. The load starts
					// first so the progress bar shows while the labels are filled in.
					this.loadUser(checkedUserId);
					this.bindClickListeners();
					this.updateToggleLabels();
					this.updateConfigLabel();
					return;
				}
			}
		}
		this.dismissAndNotify(false);
	}

	/**
	 * Syncs the selected state and text of the fullscreen and mute labels with the flags. Each
	 * label shows the action a tap would take: with fullscreen true the switch reads
	 * live_room_off, and with muted true the text reads unmute_user. It is called only from
	 * onViewCreated; setFullscreen and setMuted do not refresh the labels.
	 */
	public final void updateToggleLabels() {
		DialogLiveRoomBroadcasterEditBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		final TextView fullscreenSwitch = binding.fullscreenSwitch;
		Intrinsics.checkNotNullExpressionValue(fullscreenSwitch, "binding.fullscreenSwitch");
		fullscreenSwitch.setSelected(this.fullscreen);
		if (this.fullscreen) {
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			binding.fullscreenSwitch.setText(org.galrino.gtvapp.R.string.live_room_off);
		}
		else {
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			binding.fullscreenSwitch.setText(org.galrino.gtvapp.R.string.live_room_on);
		}
		binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		final TextView muteUserText = binding.muteUserText;
		Intrinsics.checkNotNullExpressionValue(muteUserText, "binding.muteUserText");
		muteUserText.setSelected(this.muted);
		if (this.muted) {
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			binding.muteUserText.setText(org.galrino.gtvapp.R.string.unmute_user);
		}
		else {
			binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			binding.muteUserText.setText(org.galrino.gtvapp.R.string.mute_user);
		}
	}

	/**
	 * Titles the sheet owner_config for role 0 and guest_config for any other role.
	 */
	public final void updateConfigLabel() {
		if (this.role == 0) {
			final DialogLiveRoomBroadcasterEditBinding binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			binding.title.setText(org.galrino.gtvapp.R.string.owner_config);
		}
		else {
			final DialogLiveRoomBroadcasterEditBinding binding = this.binding;
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
			}
			binding.title.setText(org.galrino.gtvapp.R.string.guest_config);
		}
	}

	/**
	 * Shows the progress bar and subscribes to SimpleUserManager's lookup, bound through
	 * EmojiImageBinder to the view lifecycle owner. On success it fills in the avatar and
	 * nickname; on any other result it shows a toast and closes the sheet with false. The progress
	 * bar is hidden in both cases.
	 */
	public final void loadUser(final String userId) {
		DialogLiveRoomBroadcasterEditBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		final ProgressBar progressBar = binding.progressBar;
		Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
		progressBar.setVisibility(View.VISIBLE);
		final Observable userById = SimpleUserManager.INSTANCE.getUserById(userId);
		final LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
		Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
		// Adapts the untyped Function1 callback expected by bindToLifecycle to the typed handler
		// below. The constructor argument 1 is the lambda arity.
		final class UserObserver extends Lambda implements Function1 {

			UserObserver() {
				super(1);
			}

			public final void onUserLoaded(final Result<SimpleUser> it) {
				Intrinsics.checkNotNullParameter(it, "it");
				if (it instanceof Success) {
					final ImageView avatar = BroadcasterEditFragment.this.binding.avatar;
					Intrinsics.checkNotNullExpressionValue(avatar, "binding.avatar");
					EmojiImageBinder.loadImage(avatar, ((SimpleUser)((Success<?>)it).getData()).getAvatar(), true);
					final TextView nickname = BroadcasterEditFragment.this.binding.nickname;
					Intrinsics.checkNotNullExpressionValue(nickname, "binding.nickname");
					nickname.setText(((SimpleUser)((Success<?>)it).getData()).getNickname());
				}
				else {
					// Here the sheet closes after the toast, so no action can be taken on a user
					// whose details failed to load.
					Toast.makeText(BroadcasterEditFragment.this.requireContext(), org.galrino.gtvapp.R.string.loading_error, Toast.LENGTH_SHORT).show();
					BroadcasterEditFragment.this.dismissAndNotify(false);
				}
				final ProgressBar progressBar = BroadcasterEditFragment.this.binding.progressBar;
				Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public final Object invoke(final Object result) {
				this.onUserLoaded((Result<SimpleUser>)result);
				return Unit.INSTANCE;
			}
		}
		EmojiImageBinder.bindToLifecycle(userById, viewLifecycleOwner, new UserObserver());
	}

	/**
	 * Only stores the reference. It must be set before a button is tapped for that action to be
	 * reported.
	 */
	public final void setListener(final BroadcasterActionListener listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		this.listener = listener;
	}

	/**
	 * Only stores the flag. Set it before the sheet is shown so that the label text in
	 * onViewCreated matches.
	 */
	public final void setFullscreen(final boolean fullscreen) {
		this.fullscreen = fullscreen;
	}

	public final void setMuted(final boolean muted) {
		this.muted = muted;
	}

	public final void setVisibilityCallback(final Function1<? super Boolean, Unit> callback) {
		this.visibilityCallback = callback;
	}

	/**
	 * Stores the target that onViewCreated validates and that every listener call passes on. Call
	 * it before the sheet is shown; account and userId must not be null.
	 */
	public final void setUser(final String account, final String userId, final int role, final boolean ignored) {
		Intrinsics.checkNotNullParameter(account, "account");
		Intrinsics.checkNotNullParameter(userId, "userId");
		this.account = account;
		this.userId = userId;
		this.role = role;
	}
}
