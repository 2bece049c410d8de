// Stand-in for io.fotoapparat.parameter.ScaleType of Fotoapparat (not served by any registry): how the
// preview fills the camera view.
package io.fotoapparat.parameter;

public enum ScaleType {
    CenterCrop,
    CenterInside
}
