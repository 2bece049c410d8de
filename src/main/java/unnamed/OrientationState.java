/*
 * Immutable value pairing a device orientation with a screen orientation. Equality, hash code and
 * text form are all derived from both fields.
 */
package unnamed;

import io.fotoapparat.hardware.orientation.Orientation;
import kotlin.jvm.internal.Intrinsics;

public final class OrientationState {
  public final Orientation deviceOrientation;
  public final Orientation screenOrientation;

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof OrientationState)) {
      return false;
    }
    OrientationState orientationState = (OrientationState) other;
    // Equal only when both fields match, each compared with the null-tolerant areEqual.
    return Intrinsics.areEqual(this.deviceOrientation, orientationState.deviceOrientation) && Intrinsics.areEqual(this.screenOrientation, orientationState.screenOrientation);
  }

  @Override
  public int hashCode() {
    Orientation device = this.deviceOrientation;
    int i = 0;
    // Hash is 31 times the device hash plus the screen hash, with null counting as 0. For example,
    // hashes 2 and 5 give 2*31+5 = 67.
    int hashCode = (device != null ? device.hashCode() : 0) * 31;
    Orientation screen = this.screenOrientation;
    if (screen != null) {
      i = screen.hashCode();
    }
    return hashCode + i;
  }

  @Override
  public String toString() {
    return "OrientationState(deviceOrientation=" + this.deviceOrientation + ", screenOrientation=" + this.screenOrientation + ")";
  }

  public OrientationState(Orientation deviceOrientation, Orientation screenOrientation) {
    // Both orientations must be non-null, so the null branches in hashCode do not arise for
    // constructed values.
    Intrinsics.checkParameterIsNotNull(deviceOrientation, "deviceOrientation");
    Intrinsics.checkParameterIsNotNull(screenOrientation, "screenOrientation");
    this.deviceOrientation = deviceOrientation;
    this.screenOrientation = screenOrientation;
  }

  public final Orientation getDeviceOrientation() {
    return this.deviceOrientation;
  }

  public final Orientation getScreenOrientation() {
    return this.screenOrientation;
  }
}
