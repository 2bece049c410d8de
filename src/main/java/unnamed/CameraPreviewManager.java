/*
 * Delivers camera preview frames to registered listeners through one reusable callback buffer.
 * setFrameListener swaps in a listener and attaches or detaches the buffered preview callback.
 * Each frame's bytes are posted to an executor and wrapped with the stored preview size and the
 * orientation's degrees. The frame is then passed to every listener under the listener-set lock,
 * and its array is returned to the camera. previewSize is only set when a buffer is allocated, so
 * startPreviewCallback must run before frames can be dispatched.
 */
package unnamed;

import android.hardware.Camera;

import io.fotoapparat.hardware.orientation.Orientation;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.preview.Frame;

import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CameraPreviewManager {
  public final Camera camera;
  /**
   * Insertion-ordered and deduplicated. Its own monitor guards every change and each dispatch, so
   * adding or clearing listeners waits for a frame in progress.
   */
  public final LinkedHashSet<Function1<Frame, Unit>> frameListeners = new LinkedHashSet<>();
  public Resolution previewSize;
  public Orientation orientation;

  public CameraPreviewManager(Camera camera) {
    Intrinsics.checkParameterIsNotNull(camera, "camera");
    this.camera = camera;
    this.orientation = Orientation.Vertical.Portrait.INSTANCE;
  }

  public final void addFrameListener(Function1<? super Frame, Unit> listener) {
    synchronized (this.frameListeners) {
      this.frameListeners.add((Function1<Frame, Unit>) listener);
    }
  }

  public final void clearFrameListeners() {
    synchronized (this.frameListeners) {
      this.frameListeners.clear();
    }
  }

  public final Resolution getPreviewSize() {
    Resolution candidate = this.previewSize;
    if (candidate != null) {
      return candidate;
    }
    // Reached when no buffer has been allocated yet, since only allocateBuffer assigns the size.
    throw new IllegalStateException("previewSize is null. Frame was not added?");
  }

  public final void recycleFrame(Frame frame) {
    // Hands the array back to the camera as the next callback buffer. With the single buffer added
    // at start, skipping this would stop further preview frames.
    this.camera.addCallbackBuffer(frame.getImage());
  }

  public final void setOrientation(Orientation orientation) {
    Intrinsics.checkParameterIsNotNull(orientation, "<set-?>");
    this.orientation = orientation;
  }

  public final void setFrameListener(Function1<? super Frame, Unit> listener) {
    // Clearing first makes the new listener replace all earlier ones. Null leaves the set empty
    // and detaches the callback.
    clearFrameListeners();
    if (listener == null) {
      stopPreviewCallback();
      return;
    }
    addFrameListener(listener);
    startPreviewCallback();
  }

  public final void startPreviewCallback() {
    // The buffer is queued before the callback is attached. Only one buffer exists, so frames
    // arrive one at a time as each is recycled.
    addPreviewBuffer(this.camera);
    this.camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
      @Override
      public final void onPreviewFrame(byte[] data, Camera camera) {
        Intrinsics.checkExpressionValueIsNotNull(data, "data");
        CameraPreviewManager.this.postFrame(data);
      }
    });
  }

  public final void stopPreviewCallback() {
    this.camera.setPreviewCallbackWithBuffer(null);
  }

  public final void addPreviewBuffer(Camera camera) {
    Camera.Parameters parameters = camera.getParameters();
    Intrinsics.checkExpressionValueIsNotNull(parameters, "parameters");
    camera.addCallbackBuffer(allocateBuffer(parameters));
  }

  public final void postFrame(final byte[] data) {
    ThreadUtils.getExecutor().execute(new Runnable() {
      @Override
      public final void run() {
        synchronized (CameraPreviewManager.this.frameListeners) {
          CameraPreviewManager.this.dispatchFrame(data);
        }
      }
    });
  }

  public final byte[] allocateBuffer(Camera.Parameters parameters) {
    // The format is applied to the parameters before the size is read, and the buffer size is
    // computed from that same preview size.
    PreviewBuffers.applyPreviewFormat(parameters);
    int width = parameters.getPreviewSize().width;
    int height = parameters.getPreviewSize().height;
    // This size is stamped on every frame built from now on.
    this.previewSize = new Resolution(width, height);
    Camera.Size cameraPreviewSize = parameters.getPreviewSize();
    Intrinsics.checkExpressionValueIsNotNull(cameraPreviewSize, "previewSize");
    return new byte[PreviewBuffers.bufferSize(cameraPreviewSize)];
  }

  public final void dispatchFrame(byte[] data) {
    Frame frame = new Frame(getPreviewSize(), data, this.orientation.getDegrees());
    Iterator<Function1<Frame, Unit>> it = this.frameListeners.iterator();
    while (it.hasNext()) {
      it.next().invoke(frame);
    }
    // The array is recycled once all listeners return, so a listener that keeps the bytes past
    // invoke sees them overwritten by a later frame.
    recycleFrame(frame);
  }
}
