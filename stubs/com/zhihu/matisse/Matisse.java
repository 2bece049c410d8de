// Stand-in for com.zhihu.matisse.Matisse of Matisse (not served by any registry). Instead of
// Matisse's own gallery, forResult hands the choice to the system picker (ACTION_GET_CONTENT with the
// chosen mime types, several at once when more than one may be picked), and obtainResult gives back
// the picked URIs, at most maxSelectable of them. The options that only style Matisse's own gallery
// (theme, span count, countable, toolbar, original, capture, image engine) are kept but have nothing
// to act on in the system picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** The selection last handed to the picker, as the real Matisse keeps its SelectionSpec. */
    static int pendingMaxSelectable = 1;

    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity.get();
    }

    /** The URIs the picker returned (one, or several as clip data), at most maxSelectable of them. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // pendingMaxSelectable is static, so the cap is whatever the last forResult of any
        // SelectionCreator set. The real obtainResult returns its gallery's selection untrimmed,
        // because the gallery itself stops at the maximum.
        return uris.size() > pendingMaxSelectable ? new ArrayList<>(uris.subList(0, pendingMaxSelectable)) : uris;
    }
}
