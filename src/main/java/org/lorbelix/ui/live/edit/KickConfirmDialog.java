/*
 * Asks for confirmation before a user is kicked, showing the user's avatar and nickname. The
 * caller sets the user id and the confirm action before showing it. onCreateView inflates the
 * layout on a transparent window background. onViewCreated then wires cancel, which only
 * dismisses, and confirm, which runs onConfirm and then dismisses, and starts the user lookup when
 * an id is present. A failed lookup shows a toast but leaves the dialog open.
 */
package org.lorbelix.ui.live.edit;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import org.lorbelix.persistence.SimpleUser;
import org.lorbelix.persistence.SimpleUserManager;

import unnamed.EmojiImageBinder;
import unnamed.Result;
import unnamed.Success;
import unnamed.DialogLiveRoomEditKickConfirmBinding;

public final class KickConfirmDialog extends DialogFragment {

	public DialogLiveRoomEditKickConfirmBinding binding;
	public String userId;
	/**
	 * Runs at most once per confirm tap, before the dismiss. When it is null the confirm button
	 * only closes the dialog.
	 */
	public Function0<Unit> onConfirm;
	public HashMap viewCache;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		final Dialog dialog = this.getDialog();
		if (dialog != null) {
			final Window window = dialog.getWindow();
			if (window != null) {
				// ColorDrawable(0) is fully transparent, so only the inflated layout's own
				// background shows around the content.
				window.setBackgroundDrawable(new ColorDrawable(0));
			}
		}
		final DialogLiveRoomEditKickConfirmBinding inflate = DialogLiveRoomEditKickConfirmBinding.inflate(inflater, container, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "DialogLiveRoomEditKickCo\u2026flater, container, false)");
		this.binding = inflate;
		final DialogLiveRoomEditKickConfirmBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.clearViewCache();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		DialogLiveRoomEditKickConfirmBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		binding.cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(final View it) {
				KickConfirmDialog.this.dismiss();
			}
		});

		binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		binding.confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(final View it) {
				final Function0<Unit> onConfirm = KickConfirmDialog.this.onConfirm;
				if (onConfirm != null) {
					onConfirm.invoke();
				}
				KickConfirmDialog.this.dismiss();
			}
		});

		// Without a user id no lookup happens, and the avatar and nickname keep their layout
		// defaults.
		final String userId = this.userId;
		if (userId != null) {
			this.loadUser(userId);
		}
	}

	public void clearViewCache() {
		if (this.viewCache != null) {
			this.viewCache.clear();
		}
	}

	/**
	 * Shows the progress bar and subscribes to the user lookup, bound to the view lifecycle owner.
	 * On success it fills in the avatar and nickname. On any other result it shows the
	 * loading_error toast but does not dismiss, so both buttons still work. The progress bar is
	 * hidden after either outcome.
	 */
	public final void loadUser(final String userId) {
		DialogLiveRoomEditKickConfirmBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		final ProgressBar progressBar = binding.progressBar;
		Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
		progressBar.setVisibility(View.VISIBLE);
		final Observable userById = SimpleUserManager.INSTANCE.getUserById(userId);
		final LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
		Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
		// Adapts the untyped Function1 callback expected by bindToLifecycle to the typed result
		// handler. The constructor argument 1 is the lambda arity.
		final class UserObserver extends Lambda implements Function1 {

			UserObserver() {
				super(1);
			}

			public final void onUserLoaded(final Result<SimpleUser> it) {
				Intrinsics.checkNotNullParameter(it, "it");
				if (it instanceof Success) {
					final ImageView avatar = KickConfirmDialog.this.binding.avatar;
					Intrinsics.checkNotNullExpressionValue(avatar, "binding.avatar");
					EmojiImageBinder.loadImage(avatar, ((SimpleUser)((Success<?>)it).getData()).getAvatar(), true);
					final TextView nickname = KickConfirmDialog.this.binding.nickname;
					Intrinsics.checkNotNullExpressionValue(nickname, "binding.nickname");
					nickname.setText(((SimpleUser)((Success<?>)it).getData()).getNickname());
				}
				else {
					Toast.makeText(KickConfirmDialog.this.requireContext(), org.galrino.gtvapp.R.string.loading_error, Toast.LENGTH_SHORT).show();
				}
				final ProgressBar progressBar = KickConfirmDialog.this.binding.progressBar;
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
	 * Must be set before the confirm button is tapped; a non-null function is required.
	 */
	public final void setOnConfirm(final Function0<Unit> onConfirm) {
		Intrinsics.checkNotNullParameter(onConfirm, "confirm");
		this.onConfirm = onConfirm;
	}

	public final void setUserId(final String userId) {
		Intrinsics.checkNotNullParameter(userId, "userId");
		this.userId = userId;
	}
}
