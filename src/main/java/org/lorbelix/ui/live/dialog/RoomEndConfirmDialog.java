/*
 * Non-cancelable notice that a room has ended, confirmed either by its button or automatically
 * three seconds after the view is created. Both paths go through the confirm button's click
 * handler, which removes the pending auto-confirm, runs the optional callback and dismisses with
 * state loss allowed. The handler runs on the main looper, and the pending runnable is also
 * removed on any dismissal. An optional message resource arrives through the factory's arguments.
 */
package org.lorbelix.ui.live.dialog;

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
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

import unnamed.DialogLiveRoomEndedConfirmBinding;

public final class RoomEndConfirmDialog
		extends DialogFragment
{
	public static final Companion Companion = new Companion();
	public DialogLiveRoomEndedConfirmBinding binding;
	public Function0<Unit> onConfirm;
	public HashMap cachedViews;
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Clicks confirm instead of calling the callback directly, so the timed path and a user tap
	 * share one handler.
	 */
	public final Runnable autoDismissRunnable = new Runnable()
	{
		@Override
		public final void run()
		{
			RoomEndConfirmDialog.this.binding.confirm.performClick();
		}
	};

	/**
	 * Overridden only to wrap the base show call.
	 */
	@Override
	public void show(FragmentManager manager, String tag)
	{
		// Failures while showing the dialog are ignored.
		try
		{
			super.show(manager, tag);
		}
		catch (Exception e) {}
	}

	public void clearCachedViews()
	{
		HashMap cache = this.cachedViews;
		if (cache != null) {
			cache.clear();
		}
	}

	public final void setOnConfirm(Function0<Unit> onConfirm)
	{
		this.onConfirm = onConfirm;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Dialog dialog = getDialog();
		if (dialog != null)
		{
			Window window = dialog.getWindow();
			if (window != null) {
				window.setBackgroundDrawable(new ColorDrawable(0));
			}
		}
		DialogLiveRoomEndedConfirmBinding binding = DialogLiveRoomEndedConfirmBinding.inflate(inflater, container, false);
		this.binding = binding;
		return binding.getRoot();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		clearCachedViews();
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// Cancels the timer before the base handling, so a later tick can't click the button of a
		// dismissed dialog.
		this.handler.removeCallbacks(this.autoDismissRunnable);
		super.onDismiss(dialog);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Back press and outside touches can't close it, leaving confirm or the timer as the only
		// ways out.
		setCancelable(false);
		Dialog dialog = getDialog();
		if (dialog != null) {
			dialog.setCanceledOnTouchOutside(false);
		}
		Bundle arguments = getArguments();
		int messageRes;
		if (arguments != null) {
			messageRes = arguments.getInt("MESSAGE", 0);
		} else {
			messageRes = 0;
		}
		// Zero, the default when the key is absent, and any negative value keep the layout's own
		// message.
		if (messageRes > 0)
		{
			DialogLiveRoomEndedConfirmBinding binding = this.binding;
			binding.message.setText(messageRes);
		}
		DialogLiveRoomEndedConfirmBinding binding = this.binding;
		binding.confirm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				RoomEndConfirmDialog.this.handler.removeCallbacks(RoomEndConfirmDialog.this.autoDismissRunnable);
				Function0<Unit> callback = RoomEndConfirmDialog.this.onConfirm;
				if (callback != null) {
					callback.invoke();
				}
				// Allowing state loss means the dismissal doesn't throw if the timer fires after
				// the host has saved its state.
				RoomEndConfirmDialog.this.dismissAllowingStateLoss();
			}
		});
		// Confirms automatically after three seconds.
		this.handler.postDelayed(this.autoDismissRunnable, 3000L);
	}

	public static final class Companion
	{
		/**
		 * messageRes is a string resource id, and 0 keeps the default text.
		 */
		public final RoomEndConfirmDialog newInstance(int messageRes)
		{
			Bundle arguments = new Bundle();
			arguments.putInt("MESSAGE", messageRes);
			RoomEndConfirmDialog dialog = new RoomEndConfirmDialog();
			dialog.setArguments(arguments);
			return dialog;
		}
	}
}
