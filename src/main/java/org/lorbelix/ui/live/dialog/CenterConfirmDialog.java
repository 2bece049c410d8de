/*
 * Centered confirm dialog whose title, message and confirm label come from string resources set
 * through setters before it is shown. These values are applied only in onViewCreated, so changes
 * made after the view exists don't show until it is rebuilt. Confirm runs the optional callback
 * and then dismisses, while cancel only dismisses.
 */
package org.lorbelix.ui.live.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

import org.galrino.gtvapp.R;

import unnamed.DialogLiveRoomCenterConfirmBinding;

public final class CenterConfirmDialog
		extends DialogFragment
{
	public DialogLiveRoomCenterConfirmBinding binding;
	/**
	 * These defaults, and the title default below, apply when setMessageRes or setTitleRes is
	 * never called.
	 */
	public int messageRes = R.string.end_close_confirm_content;
	/**
	 * Optional. When null, confirm only dismisses.
	 */
	public Function0<Unit> onConfirm;
	public int titleRes = R.string.end_close_confirm_title;
	public HashMap cachedViews;

	public void clearCachedViews()
	{
		HashMap cache = this.cachedViews;
		if (cache != null) {
			cache.clear();
		}
	}

	public final void setMessageRes(int messageRes)
	{
		this.messageRes = messageRes;
	}

	public final void setOnConfirm(Function0<Unit> onConfirm)
	{
		this.onConfirm = onConfirm;
	}

	/** The confirm button's text; 0 keeps the layout's own. */
	public int confirmTextRes;

	public final void setConfirmTextRes(int confirmTextRes)
	{
		this.confirmTextRes = confirmTextRes;
	}

	public final void setTitleRes(int titleRes)
	{
		this.titleRes = titleRes;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				// A transparent window background leaves only the inflated layout's own shape
				// visible.
				window.setBackgroundDrawable(new ColorDrawable(0));
			}
		}
		DialogLiveRoomCenterConfirmBinding binding = DialogLiveRoomCenterConfirmBinding.inflate(inflater, container, false);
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
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		DialogLiveRoomCenterConfirmBinding binding = this.binding;
		binding.cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				CenterConfirmDialog.this.dismiss();
			}
		});
		binding = this.binding;
		binding.confirm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				Function0<Unit> callback = CenterConfirmDialog.this.onConfirm;
				if (callback != null) {
					callback.invoke();
				}
				CenterConfirmDialog.this.dismiss();
			}
		});
		// Title and message are looked up by id and set only if the layout contains them.
		TextView title = view.findViewById(R.id.title);
		if (title != null) {
			title.setText(this.titleRes);
		}
		TextView message = view.findViewById(R.id.message);
		if (message != null) {
			message.setText(this.messageRes);
		}
		if (this.confirmTextRes != 0) {
			this.binding.confirm.setText(this.confirmTextRes);
		}
	}
}
