package org.lorbelix.ui.live.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

import org.galrino.gtvapp.R;
import org.lorbelix.ui.widget.dialog.BottomSheetFragment;

/**
 * Bottom sheet asking to confirm leaving. The button text and callback must be set before its view
 * is created.
 */
public final class NormalConfirmFragment
		extends BottomSheetFragment
{
	public Function0<Unit> onConfirm;
	public HashMap cachedViews;
	public int positiveTextRes = R.string.leave_broadcast;

	@Override
	public void clearCache()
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

	public final void setPositiveTextRes(int paramInt)
	{
		this.positiveTextRes = paramInt;
	}

	/**
	 * Portrait uses -1 (MATCH_PARENT) for full width. Landscape takes half the display width, so
	 * 2340 px gives 1170. Height wraps content. Unlike the centered dialogs, no gravity is set
	 * here.
	 */
	public final void adjustWindowSize()
	{
		// Nothing is sized until the dialog and its window exist.
		Dialog localDialog = getDialog();
		if (localDialog == null) {
			return;
		}
		Window localWindow = localDialog.getWindow();
		if (localWindow == null) {
			return;
		}
		Point localPoint = new Point();
		Display localDisplay = localWindow.getWindowManager().getDefaultDisplay();
		localDisplay.getSize(localPoint);
		Resources localResources = getResources();
		int i = localResources.getConfiguration().orientation;
		if (i == 1)
		{
			i = -1;
		}
		else
		{
			i = (int)(localPoint.x * 0.5D);
		}
		localWindow.setLayout(i, -2);
	}

	@Override
	public void onConfigurationChanged(Configuration paramConfiguration)
	{
		super.onConfigurationChanged(paramConfiguration);
		adjustWindowSize();
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
	{
		return paramLayoutInflater.inflate(R.layout.dialog_live_room_leave_broadcast_confirm, paramViewGroup, false);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		clearCache();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		adjustWindowSize();
	}

	@Override
	public void onViewCreated(View paramView, Bundle paramBundle)
	{
		super.onViewCreated(paramView, paramBundle);
		paramView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View paramAnonymousView)
			{
				NormalConfirmFragment.this.dismiss();
			}
		});
		TextView localTextView = (TextView)paramView.findViewById(R.id.positive_text);
		// Without a positive_text view there is no confirm action at all, only cancel.
		if (localTextView != null)
		{
			localTextView.setText(this.positiveTextRes);
			localTextView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(View paramAnonymousView)
				{
					// Callback first, then close. A null callback just closes.
					Function0<Unit> localOnConfirm = NormalConfirmFragment.this.onConfirm;
					if (localOnConfirm != null) {
						localOnConfirm.invoke();
					}
					NormalConfirmFragment.this.dismiss();
				}
			});
		}
		// Drags on this region are handed to the base sheet's drag handling.
		View localSwipeRegion = paramView.findViewById(R.id.swipe_region);
		installDragListener(localSwipeRegion);
	}
}
