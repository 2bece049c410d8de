/*
 * Tells the user they have been kicked, and confirms by itself after a delay if the user does not
 * tap. A main-looper Handler holds one pending task that clicks the confirm button, so a manual
 * tap and the timer take the same path: cancel the timer, run onConfirm, then dismiss. The timer
 * is started in onViewCreated and removed both on a confirm tap and in onDismiss, so onConfirm
 * runs at most once for each confirm-button click.
 */
package org.lorbelix.ui.live.edit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import unnamed.DialogLiveRoomKickedConfirmBinding;

public final class KickedConfirmDialog extends DialogFragment {

	public DialogLiveRoomKickedConfirmBinding binding;
	public final Handler handler;
	/**
	 * Clicks the confirm button instead of calling onConfirm directly, so the automatic path also
	 * cancels the timer and dismisses the dialog.
	 */
	public final Runnable autoDismissTask;
	public Function0<Unit> onConfirm;
	public HashMap viewCache;

	public KickedConfirmDialog() {
		// Bound to the main looper so that the delayed click runs on the UI thread.
		this.handler = new Handler(Looper.getMainLooper());
		this.autoDismissTask = new Runnable() {

			@Override
			public final void run() {
				KickedConfirmDialog.this.binding.confirm.performClick();
			}
		};
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		final Dialog dialog = this.getDialog();
		if (dialog != null) {
			final Window window = dialog.getWindow();
			if (window != null) {
				// ColorDrawable(0) is fully transparent, leaving only the layout's own background
				// visible.
				window.setBackgroundDrawable(new ColorDrawable(0));
			}
		}
		final DialogLiveRoomKickedConfirmBinding inflate = DialogLiveRoomKickedConfirmBinding.inflate(inflater, container, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "DialogLiveRoomKickedConf\u2026flater, container, false)");
		this.binding = inflate;
		DialogLiveRoomKickedConfirmBinding binding = this.binding;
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
	public void onDismiss(final DialogInterface dialog) {
		Intrinsics.checkNotNullParameter(dialog, "dialog");
		// Removes any pending auto-confirm, so no click reaches a dismissed dialog's binding,
		// whichever way the dialog was closed.
		this.handler.removeCallbacks(this.autoDismissTask);
		super.onDismiss(dialog);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		final Dialog dialog = this.getDialog();
		if (dialog != null) {
			// Taps outside the dialog do not close it; only the confirm path or other cancel
			// routes can.
			dialog.setCanceledOnTouchOutside(false);
		}
		final DialogLiveRoomKickedConfirmBinding binding = this.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		binding.confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(final View it) {
				// Cancelling first stops the timer from clicking again after a manual tap, which
				// would run onConfirm a second time.
				KickedConfirmDialog.this.handler.removeCallbacks(KickedConfirmDialog.this.autoDismissTask);
				final Function0<Unit> onConfirm = KickedConfirmDialog.this.onConfirm;
				if (onConfirm != null) {
					onConfirm.invoke();
				}
				// Uses dismissAllowingStateLoss because the timer can fire after the host's state
				// has been saved, when a plain dismiss would throw.
				KickedConfirmDialog.this.dismissAllowingStateLoss();
			}
		});
		// Confirm automatically after three seconds
		this.handler.postDelayed(this.autoDismissTask, 3000L);
	}

	public void clearViewCache() {
		if (this.viewCache != null) {
			this.viewCache.clear();
		}
	}

	/**
	 * Stores the action run on confirm, whether the tap is manual or automatic; a non-null
	 * function is required.
	 */
	public final void setOnConfirm(final Function0<Unit> callback) {
		Intrinsics.checkNotNullParameter(callback, "callback");
		this.onConfirm = callback;
	}
}
