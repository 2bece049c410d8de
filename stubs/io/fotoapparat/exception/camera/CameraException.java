// Stand-in for io.fotoapparat.exception.camera.CameraException of Fotoapparat (not served by any
// registry): a camera failure, handed to the error callback.
package io.fotoapparat.exception.camera;

public class CameraException extends RuntimeException {

    public CameraException(String message) {
        super(message);
    }

    public CameraException(String message, Throwable cause) {
        super(message, cause);
    }
}
