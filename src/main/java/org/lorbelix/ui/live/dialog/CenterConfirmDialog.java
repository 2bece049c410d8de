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

/**
 * Centered confirm dialog. Title, message and callback are read once when the view is created, so
 * set them before it is shown.
 */
public final class CenterConfirmDialog
		extends DialogFragment
{
	public DialogLiveRoomCenterConfirmBinding binding;
	/**
	 * Defaults used when setTitleRes or setMessageRes is not called.
	 */
	public int messageRes = R.string.end_close_confirm_content;
	public Function0<Unit> onConfirm;
	public int titleRes = R.string.end_close_confirm_title;
	public HashMap cachedViews;

	public void clearCachedViews()
	{
		HashMap localHashMap = this.cachedViews;
		if (localHashMap != null) {
			localHashMap.clear();
		}
	}

	public final void setMessageRes(int paramInt)
	{
		this.messageRes = paramInt;
	}

	public final void setOnConfirm(Function0<Unit> paramFunction0)
	{
		this.onConfirm = paramFunction0;
	}

	/** The confirm button's text; 0 keeps the layout's own. */
	public int confirmTextRes;

	public final void setConfirmTextRes(int paramInt)
	{
		this.confirmTextRes = paramInt;
	}

	public final void setTitleRes(int paramInt)
	{
		this.titleRes = paramInt;
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
	{
		Dialog localDialog = getDialog();
		if (localDialog != null) {
			Window localWindow = localDialog.getWindow();
			if (localWindow != null) {
				// Color 0 is fully transparent, so only the inflated layout's own background is
				// visible.
				localWindow.setBackgroundDrawable(new ColorDrawable(0));
			}
		}
		DialogLiveRoomCenterConfirmBinding localBinding = DialogLiveRoomCenterConfirmBinding.inflate(paramLayoutInflater, paramViewGroup, false);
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
	public void onViewCreated(View paramView, Bundle paramBundle)
	{
		super.onViewCreated(paramView, paramBundle);
		DialogLiveRoomCenterConfirmBinding localBinding = this.binding;
		localBinding.cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View paramAnonymousView)
			{
				CenterConfirmDialog.this.dismiss();
			}
		});
		localBinding = this.binding;
		localBinding.confirm.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View paramAnonymousView)
			{
				// The callback runs before the dialog's own close call. With no callback the
				// button only closes.
				Function0<Unit> localOnConfirm = CenterConfirmDialog.this.onConfirm;
				if (localOnConfirm != null) {
					localOnConfirm.invoke();
				}
				CenterConfirmDialog.this.dismiss();
			}
		});
		// A missing title or message view is skipped instead of failing.
		TextView localTitle = (TextView)paramView.findViewById(R.id.title);
		if (localTitle != null) {
			localTitle.setText(this.titleRes);
		}
		TextView localMessage = (TextView)paramView.findViewById(R.id.message);
		if (localMessage != null) {
			localMessage.setText(this.messageRes);
		}
		if (this.confirmTextRes != 0) {
			this.binding.confirm.setText(this.confirmTextRes);
		}
	}
}
