/*
 * Builds a JPEG thumbnail for a media URI given in JSON and saves it in the app cache directory.
 * It reports the file path, or null on any failure, on the main thread. It waits synchronously on
 * Glide, so it must run off the main thread.
 */
package unnamed;

import android.app.Application;
import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;

import org.lorbelix.GApplication;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class ThumbnailTask implements Runnable {
	public final String json;
	public final NativeResultCallback callback;

	public ThumbnailTask(String jsonArgs, NativeResultCallback callback) {
		this.json = jsonArgs;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			final JSONObject jsonObject = new JSONObject(json);
			// A width or height of 0, which is also the value when the key is missing, becomes
			// Target.SIZE_ORIGINAL, leaving that dimension unconstrained. Quality defaults to 80.
			final int width = jsonObject.optInt("width", 0);
			final int height = jsonObject.optInt("height", 0);
			final String uri = jsonObject.optString("uri", "");
			final int quality = jsonObject.optInt("quality", 80);

			final Application application = GApplication.getInstance();
			// Glide's frame option is in microseconds, so 1000 * 1000 takes the video frame one
			// second in.
			Bitmap bitmap = Glide.with(application).asBitmap().centerInside().apply(
					new RequestOptions().frame(1000 * 1000L)).load(uri).submit(
					width == 0 ? Target.SIZE_ORIGINAL : width,
					height == 0 ? Target.SIZE_ORIGINAL : height
			).get();

			// Naming by the URI's hash means a repeat request for the same URI overwrites the same
			// cache file.
			File file = new File(application.getCacheDir(), uri.hashCode() + ".jpg");

			FileOutputStream fos = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
				fos.flush();
			} finally {
				fos.close();
			}

			ThreadUtil.runOnMainThread(new ThumbnailSuccessCallback(this, file));
		} catch (Exception e) {
			// Any exception, from bad JSON to a failed load or write, yields the null result
			// instead of a path.
			ThreadUtil.runOnMainThread(new ThumbnailFailureCallback(this));
		}
	}
}
