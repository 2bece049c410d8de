// Stand-in for io.fotoapparat.error.CameraErrorListener of Fotoapparat (not served by any registry):
// receives camera failures on the main thread.
package io.fotoapparat.error;

import io.fotoapparat.exception.camera.CameraException;

public interface CameraErrorListener {

    void onError(CameraException e);
}
