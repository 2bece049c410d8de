/*
 * Links a fotoapparat orientation sensor to the device's selected camera. The sensor is started
 * with a callback, and each orientation reading is queued as an operation on the device's camera
 * executor. That operation applies the reading as the camera's display orientation.
 */
package unnamed;

import io.fotoapparat.concurrent.CameraExecutor;
import io.fotoapparat.hardware.Device;
import io.fotoapparat.hardware.orientation.OrientationSensor;
import io.fotoapparat.hardware.orientation.OrientationState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OrientationSensorBindingKt {
	/**
	 * Orientation updates are not applied directly. Each one is wrapped and handed to
	 * device.getExecutor().execute, and it carries its own captured state.
	 */
	public static final void bindOrientation( final Device device, OrientationSensor orientationSensor) {
		Intrinsics.checkParameterIsNotNull(device, "receiver$0");
		Intrinsics.checkParameterIsNotNull(orientationSensor, "orientationSensor");
		// The anonymous Function1 adapts Kotlin's invoke to onOrientation and returns Unit.
		orientationSensor.start( new Function1() {
			public Object invoke(Object state) {
				this.onOrientation((OrientationState) state);
				return Unit.INSTANCE;
			}

			public final void onOrientation( final OrientationState orientationState) {
				Intrinsics.checkParameterIsNotNull(orientationState, "orientationState");
				device.getExecutor().execute( new CameraExecutor.Operation<>(true, new Function0() {
					public final void apply() {
						// The selected camera is looked up when the operation runs, not when the
						// reading arrived, so a camera switched in between still gets the reading.
						device.getSelectedCamera().setDisplayOrientation(orientationState);
					}

					public Object invoke() {
						this.apply();
						return Unit.INSTANCE;
					}
				}));
			}
		});
	}
}
