/*
 * Shows a user's details in a dialog, either from a User passed in the arguments under "USER" or
 * by fetching one by id under "USER_ID" through LiveRoomApi.userInfo. The factory only ever stores
 * the id, so dialogs built by it always take the network path. The window is sized to a share of
 * the display width on start and again after each configuration change. A load error, an empty
 * body or a response without a user shows an error toast and closes the dialog.
 */
package org.lorbelix.ui.live;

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

public final class UserSelfDetailDialog
		extends DialogFragment
{
	public static final Companion Companion = new Companion();
	public DialogLiveRoomUserSelfDetailBinding binding;
	public HashMap cachedViews;

	public void clearCachedViews()
	{
		HashMap cache = this.cachedViews;
		if (cache != null) {
			cache.clear();
		}
	}

	/**
	 * Does nothing until both the dialog and its window exist. Width is a fraction of the default
	 * display width: 0.915 in portrait, so a 1080 px display gives 988, and 0.5 otherwise. Height
	 * wraps content.
	 */
	public final void adjustWindowSize()
	{
		Dialog dialog = getDialog();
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
		// Any orientation other than portrait takes the landscape width.
		int orientation = resources.getConfiguration().orientation;
		double ratio;
		if (orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			ratio = 0.915D;
		}
		else
		{
			ratio = 0.5D;
		}
		window.setLayout((int)(size.x * ratio), ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
	}

	/**
	 * Needs the binding set in onCreateView, and user must be non-null because its head picture is
	 * read for the avatar.
	 */
	public final void bindUser(User user)
	{
		this.binding.setUser(user);
		EmojiImageBinder.loadImage(this.binding.avatar, user.getHeadPic(), true);
	}

	/**
	 * The answer arrives later through the callback: on success the body is parsed with Gson and
	 * bound, otherwise the dialog closes.
	 */
	public final void loadUser(String userId)
	{
		LiveRoomApi.userInfo(userId, new ApiCallback()
		{
			@Override
			public void error(String code, String message, Object data)
			{
				// Callbacks can arrive after the dialog is closed or removed (which does not
				// detach it), and UI work is then skipped.
				if (UserSelfDetailDialog.this.isAdded())
				{
					Toast.makeText(UserSelfDetailDialog.this.getContext(), R.string.loading_error, Toast.LENGTH_SHORT).show();
					UserSelfDetailDialog.this.dismiss();
				}
			}

			@Override
			public void success(String body)
			{
				if (UserSelfDetailDialog.this.isAdded())
				{
					// A null or empty body falls through to the same toast and dismiss as a
					// response without a user.
					if (body != null && body.length() != 0)
					{
						UserInfoResponse response = (UserInfoResponse)GApplication.getGson().fromJson(body, new UserInfoTypeToken().getType());
						if (response.getUser() != null)
						{
							UserSelfDetailDialog.this.bindUser(response.getUser());
							// Returning here keeps the error path below for the cases where no
							// user was found.
							return;
						}
					}
					Toast.makeText(UserSelfDetailDialog.this.getContext(), R.string.loading_error, Toast.LENGTH_SHORT).show();
					UserSelfDetailDialog.this.dismiss();
				}
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		adjustWindowSize();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Removes the title bar and applies the transparent background style before the dialog is
		// created.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentBackgroundDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		DialogLiveRoomUserSelfDetailBinding binding = DialogLiveRoomUserSelfDetailBinding.inflate(inflater, container, false);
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
	public void onStart()
	{
		super.onStart();
		// The dialog's window exists by onStart, so this is the first point where sizing can take
		// effect.
		adjustWindowSize();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null)
		{
			// A passed User takes precedence over USER_ID and skips the network request.
			User user = arguments.getParcelable("USER");
			if (user != null)
			{
				bindUser(user);
			}
			else
			{
				String userId = arguments.getString("USER_ID");
				// A missing or empty id closes the dialog and returns before the close button gets
				// its listener.
				if (userId == null || userId.length() == 0)
				{
					dismiss();
					return;
				}
				loadUser(userId);
			}
			DialogLiveRoomUserSelfDetailBinding binding = this.binding;
			binding.close.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public final void onClick(View clicked)
				{
					UserSelfDetailDialog.this.dismiss();
				}
			});
			return;
		}
		// Without any arguments the dialog closes at once.
		dismiss();
	}

	public static final class Companion
	{
		/**
		 * Only the id is kept, so the dialog reloads the user instead of showing this object.
		 */
		public final UserSelfDetailDialog newInstance(User user)
		{
			return newInstance(user.getId());
		}

		public final UserSelfDetailDialog newInstance(String userId)
		{
			UserSelfDetailDialog dialog = new UserSelfDetailDialog();
			Bundle bundle = new Bundle();
			bundle.putString("USER_ID", userId);
			dialog.setArguments(bundle);
			return dialog;
		}
	}
}
