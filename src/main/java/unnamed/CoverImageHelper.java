/*
 * Gathers the cover-image work used by the source classes. It provides Observable factories that
 * wrap Glide loads, fixed file paths under the app's files directory, and content-resolver lookups
 * of a Uri's size and name. It also does bitmap compositing and JPEG saving. loadAvatarCover
 * chains AvatarSource into CoverMapper, which calls composeCover, so the avatar becomes the
 * overlay on a random background. The only field is instance, so calls share no state.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Size;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.io.CloseableKt;

import org.lorbelix.GApplication;

/**
 * Shared through instance.
 */
public final class CoverImageHelper {
    public static final CoverImageHelper instance = new CoverImageHelper();

    public final Observable<Uri> createDefaultCover(Context context) {
        return Observable.create(new DefaultCoverSource(context));
    }

    public final Observable<Uri> loadAvatarCover(Context context, String avatar) {
        Observable<Bitmap> avatarBitmap = Observable.create(new AvatarSource(context, avatar));
        // flatMap replaces each avatar bitmap with composeCover's Uri stream. If the avatar load
        // reports an error, the chain ends without composing.
        return avatarBitmap.flatMap(new CoverMapper(context));
    }

    public final Observable<Uri> composeCover(Context context, Bitmap bitmap) {
        return Observable.create(new ComposedCoverSource(context, bitmap));
    }

    public final File defaultCoverFile(Context context) {
        File directory = new File(context.getFilesDir(), "GTV");
        // Creates the GTV directory when it is absent and ignores the result; the returned file
        // itself is not created here.
        directory.mkdirs();
        return new File(directory, "create_live_default_cover.jpg");
    }

    public final File croppedCoverFile(Context context) {
        File directory = new File(context.getFilesDir(), "GTV");
        directory.mkdirs();
        return new File(directory, "create_live_cropped_cover.jpg");
    }

    /**
     * Returns the size reported by a read-only descriptor. It returns 0 when the descriptor is
     * null or any Exception is thrown, so 0 may mean either empty or unknown.
     */
    public final long getFileSize(Uri uri) {
        try {
            Application application = GApplication.getInstance();
            ParcelFileDescriptor descriptor = application.getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor == null) {
                return 0;
            }
            long statSize;
            try {
                statSize = descriptor.getStatSize();
            } catch (Throwable e) {
                // closeFinally closes the resource and attaches any close failure to e as
                // suppressed, much like try-with-resources.
                CloseableKt.closeFinally(descriptor, e);
                throw e;
            }
            CloseableKt.closeFinally(descriptor, null);
            return statSize;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns null when the query returns null, no row or no _display_name column. Otherwise it
     * reads that column of the first row.
     */
    public final String getDisplayName(Uri uri) {
        Application application = GApplication.getInstance();
        Cursor cursor = application.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            String displayName;
            try {
                int columnIndex = cursor.getColumnIndex("_display_name");
                displayName = cursor.moveToFirst() && columnIndex != -1 ? cursor.getString(columnIndex) : null;
            } catch (Throwable e) {
                CloseableKt.closeFinally(cursor, e);
                // The cursor is closed before the failure is rethrown.
                throw e;
            }
            CloseableKt.closeFinally(cursor, null);
            return displayName;
        }
        return null;
    }

    public final Observable<Bitmap> loadThumbnail(Context context, String url) {
        int[] screen = ScreenSize.instance.getSize(context);
        // The first two entries of the screen array are passed as width and height to choose the
        // thumbnail size.
        Size targetSize = ImageUrlBuilder.Companion.thumbnailSize(screen[0], screen[1]);
        return Observable.create(new ThumbnailSource(context, url, targetSize));
    }

    // Scales the overlay to fit inside the background and centers it there.
    public final Bitmap fitOverlay(Bitmap background, Bitmap overlay) throws Exception {
        if (background.isRecycled() || overlay.isRecycled()) {
            throw new Exception("bitmap not available");
        }
        // The composite copies the background's size and config, and the background is drawn
        // unchanged at the origin.
        Bitmap composite = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
        Canvas canvas = new Canvas(composite);
        canvas.drawBitmap(background, 0.0f, 0.0f, null);
        Matrix matrix = new Matrix();
        // CENTER keeps the aspect ratio and scales the overlay as large as fits. Example: a 400 by
        // 400 overlay on a 1000 by 500 background becomes 500 by 500.
        matrix.setRectToRect(new RectF(0.0f, 0.0f, (float) overlay.getWidth(), (float) overlay.getHeight()), new RectF(0.0f, 0.0f, (float) background.getWidth(), (float) background.getHeight()), Matrix.ScaleToFit.CENTER);
        Bitmap scaled = Bitmap.createBitmap(overlay, 0, 0, overlay.getWidth(), overlay.getHeight(), matrix, true);
        // A narrower overlay fills the height and is centered horizontally; otherwise it fills the
        // width and is centered vertically. With 500 by 500 on 1000 by 500, x is 250.
        if (scaled.getWidth() < background.getWidth()) {
            canvas.drawBitmap(scaled, ((float) (background.getWidth() - scaled.getWidth())) / 2.0f, 0.0f, null);
        } else {
            canvas.drawBitmap(scaled, 0.0f, ((float) (background.getHeight() - scaled.getHeight())) / 2.0f, null);
        }
        return composite;
    }

    // Draws the overlay at a fixed position relative to the background size.
    public final Bitmap drawOverlayAt(Bitmap background, Bitmap overlay) {
        try {
            if (background.isRecycled() || overlay.isRecycled()) {
                throw new Exception("bitmap not available");
            }
            Bitmap composite = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
            Canvas canvas = new Canvas(composite);
            canvas.drawBitmap(background, 0.0f, 0.0f, null);
            // The overlay is drawn unscaled with its top-left corner at 42.4% of the width and
            // 29.756% of the height. On a 1125 by 615 background that is (477, 183).
            canvas.drawBitmap(overlay, ((float) background.getWidth()) * 0.424f, ((float) background.getHeight()) * 0.29756f, null);
            return composite;
        } catch (Throwable e) {
            // Rethrows the original Throwable, so callers catching Exception receive the "bitmap
            // not available" error itself.
            throw sneakyThrow(e);
        }
    }

    public final File saveJpeg(Bitmap bitmap, File output) {
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(output);
            try {
                // Writes a quality-100 JPEG. closeFinally closes the stream whether compress
                // returns or throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (Throwable e) {
                CloseableKt.closeFinally(fileOutputStream, e);
                throw e;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return output;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw".
        throw (T) thrown;
    }
}
