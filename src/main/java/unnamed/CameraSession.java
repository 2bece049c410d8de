/*
 * Drives one camera device through start, stop and reconfigure requests without running hardware
 * work on the caller's thread. The constructor builds a Display, a Device from the chosen view,
 * lens selector, scale type and configuration, and a lazily created OrientationSensor tied to that
 * Device. Each public request logs itself, then posts a closure to the executor that calls a
 * routine with the shared device, the sensor and the error callback. All closures run on the
 * executor, so the order they are posted is the order the routines run, and stop clears the queue
 * before posting.
 */
package unnamed;

import android.content.Context;

import io.fotoapparat.characteristic.LensPosition;
import io.fotoapparat.concurrent.CameraExecutor;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.error.CallbacksKt;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.hardware.Device;
import io.fotoapparat.hardware.display.Display;
import io.fotoapparat.hardware.orientation.OrientationSensor;
import io.fotoapparat.log.Logger;
import io.fotoapparat.log.LoggersKt;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.routine.camera.StartRoutineKt;
import io.fotoapparat.routine.camera.StopRoutineKt;
import io.fotoapparat.routine.camera.SwitchCameraRoutineKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Contains camera executor, which runs all the camera-related tasks.
 *
 * Start, stop and configuration requests are posted to the camera executor.
 * Therefore, those tasks will be executed in the camera executor's thread.
 */
public final class CameraSession {
    public final CameraExecutor executor;

    public final Logger logger;

    /**
     * Holds the caller's callback after onMainThread wraps it; every routine receives this wrapped
     * form, never the raw argument.
     */
    public final Function1<CameraException, Unit> cameraErrorCallback;

    public final Device cameraDevice;

	public final Lazy<OrientationSensor> orientationSensor;

    public final Display display;

    /**
     * One executor shared by every session whose defaults mask has bit 0x80 set.
     */
    public static final CameraExecutor DEFAULT_EXECUTOR = new CameraExecutor(null, 1, null);

    public static final CameraSession.BuilderFactory Companion = new CameraSession.BuilderFactory((DefaultConstructorMarker)null);

    public static final KProperty[] delegatedProperties;

    public CameraSession(final Context context, CameraView view, FocusView focusView,
            Function1<? super Iterable<? extends LensPosition>, ? extends LensPosition> lensPosition, ScaleType scaleType,
            CameraConfiguration cameraConfiguration, Function1<? super CameraException, Unit> cameraErrorCallback,
            CameraExecutor executor, Logger logger) {
        this.executor = executor;
        this.logger = logger;
        this.cameraErrorCallback = CallbacksKt.onMainThread(cameraErrorCallback);
        this.display = new Display(context);
        this.cameraDevice = new Device(this.logger, this.display, scaleType, view, focusView,
                this.executor, 0, cameraConfiguration, lensPosition, 64, null);
        // The rotation monitor is created on first use.
        this.orientationSensor = LazyKt.lazy(new Function0<OrientationSensor>() {
            public OrientationSensor invoke() {
                return new OrientationSensor(context, CameraSession.this.cameraDevice);
            }
        });
        this.logger.recordMethod();
    }

    // Bits of defaultsMask mark the arguments that take their default values.
    public CameraSession(Context context, CameraView view, FocusView focusView, Function1 lensPosition,
            ScaleType scaleType, CameraConfiguration cameraConfiguration, Function1 cameraErrorCallback,
            CameraExecutor executor, Logger logger, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 are never tested, so context and view always come from the arguments. For
        // example, a mask of 0x180 keeps the given focus view, lens selector, scale type,
        // configuration and callback, but uses DEFAULT_EXECUTOR and the logger from
        // LoggersKt.none(). The lens default picks the first available of back, front and
        // external.
        this(context, view, (defaultsMask & 4) != 0 ? null : focusView,
                (defaultsMask & 8) != 0 ? SelectorsKt.firstAvailable(LensPositionSelectorsKt.back(),
                        LensPositionSelectorsKt.front(), LensPositionSelectorsKt.external()) : lensPosition,
                (defaultsMask & 0x10) != 0 ? ScaleType.CenterCrop : scaleType,
                (defaultsMask & 0x20) != 0 ? CameraConfiguration.Companion.standard() : cameraConfiguration,
                (defaultsMask & 0x40) != 0 ? NoOpErrorCallback.INSTANCE : cameraErrorCallback,
                (defaultsMask & 0x80) != 0 ? DEFAULT_EXECUTOR : executor,
                (defaultsMask & 0x100) != 0 ? LoggersKt.none() : logger);
    }

    /**
     * The first call, from whichever thread makes it, creates the OrientationSensor from the
     * constructor's context and cameraDevice; later calls return that same instance.
     */
    public final OrientationSensor getOrientationSensor() {
        Lazy<OrientationSensor> localLazy = this.orientationSensor;
        KProperty property = delegatedProperties[0];
		return (OrientationSensor) localLazy.getValue();
    }

    /**
     * Starts the camera.
     */
    public final void start() {
        // Logging happens on the caller's thread, while bootStart runs in the executor's thread.
        this.logger.recordMethod();
        this.executor.execute(new CameraExecutor.Operation<>(false, new Function0<Unit>() {
            public Unit invoke() {
				this.invokeStart();
				return Unit.INSTANCE;
            }

			void invokeStart() {
				StartRoutineKt.bootStart(CameraSession.this.cameraDevice, CameraSession.this.getOrientationSensor(), CameraSession.this.cameraErrorCallback);
			}
		}, 1, null));
    }

    /**
     * Drops pending tasks and stops the camera.
     */
    public final void stop() {
        this.logger.recordMethod();
        // Pending tasks are cleared before the stop is posted, so a queued start or configure
        // cannot run after it. Posting first would let cancelTasks() drop the stop itself.
        this.executor.cancelTasks();
        this.executor.execute(new CameraExecutor.Operation<>(false, new Function0<Unit>() {
            public Unit invoke() {
				this.invokeStop();
				return Unit.INSTANCE;
            }

			void invokeStop() {
				// If start never ran, this call is what first creates the orientation sensor,
				// which is then handed straight to shutDown.
				StopRoutineKt.shutDown(CameraSession.this.cameraDevice, CameraSession.this.getOrientationSensor());
			}
		}, 1, null));
    }

    /**
     * Applies a new lens position and camera configuration.
     */
    public final void configure(final Function1<? super Iterable<? extends LensPosition>, ? extends LensPosition> lensPosition, final CameraConfiguration cameraConfiguration) {
        // These checks throw before anything is logged or posted, so a null argument leaves the
        // executor's queue untouched.
        Intrinsics.checkParameterIsNotNull(lensPosition, "lensPosition");
        Intrinsics.checkParameterIsNotNull(cameraConfiguration, "cameraConfiguration");
        this.logger.recordMethod();
        this.executor.execute(new CameraExecutor.Operation<>(true, new Function0<Unit>() {
            public Unit invoke() {
				this.invokeConfigure();
				return Unit.INSTANCE;
            }

			void invokeConfigure() {
				Device device = CameraSession.this.cameraDevice;
				OrientationSensor orientationSensor = CameraSession.this.getOrientationSensor();
				Function1 position = lensPosition;
				CameraConfiguration config = cameraConfiguration;
				Function1 error = CameraSession.this.cameraErrorCallback;
				// The selector and configuration are the ones captured when configure was called,
				// not the constructor's arguments.
				SwitchCameraRoutineKt.switchCamera(device, position, config, error, orientationSensor);
			}
		}));
    }

	static {
		// Holds one property reference, which getOrientationSensor reads at index 0.
		KProperty[] properties = new KProperty[1];
		PropertyReference1Impl reference = new PropertyReference1Impl(
				Reflection.getOrCreateKotlinClass(CameraSession.class), "orientationSensor",
				"getOrientationSensor()Lio/fotoapparat/hardware/orientation/OrientationSensor;");
		Reflection.property1(reference);
		properties[0] = reference;
		delegatedProperties = properties;
	}

    /**
     * Type of Companion; its only job is builder(context), which returns a new
     * CameraSessionBuilder for that context.
     */
    public static final class BuilderFactory {
        public BuilderFactory() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the no-argument one.
         */
        public BuilderFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final CameraSessionBuilder builder(Context context) {
            return new CameraSessionBuilder(context);
        }
    }
}
