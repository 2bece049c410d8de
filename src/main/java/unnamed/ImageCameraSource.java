/*
 * Feeds a still image to a video consumer as if it came from a camera. onInitialize stores the
 * consumer and starts an asynchronous thumbnail load that turns the bitmap into NV21 bytes.
 * onStart starts a background HandlerThread whose message 0 runs renderFrame; renderFrame sends
 * the pending frame if one is set, otherwise the loaded image, and then reposts itself every 33
 * ms. onStop and onDispose cancel the load, drop queued messages and join the thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.Toast;

import io.agora.rtc.mediaio.CameraSource;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.MediaIO;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ImageCameraSource extends CameraSource implements VideoSource {
    public final Context context;
    // Set last and read first, so a frame never pairs new bytes with an old size.
    public volatile byte[] frameBytes;
    public int frameHeight;
    public int frameWidth;
    public final Uri imageUri;
    public Disposable loadDisposable;
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;
    /**
     * When non-null, renderFrame sends these bytes instead of the loaded image on every tick until
     * they are replaced.
     */
    public byte[] pendingBytes;
    public int pendingWidth;
    public int pendingHeight;
    /**
     * Built once and passed to every Handler that startBackgroundThread creates, so each restart
     * dispatches message 0 to renderFrame in the same way.
     */
    public final Handler.Callback callback;

    public ImageCameraSource(Context context, Uri image) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(image, "image");
        this.context = context;
        this.imageUri = image;
        this.callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                // Only message code 0 is handled; returning false lets the Handler's own
                // handleMessage run for any other code.
                if (msg.what == 0) {
                    renderFrame();
                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    @Override
    public boolean isRunning() {
        return VideoSource.DefaultImpls.isRunning(this);
    }

    @Override
    public void setPendingFrame(byte[] bytes, int width, int height) {
        this.pendingBytes = bytes;
        this.pendingWidth = width;
        this.pendingHeight = height;
    }

    @Override
    public void reset() {
        VideoSource.DefaultImpls.reset(this);
    }

    @Override
    public boolean isReady() {
        return VideoSource.DefaultImpls.isReady(this);
    }

    /**
     * Cancels the image load before stopping the thread, so a load that has not finished cannot
     * set the frame fields after the stop.
     */
    public final void doStop() {
        Disposable disposable = this.loadDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        this.loadDisposable = null;
        this.stopBackgroundThread();
    }

    @Override
    public int getBufferType() {
        return MediaIO.BufferType.BYTE_BUFFER.intValue();
    }

    @Override
    public int getCaptureType() {
        return MediaIO.CaptureType.CAMERA.intValue();
    }

    @Override
    public int getContentHint() {
        return MediaIO.ContentHint.NONE.intValue();
    }

    public final void loadImage() {
        // applySchedulers decides which threads run the load and the consumers. Example: a 640x480
        // bitmap sets frameWidth 640 and frameHeight 480, then frameBytes to the output of toNv21.
        this.loadDisposable = RxUtils.applySchedulers(CoverImageHelper.instance.loadThumbnail(this.context, this.imageUri.toString())).subscribe(new Consumer<Bitmap>() {
            @Override
            public final void accept(Bitmap bitmap) {
                Intrinsics.checkNotNullExpressionValue(bitmap, "it");
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                frameWidth = width;
                frameHeight = height;
                frameBytes = ImageUtils.Companion.toNv21(bitmap, width, height);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                // A failed load only shows a toast; frameBytes stays null, so renderFrame sends
                // nothing until a pending frame is set.
                Toast.makeText(context, "Load image error.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Pushes the pending frame, or else the loaded image, then reschedules itself every 33 ms
    public final void renderFrame() {
        // consumer is the inherited field set in onInitialize; while it is null no frame goes out,
        // but the loop still reschedules.
        IVideoFrameConsumer frameConsumer = this.consumer;
        if (frameConsumer != null) {
            byte[] pending = this.pendingBytes;
            if (pending != null) {
                frameConsumer.consumeByteArrayFrame(pending, MediaIO.PixelFormat.NV21.intValue(), this.pendingWidth, this.pendingHeight, 0, System.currentTimeMillis());
            } else {
                byte[] image = this.frameBytes;
                if (image != null) {
                    frameConsumer.consumeByteArrayFrame(image, MediaIO.PixelFormat.NV21.intValue(), this.frameWidth, this.frameHeight, 0, System.currentTimeMillis());
                }
            }
        }

        // The loop runs only while backgroundHandler is set. Each tick posts the next one 33 ms
        // later, which is about 30 frames a second.
        Handler handler = this.backgroundHandler;
        if (handler != null) {
            Message message = handler.obtainMessage(0);
            Intrinsics.checkNotNullExpressionValue(message, "it.obtainMessage(MSG_SCHEDULE)");
            handler.sendMessageDelayed(message, 33L);
        }

    }

    @Override
    public void onDispose() {
        this.doStop();
    }

    @Override
    public boolean onInitialize(IVideoFrameConsumer consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");
        // The consumer is stored before loadImage starts, so frames can go out as soon as the
        // bitmap has been converted.
        this.consumer = consumer;
        this.loadImage();
        return true;
    }

    @Override
    public boolean onStart() {
        // Each start creates a new thread and handler; the first message 0 runs renderFrame right
        // away on that thread.
        this.startBackgroundThread();
        Handler handler = this.backgroundHandler;
        if (handler != null) {
            Message message = handler.obtainMessage(0);
            if (message != null) {
                message.sendToTarget();
            }
        }

        return true;
    }

    @Override
    public void onStop() {
        this.doStop();
    }

    public final void startBackgroundThread() {
        // getLooper blocks until a started HandlerThread has prepared its Looper, so start must
        // come before the Handler is built.
        this.backgroundThread = new HandlerThread("ImageSourceBackground");
        HandlerThread thread = this.backgroundThread;
        Intrinsics.checkNotNull(thread);
        thread.start();
        thread = this.backgroundThread;
        Intrinsics.checkNotNull(thread);
        this.backgroundHandler = new Handler(thread.getLooper(), this.callback);
    }

    public final void stopBackgroundThread() {
        Handler handler = this.backgroundHandler;
        if (handler != null) {
            // Drops the queued next tick so that no further renderFrame is scheduled.
            handler.removeMessages(0);
        }

        HandlerThread thread = this.backgroundThread;
        if (thread != null) {
            if (thread != null) {
                // quitSafely lets messages that are already due finish, and join then waits for
                // the thread to end.
                thread.quitSafely();
            }

            try {
                HandlerThread current = this.backgroundThread;
                if (current != null) {
                    current.join();
                }

                this.backgroundThread = null;
                this.backgroundHandler = null;
            } catch (InterruptedException e) {
                // If the join is interrupted, the fields keep the old thread and handler.
                e.printStackTrace();
            }
        }

    }
}
