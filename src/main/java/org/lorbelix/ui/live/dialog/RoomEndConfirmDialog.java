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

/**
 * Room-ended notice that confirms itself if not tapped.
 */
public final class RoomEndConfirmDialog
		extends DialogFragment
{
	public static final Companion Companion = new Companion();
	public DialogLiveRoomEndedConfirmBinding binding;
	public Function0<Unit> onConfirm;
	public HashMap cachedViews;
	/**
	 * Uses the main looper so the runnable can touch views.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final Runnable autoDismissRunnable = new Runnable()
	{
		@Override
		public final void run()
		{
			// Clicking the button sends the timed path through the same listener as a tap.
			RoomEndConfirmDialog.this.binding.confirm.performClick();
		}
	};

	@Override
	public void show(FragmentManager paramFragmentManager, String paramString)
	{
		// Failures while showing the dialog are ignored.
		try
		{
			super.show(paramFragmentManager, paramString);
		}
		catch (Exception localException) {}
	}

	public void clearCachedViews()
	{
		HashMap localHashMap = this.cachedViews;
		if (localHashMap != null) {
			localHashMap.clear();
		}
	}

	public final void setOnConfirm(Function0<Unit> paramFunction0)
	{
		this.onConfirm = paramFunction0;
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
	{
		Dialog localDialog = getDialog();
		if (localDialog != null)
		{
			Window localWindow = localDialog.getWindow();
			if (localWindow != null) {
				localWindow.setBackgroundDrawable(new ColorDrawable(0));
			}
		}
		DialogLiveRoomEndedConfirmBinding localBinding = DialogLiveRoomEndedConfirmBinding.inflate(paramLayoutInflater, paramViewGroup, false);
		this.binding = localBinding;
		View localView = localBinding.getRoot();
		return localView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		clearCachedViews();
	}

	@Override
	public void onDismiss(DialogInterface paramDialogInterface)
	{
		// Stops the pending auto-confirm so it cannot click into a dismissed dialog.
		this.handler.removeCallbacks(this.autoDismissRunnable);
		super.onDismiss(paramDialogInterface);
	}

	@Override
	public void onViewCreated(View paramView, Bundle paramBundle)
	{
		super.onViewCreated(paramView, paramBundle);
		setCancelable(false);
		Dialog localDialog = getDialog();
		if (localDialog != null) {
			// Outside taps must not close it, leaving the confirm button or the timer as the ways
			// out.
			localDialog.setCanceledOnTouchOutside(false);
		}
		Bundle localArguments = getArguments();
		int i;
		if (localArguments != null) {
			i = localArguments.getInt("MESSAGE", 0);
		} else {
			i = 0;
		}
		// 0 or an absent value keeps the layout's default message.
		if (i > 0)
		{
			DialogLiveRoomEndedConfirmBinding localBinding = this.binding;
			localBinding.message.setText(i);
		}
		DialogLiveRoomEndedConfirmBinding localBinding = this.binding;
		localBinding.confirm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View paramAnonymousView)
			{
				// Cancels the timer first so a manual tap is not followed by a second onConfirm.
				RoomEndConfirmDialog.this.handler.removeCallbacks(RoomEndConfirmDialog.this.autoDismissRunnable);
				Function0<Unit> localOnConfirm = RoomEndConfirmDialog.this.onConfirm;
				if (localOnConfirm != null) {
					localOnConfirm.invoke();
				}
				RoomEndConfirmDialog.this.dismissAllowingStateLoss();
			}
		});
		// Confirms automatically after three seconds.
		this.handler.postDelayed(this.autoDismissRunnable, 3000L);
	}

	public static final class Companion
	{
		/**
		 * paramInt is a string resource id, and 0 keeps the default text.
		 */
		public final RoomEndConfirmDialog newInstance(int paramInt)
		{
			Bundle localBundle = new Bundle();
			localBundle.putInt("MESSAGE", paramInt);
			RoomEndConfirmDialog localRoomEndConfirmDialog = new RoomEndConfirmDialog();
			localRoomEndConfirmDialog.setArguments(localBundle);
			return localRoomEndConfirmDialog;
		}
	}
}
