/*
 * Drives an android.hardware.Camera for the engine: onStart opens the camera facing the chosen way
 * with its preview running into an offscreen texture, each preview callback goes through
 * sendFrame, and onStop or onDispose release camera and texture. switchCamera flips the facing
 * flag and reopens at once if a camera is open. A pending frame is set from outside and wins over
 * camera data until set back to null.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import io.agora.rtc.mediaio.CameraSource;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.MediaIO;

/**
 * The broadcaster's camera as the engine's video source: the front camera unless told otherwise,
 * switchable while it runs. Each preview frame goes to the engine as NV21 with the camera's
 * orientation; while a pending frame is set (an image put on the stream) it is sent instead.
 */
public final class FrontCameraSource extends CameraSource implements VideoSource {
    public final Context context;
    public boolean frontCamera = true;
    public Camera camera;
    public int frameWidth;
    public int frameHeight;
    public int rotation;
    /**
     * Non-null makes isFileSource true and replaces every camera frame in sendFrame; its width and
     * height travel with it.
     */
    public byte[] pendingBytes;
    public int pendingWidth;
    public int pendingHeight;
    // The preview runs into this texture; nothing draws it.
    public SurfaceTexture previewTexture;

    public FrontCameraSource(Context context) {
        this.context = context;
    }

    /**
     * Only sets the flag; an open camera keeps its facing until reopened, unlike switchCamera.
     */
    public final void useFrontCamera(boolean front) {
        this.frontCamera = front;
    }

    @Override
    public boolean isFrontCamera() {
        return this.frontCamera;
    }

    @Override
    public boolean isFileSource() {
        return this.pendingBytes != null;
    }

    @Override
    public void setPendingFrame(byte[] bytes, int width, int height) {
        this.pendingBytes = bytes;
        this.pendingWidth = width;
        this.pendingHeight = height;
    }

    /** Turns to the other camera, at once when the source is running. */
    @Override
    public void switchCamera() {
        // Example: front true becomes false; with a camera open it is closed and the back camera
        // opened. If that open fails the source stays without a camera until it is opened again.
        this.frontCamera = !this.frontCamera;
        if (this.camera != null) {
            closeCamera();
            openCamera();
        }
    }

    @Override
    public boolean onStart() {
        return openCamera();
    }

    @Override
    public void onStop() {
        closeCamera();
    }

    @Override
    public void onDispose() {
        closeCamera();
        super.onDispose();
    }

    @Override
    public int getBufferType() {
        return MediaIO.BufferType.BYTE_ARRAY.intValue();
    }

    @Override
    public int getCaptureType() {
        return MediaIO.CaptureType.CAMERA.intValue();
    }

    @Override
    public int getContentHint() {
        return MediaIO.ContentHint.NONE.intValue();
    }

    /**
     * Opens the camera facing the chosen way and starts its preview. False when the device has no
     * such camera or it cannot be opened.
     */
    public final boolean openCamera() {
        // Scans ids in order and takes the first with matching facing; with id 0 back and 1 front,
        // a front request opens 1.
        int facing = this.frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing != facing) {
                continue;
            }
            Camera opened;
            try {
                opened = Camera.open(id);
            } catch (RuntimeException e) {
                return false;
            }
            try {
                // Keeps the camera's current preview size; every callback buffer has these
                // dimensions.
                Camera.Size size = opened.getParameters().getPreviewSize();
                this.frameWidth = size.width;
                this.frameHeight = size.height;
                // Sensor orientation in degrees, sent as the rotation of each camera frame.
                this.rotation = info.orientation;
                this.previewTexture = new SurfaceTexture(0);
                opened.setPreviewTexture(this.previewTexture);
                opened.setPreviewCallback(new Camera.PreviewCallback() {
                    @Override
                    public void onPreviewFrame(byte[] data, Camera camera) {
                        sendFrame(data);
                    }
                });
                opened.startPreview();
            } catch (Exception e) {
                // Released on any later failure so the device is not left held; the camera field
                // is not set.
                opened.release();
                return false;
            }
            this.camera = opened;
            return true;
        }
        return false;
    }

    /**
     * Nulls the field before releasing, so switchCamera and repeat calls see no camera; the
     * callback is removed before stopping so no frame arrives mid-release. With nothing open each
     * step is skipped.
     */
    public final void closeCamera() {
        Camera opened = this.camera;
        this.camera = null;
        if (opened != null) {
            opened.setPreviewCallback(null);
            opened.stopPreview();
            opened.release();
        }
        if (this.previewTexture != null) {
            this.previewTexture.release();
            this.previewTexture = null;
        }
    }

    public final void sendFrame(byte[] data) {
        // Without a consumer the frame is dropped.
        IVideoFrameConsumer frameConsumer = this.consumer;
        if (frameConsumer == null) {
            return;
        }
        byte[] pending = this.pendingBytes;
        if (pending != null) {
            // A pending frame goes out with its own size and rotation 0, once per camera callback,
            // so it follows the camera's frame rate and stops when the preview stops.
            frameConsumer.consumeByteArrayFrame(pending, MediaIO.PixelFormat.NV21.intValue(), this.pendingWidth, this.pendingHeight, 0, System.currentTimeMillis());
        } else if (data != null) {
            // Camera data goes out with the preview size and sensor rotation; timestamps are
            // wall-clock milliseconds.
            frameConsumer.consumeByteArrayFrame(data, MediaIO.PixelFormat.NV21.intValue(), this.frameWidth, this.frameHeight, this.rotation, System.currentTimeMillis());
        }
    }
}
