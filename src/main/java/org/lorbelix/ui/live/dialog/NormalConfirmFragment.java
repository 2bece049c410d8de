/*
 * Bottom-sheet confirmation that inflates a leave-broadcast layout, with its positive label and
 * confirm callback set before showing. The window is resized on start and again after each
 * configuration change. The cancel view dismisses, the positive text runs the callback and then
 * dismisses, and the swipe region is passed to the base class's installDragListener.
 */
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

public final class NormalConfirmFragment
		extends BottomSheetFragment
{
	public Function0<Unit> onConfirm;
	public HashMap cachedViews;
	public int positiveTextRes = R.string.leave_broadcast;

	@Override
	public void clearCache()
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

	public final void setPositiveTextRes(int positiveTextRes)
	{
		this.positiveTextRes = positiveTextRes;
	}

	/**
	 * Portrait uses MATCH_PARENT for full width. Landscape takes half the display width, so
	 * 2340 px gives 1170. Height wraps content. Unlike the centered dialogs, no gravity is set
	 * here.
	 */
	public final void adjustWindowSize()
	{
		Dialog dialog = getDialog();
		// Returns without resizing if called before the dialog or its window exists.
		if (dialog == null) {
			return;
		}
		Window window = dialog.getWindow();
		if (window == null) {
			return;
		}
		Point size = new Point();
		Display display = window.getWindowManager().getDefaultDisplay();
		display.getSize(size);
		Resources resources = getResources();
		int width;
		if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		else
		{
			width = (int)(size.x * 0.5D);
		}
		window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Rotation changes which width rule applies, so the layout is recomputed.
		adjustWindowSize();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.dialog_live_room_leave_broadcast_confirm, container, false);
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
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The layout must contain a cancel view, because the lookup result is used without a null
		// check.
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				NormalConfirmFragment.this.dismiss();
			}
		});
		TextView positiveText = view.findViewById(R.id.positive_text);
		// The positive text is optional. Without it the label isn't applied and there is no
		// confirm action.
		if (positiveText != null)
		{
			positiveText.setText(this.positiveTextRes);
			positiveText.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(View v)
				{
					Function0<Unit> callback = NormalConfirmFragment.this.onConfirm;
					if (callback != null) {
						callback.invoke();
					}
					NormalConfirmFragment.this.dismiss();
				}
			});
		}
		View swipeRegion = view.findViewById(R.id.swipe_region);
		// Hands the swipe region to the base class's drag handling.
		installDragListener(swipeRegion);
	}
}
