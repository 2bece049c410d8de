package org.lorbelix.ui.live;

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
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.util.HashMap;

import org.galrino.gtvapp.R;
import org.lorbelix.GApplication;
import org.lorbelix.persistence.User;

import unnamed.DialogLiveRoomUserSelfDetailBinding;
import unnamed.EmojiImageBinder;
import unnamed.LiveRoomApi;
import unnamed.ApiCallback;
import unnamed.UserInfoResponse;

/**
 * Dialog showing a user's profile, either from a User in the arguments or fetched by id.
 */
public final class UserSelfDetailDialog
		extends DialogFragment
{
	public static final Companion Companion = new Companion();
	public DialogLiveRoomUserSelfDetailBinding binding;
	public HashMap cachedViews;

	public void clearCachedViews()
	{
		HashMap localHashMap = this.cachedViews;
		if (localHashMap != null) {
			localHashMap.clear();
		}
	}

	/**
	 * Sizes the window from the display width: 91.5% in portrait, half in landscape, height
	 * wrapping content, centered. For a 1080 px wide portrait screen the width is (int)(1080 *
	 * 0.915) = 988.
	 */
	public final void adjustWindowSize()
	{
		// The dialog and its window may not exist yet, and sizing is then skipped.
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
		// 1 is Configuration.ORIENTATION_PORTRAIT, and any other value takes the landscape width.
		int i = localResources.getConfiguration().orientation;
		double d;
		if (i == 1)
		{
			d = 0.915D;
		}
		else
		{
			d = 0.5D;
		}
		localWindow.setLayout((int)(localPoint.x * d), -2);
		localWindow.setGravity(17);
	}

	/**
	 * Needs the binding from onCreateView and a non-null user.
	 */
	public final void bindUser(User paramUser)
	{
		DialogLiveRoomUserSelfDetailBinding localBinding = this.binding;
		localBinding.setUser(paramUser);
		localBinding = this.binding;
		ImageView localImageView = localBinding.avatar;
		EmojiImageBinder.loadImage(localImageView, paramUser.getHeadPic(), true);
	}

	public final void loadUser(String paramString)
	{
		LiveRoomApi.userInfo(paramString, new ApiCallback()
		{
			@Override
			public void error(String paramAnonymousString1, String paramAnonymousString2, Object paramAnonymousObject)
			{
				// Callbacks can arrive after the dialog is closed or removed (which does not
				// detach it), and UI work is then skipped.
				if (UserSelfDetailDialog.this.isAdded())
				{
					Toast.makeText(UserSelfDetailDialog.this.getContext(), R.string.loading_error, 0).show();
					UserSelfDetailDialog.this.dismiss();
				}
			}

			@Override
			public void success(String paramAnonymousString)
			{
				if (UserSelfDetailDialog.this.isAdded())
				{
					// A null or empty body, or a response without a user, falls through to the
					// same error toast as error().
					if (paramAnonymousString != null && paramAnonymousString.length() != 0)
					{
						UserInfoResponse localResponse = (UserInfoResponse)GApplication.getGson().fromJson(paramAnonymousString, new UserInfoTypeToken().getType());
						if (localResponse.getUser() != null)
						{
							UserSelfDetailDialog.this.bindUser(localResponse.getUser());
							return;
						}
					}
					Toast.makeText(UserSelfDetailDialog.this.getContext(), R.string.loading_error, 0).show();
					UserSelfDetailDialog.this.dismiss();
				}
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration paramConfiguration)
	{
		super.onConfigurationChanged(paramConfiguration);
		// Rotation changes both the display width and the ratio, so the size is recomputed.
		adjustWindowSize();
	}

	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		// 1 is DialogFragment.STYLE_NO_TITLE.
		setStyle(1, R.style.TransparentBackgroundDialog);
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
	{
		DialogLiveRoomUserSelfDetailBinding localBinding = DialogLiveRoomUserSelfDetailBinding.inflate(paramLayoutInflater, paramViewGroup, false);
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
	public void onStart()
	{
		super.onStart();
		adjustWindowSize();
	}

	@Override
	public void onViewCreated(View paramView, Bundle paramBundle)
	{
		super.onViewCreated(paramView, paramBundle);
		Bundle localArguments = getArguments();
		// A parcelled "USER" takes precedence over "USER_ID". With neither usable, nothing is
		// loaded.
		if (localArguments != null)
		{
			User localUser = (User)localArguments.getParcelable("USER");
			if (localUser != null)
			{
				bindUser(localUser);
			}
			else
			{
				String localUserId = localArguments.getString("USER_ID");
				if (localUserId == null || localUserId.length() == 0)
				{
					// Returns before the close button is wired.
					dismiss();
					return;
				}
				loadUser(localUserId);
			}
			DialogLiveRoomUserSelfDetailBinding localBinding = this.binding;
			localBinding.close.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(View paramAnonymousView)
				{
					UserSelfDetailDialog.this.dismiss();
				}
			});
			return;
		}
		dismiss();
	}

	public static final class Companion
	{
		/**
		 * Stores only the id, so the profile is fetched through loadUser when the view is created.
		 */
		public final UserSelfDetailDialog newInstance(User paramUser)
		{
			return newInstance(paramUser.getId());
		}

		public final UserSelfDetailDialog newInstance(String paramString)
		{
			UserSelfDetailDialog localUserSelfDetailDialog = new UserSelfDetailDialog();
			Bundle localBundle = new Bundle();
			localBundle.putString("USER_ID", paramString);
			localUserSelfDetailDialog.setArguments(localBundle);
			return localUserSelfDetailDialog;
		}
	}
}
