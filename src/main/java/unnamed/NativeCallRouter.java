/*
 * Routes named calls, each carrying a JSON string of arguments, to handlers that act on the app's
 * current activity or on shared settings. dispatch looks up the method name in a static map that
 * is filled once when the class loads, then passes the handler the JSON and a
 * NativeResultCallback. Handlers that reply do so through that callback, with null, a file path,
 * error JSON or "true"/"false"; many never reply. Most handlers get the foreground activity from
 * GApplication and return quietly when there is none. They parse their arguments with the
 * application's shared Gson instance.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.galrino.gtvapp.R;
import org.lorbelix.GApplication;
import org.lorbelix.MainActivity;
import org.lorbelix.MaskActivity;
import org.lorbelix.ui.live.CreateLiveActivity;
import org.lorbelix.ui.live.LiveActivity;
import org.lorbelix.ui.live.invite.InviteLiveActivity;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class NativeCallRouter {
	/**
	 * Keys must match the incoming method name exactly, including case, so "Gallery" is
	 * capitalised while the other keys are camelCase. One stateless handler instance serves every
	 * call for its key.
	 */
	public static final Map<String, ActionHandler> handlers = new HashMap<>();

	static {
		handlers.put("showKeyboard", new KeyboardHandler());
		handlers.put("enterBackground", new EnterBackgroundHandler());
		handlers.put("Gallery", new GalleryHandler());
		handlers.put("createLive", new CreateLiveHandler());
		handlers.put("viewLiveRoom", new ViewLiveRoomHandler());
		handlers.put("viewLiveDirect", new ViewLiveDirectHandler());
		handlers.put("openInviteBroadcast", new InviteBroadcastHandler());
		handlers.put("installApk", new ApkInstallHandler());
		handlers.put("setLanguage", new LanguageHandler());
		handlers.put("setTheme", new ThemeHandler());
		handlers.put("getVideoThumbnail", new VideoThumbnailHandler());
		handlers.put("closeLauncherMask", new CloseMaskHandler());
		handlers.put("setLiveResourceDomains", new LiveResourceDomainsHandler());
		handlers.put("setIsForTest", new TestModeHandler());
		handlers.put("setIsEnableGss", new GssEnableHandler());
		handlers.put("isLockedScreen", new LockedScreenHandler());
	}

	/**
	 * Returns true whenever a handler is registered, even if that handler then returns without
	 * using the callback. False means the name is unknown, and the callback is never touched.
	 */
	public static boolean dispatch(String method, String jsonArgs, NativeResultCallback callback) {
		ActionHandler handler = handlers.get(method);
		if (handler != null) {
			handler.handle(jsonArgs, callback);
			return true;
		}
		return false;
	}

	public interface ActionHandler {
		void handle(String jsonArgs, NativeResultCallback callback);
	}

	public static class KeyboardHandler implements ActionHandler {
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			KeyboardParams keyboardParams = GApplication.getGson().fromJson(jsonArgs, KeyboardParams.class);
			final InputMethodManager imm = (InputMethodManager) GApplication.getInstance()
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			// The toggle flag takes priority over show and flips the soft keyboard without needing
			// a focused view.
			if (keyboardParams.toggle) {
				imm.toggleSoftInput(0, 0);
			} else {
				final Activity activity = GApplication.getActivity();
				final View focusView = activity == null ? null : activity.getCurrentFocus();
				// Showing or hiding needs the focused view of the current activity, so with no
				// activity or no focused view the call does nothing.
				if (focusView == null) {
					return;
				}

				if (keyboardParams.show) {
					imm.showSoftInput(focusView, 0);
				} else {
					imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
				}
			}
		}
	}

	/**
	 * Sends the user to the home screen by starting the launcher intent. The null result is
	 * delivered only when a foreground activity exists.
	 */
	public static class EnterBackgroundHandler implements ActionHandler {
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			final Activity activity = GApplication.getActivity();
			if (activity != null) {
				Intent backIntent = new Intent(Intent.ACTION_MAIN);
				backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				backIntent.addCategory(Intent.CATEGORY_HOME);
				activity.startActivity(backIntent);
				callback.onResult(null);
			}
		}
	}

	@SuppressLint("CheckResult")
	public static class GalleryHandler implements ActionHandler {

		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			final MainActivity activity = GApplication.getActivity();
			final GalleryParams galleryParams = GApplication.getGson().fromJson(
					jsonArgs,
					new TypeToken<GalleryParams>() {
					}.getType()
			);

			// A missing activity, or a maxCount of zero or less, is answered with the error JSON
			// from GalleryErrors.create() instead of opening the picker.
			if (activity == null || galleryParams.maxCount <= 0) {
				callback.onResult(GApplication.getGson().toJson(GalleryErrors.create()));
				return;
			}

			final RxPermissions permissionRequester = new RxPermissions(activity);
			permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
						// If any of the storage or camera permissions is refused, the picker is
						// not opened and no result is sent.
						if (!granted) {
							return;
						}

						// The pick callback is registered before the picker starts, and the picker
						// is launched with that callback's request code.
						final GalleryPickCallback galleryPickCallback = new GalleryPickCallback(callback);
						GalleryPickRegistry.register(galleryPickCallback);

						// A type of 10 lists every media type, 1 lists images, and any other
						// value, such as 2, lists videos only. Camera capture is offered only for
						// type 1.
						SelectionCreator selector = Matisse.from(activity)
								.choose(
										galleryParams.type == 10 ? MimeType.ofAll() : galleryParams.type == 1 ? MimeType.ofImage() : MimeType.ofVideo()
								);

						selector.countable(false);
						selector.capture(galleryParams.type == 1);
						selector.captureStrategy(new CaptureStrategy(true, "org.galrino.gtvapp.fileprovider", "gtv"));
						selector.theme(R.style.AppTheme_Matisse);
						selector.autoHideToolbarOnSingleTap(true);
						// Selection is capped at the requested maxCount, which the check above
						// guarantees is at least 1.
						selector.maxSelectable(galleryParams.maxCount);
						selector.originalEnable(true);
						selector.maxOriginalSize(
								10
						);
						selector.spanCount(4);
						selector.showSingleMediaType(true);
						selector.imageEngine(new GlideEngine());
						selector.forResult(galleryPickCallback.getRequestCode());
					});
		}
	}

	public static class CreateLiveHandler implements ActionHandler {
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			final Activity activity = GApplication.getActivity();
			if (activity == null) {
				return;
			}

			CreateLiveParams createLiveParams = GApplication.getGson().fromJson(
					jsonArgs,
					new TypeToken<CreateLiveParams>() {
					}.getType()
			);

			// The title and cover from the arguments go unchanged into the ChannelCreateInfo that
			// the create-channel intent carries.
			activity.startActivity(CreateLiveActivity.Companion.createChannelIntent(activity, new ChannelCreateInfo(createLiveParams.title, createLiveParams.cover)));
		}
	}

	public static class ViewLiveRoomHandler implements ActionHandler {
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			final Activity activity = GApplication.getActivity();

			final LiveRoomParams liveRoomParams = GApplication.getGson().fromJson(
					jsonArgs,
					new TypeToken<LiveRoomParams>() {
					}.getType()
			);

			// A room opens only with a non-empty roomId. The true passed with it to
			// LiveChannelLoadInfo is the same for every call.
			if (activity == null || TextUtils.isEmpty(liveRoomParams.roomId)) {
				return;
			}

			activity.startActivity(LiveActivity.companion.createLoadIntent(activity, new LiveChannelLoadInfo(liveRoomParams.roomId, true)));
		}
	}

	public static class ViewLiveDirectHandler implements ActionHandler {
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			final Activity activity = GApplication.getActivity();

			CreateRoomResponse createRoomResponse = GApplication.getGson().fromJson(
					jsonArgs,
					new TypeToken<CreateRoomResponse>() {
					}.getType()
			);

			// Gson returns null for empty JSON or the literal "null", so the parsed response is
			// checked before it is converted.
			if (activity == null || createRoomResponse == null) {
				return;
			}

			// If the response cannot be turned into a LiveChannelInfo, no screen is opened.
			LiveChannelInfo liveChannel = TranscodingLayouts.INSTANCE.toBroadcastRoom(createRoomResponse);
			if (liveChannel != null) {
				activity.startActivity(LiveActivity.companion.createIntent(activity, liveChannel, true));
			}
		}
	}

	public static class InviteBroadcastHandler implements ActionHandler {
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			final Activity activity = GApplication.getActivity();
			if (activity != null) {
				// The raw JSON string is handed to the invite screen without being parsed here.
				activity.startActivity(InviteLiveActivity.Companion.newIntent(activity, jsonArgs));
			}
		}
	}

	public static class ApkInstallHandler implements ActionHandler {

		@SuppressLint("CheckResult")
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			if (GApplication.getActivity() == null) {
				return;
			}

			// A foreground activity is required, but the install itself receives the application
			// context and the unparsed JSON.
			ApkInstaller.install(GApplication.getInstance(), jsonArgs);
		}
	}

	public static class LanguageHandler implements ActionHandler {
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			LocaleParams localeParams = GApplication.getGson().fromJson(jsonArgs, new TypeToken<LocaleParams>() {
			}.getType());
			String tag = localeParams.tag;
			// Matching is by lowercase substring, and "cn" is tested first. For example, "zh-CN"
			// gives Locale.CHINA, "zh-TW" gives Locale.TAIWAN, and any other tag, such as "en",
			// gives Locale.US.
			LocaleManager.locale = tag.toLowerCase().contains("cn") ? Locale.CHINA : (tag.toLowerCase()
					.contains("tw") ? Locale.TAIWAN : Locale.US);
		}
	}

	public static class ThemeHandler implements ActionHandler {
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			if (GApplication.getActivity() == null) {
				return;
			}
			HashMap<String, Long> theme = GApplication.getGson().fromJson(
					jsonArgs,
					new TypeToken<HashMap<String, Long>>() {
					}.getType()
			);
		}
	}

	public static class VideoThumbnailHandler implements ActionHandler {
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			// Thumbnail loading blocks while the image is fetched, so it runs on a background
			// thread and replies later through the callback.
			ThreadUtil.runInBackground(new ThumbnailTask(jsonArgs, callback));
		}
	}

	public static class CloseMaskHandler implements ActionHandler {
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			// The mask is finished before the null result is reported.
			MaskActivity.finishMask();
			callback.onResult(null);
		}
	}

	public static class LiveResourceDomainsHandler implements ActionHandler {
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			ResourceDomainsParams resourceDomainsParams = GApplication.getGson().fromJson(
					jsonArgs,
					new TypeToken<ResourceDomainsParams>() {
					}.getType()
			);

			// Gson yields null for empty input; in that case both domains stay as they were.
			if (resourceDomainsParams == null) {
				return;
			}

			// Each domain is replaced only when a non-empty value is supplied. Sending only
			// liveDomain therefore keeps the current mediaDomain.
			if (!TextUtils.isEmpty(
					resourceDomainsParams.liveDomain
			)) {
				ResourceDomains.instance.setLiveDomain(resourceDomainsParams.liveDomain);
			}

			if (!TextUtils.isEmpty(
					resourceDomainsParams.mediaDomain
			)) {
				ResourceDomains.instance.setMediaDomain(
						resourceDomainsParams.mediaDomain
				);
			}
		}
	}

	public static class TestModeHandler implements ActionHandler {
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			TestModeParams testModeParams = GApplication.getGson().fromJson(
					jsonArgs,
					new TypeToken<TestModeParams>() {
					}.getType()
			);
		}
	}

	public static class GssEnableHandler implements ActionHandler {
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			GssEnableParams gssEnableParams = GApplication.getGson().fromJson(
					jsonArgs,
					new TypeToken<GssEnableParams>() {
					}.getType()
			);

			// With no parsed arguments, the current GssManager setting is left alone.
			if (gssEnableParams != null) {
				GssManager.settings.setEnabled(gssEnableParams.enabled);
			}
		}
	}

	public static class LockedScreenHandler implements ActionHandler {
		@Override
		public void handle(String jsonArgs, NativeResultCallback callback) {
			Context context = GApplication.getInstance();

			try {
				// Reads the system auto-rotate setting and reports the screen as locked when
				// rotation is not on. A value of 1 answers "false"; 0 answers "true".
				int autoRotationOn = Settings.System.getInt(context.getContentResolver(),
						Settings.System.ACCELEROMETER_ROTATION);

				if (autoRotationOn == 1) {
					callback.onResult("false");
				} else {
					callback.onResult("true");
				}
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
				callback.onResult("false");
			}
		}
	}

}
