/*
 * Turns the picker's activity result into one string answer for the Dart side: a JSON array of the
 * picked files' URI strings. GalleryPickRegistry finds this callback by its request code and hands
 * it the result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.Matisse;

import org.json.JSONArray;

/**
 * Waits for the picker started by the Dart call Gallery and answers it with the picked files
 * (a JSON list of their URIs; empty when the picker was cancelled).
 */
public class GalleryPickCallback {
    /**
     * GalleryPickRegistry only delivers a result whose request code equals this value, so the
     * picker has to be started with it.
     */
    private static final int REQUEST_CODE = 2001;

    private final NativeResultCallback<String> callback;

    @SuppressWarnings("unchecked")
    public GalleryPickCallback(NativeResultCallback callback) {
        this.callback = callback;
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    public void onActivityResult(int resultCode, Intent data) {
        JSONArray files = new JSONArray();
        // Any result other than RESULT_OK, such as a cancel, skips the loop and answers "[]".
        if (resultCode == Activity.RESULT_OK) {
            for (Uri uri : Matisse.obtainResult(data)) {
                files.put(uri.toString());
            }
        }
        // Runs once for every delivered result, picked files or not, so the Dart call always gets
        // an answer.
        callback.onResult(files.toString());
    }
}
