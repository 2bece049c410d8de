package unnamed;

import android.content.Context;

/**
 * Contains camera executor, which runs all the camera-related tasks.
 *
 * Start, stop and configuration requests are posted to the camera executor.
 * Therefore, those tasks will be executed in the camera executor's thread.
 */
public final class CameraSession {
    /**
     * All start, stop and configure tasks are posted to this executor and run on its thread, not
     * on the caller's.
     */
    public final CameraExecutor executor;

    public final CameraLogger logger;

    public final Function1<CameraError, Unit> cameraErrorCallback;

    public final CameraDevice cameraDevice;

	public final Lazy<ScreenRotationMonitor> cameraHandler;

    public final OrientationProvider orientationProvider;

    /**
     * Shared by every session built through the defaults constructor with bit 0x80 set.
     */
    public static final CameraExecutor DEFAULT_EXECUTOR = new CameraExecutor(null, 1, null);

    public static final CameraSession.OrientationSensorFactory Companion = new CameraSession.OrientationSensorFactory((DefaultConstructorMarker)null);

    public static final rs3[] delegatedProperties;

    public CameraSession(final Context context, CameraView view, FocusView focusView,
            Function1<? super Iterable<? extends Lens>, ? extends Lens> lensPosition, ScaleType scaleType,
            CameraConfiguration cameraConfiguration, Function1<? super CameraError, Unit> cameraErrorCallback,
            CameraExecutor executor, CameraLogger logger) {
        this.executor = executor;
        this.logger = logger;
        // The wrapped callback is stored, and every posted task is given this wrapped one.
        this.cameraErrorCallback = ErrorCallbacks.wrap(cameraErrorCallback);
        this.orientationProvider = new OrientationProvider(context);
        // cameraDevice must be assigned before the monitor is first requested, because the
        // monitor's factory reads this field.
        this.cameraDevice = new CameraDevice(this.logger, this.orientationProvider, scaleType, view, focusView,
                this.executor, 0, cameraConfiguration, lensPosition, 64, null);
        // The rotation monitor is created on first use.
        this.cameraHandler = LazyKt.lazy(new Function0<ScreenRotationMonitor>() {
            public ScreenRotationMonitor invoke() {
                return new ScreenRotationMonitor(context, CameraSession.this.cameraDevice);
            }
        });
        this.logger.log();
    }

    // Bits of defaultsMask mark the arguments that take their default values.
    public CameraSession(Context context, CameraView view, FocusView focusView, Function1 lensPosition,
            ScaleType scaleType, CameraConfiguration cameraConfiguration, Function1 cameraErrorCallback,
            CameraExecutor executor, CameraLogger logger, int defaultsMask, DefaultConstructorMarker marker) {
        // Context and view are always taken as passed. Bit 4 gives no focus view, bit 8 gives the
        // first available lens in the order back, front, external, and bit 0x10 gives CenterCrop.
        // For example, mask 0x180 keeps the passed lens, scale, configuration and callback but
        // uses DEFAULT_EXECUTOR and the default logger.
        this(context, view, (defaultsMask & 4) != 0 ? null : focusView,
                (defaultsMask & 8) != 0 ? SelectorFunctions.firstAvailable(LensPositionSelectors.back(),
                        LensPositionSelectors.front(), LensPositionSelectors.external()) : lensPosition,
                (defaultsMask & 0x10) != 0 ? ScaleType.CenterCrop : scaleType,
                (defaultsMask & 0x20) != 0 ? CameraConfiguration.Companion.defaultConfiguration() : cameraConfiguration,
                (defaultsMask & 0x40) != 0 ? NoOpErrorCallback.INSTANCE : cameraErrorCallback,
                (defaultsMask & 0x80) != 0 ? DEFAULT_EXECUTOR : executor,
                (defaultsMask & 0x100) != 0 ? CameraLoggers.defaultLogger() : logger);
    }

    public static final CameraDevice deviceOf(CameraSession session) {
        return session.cameraDevice;
    }

    public static final Function1 errorCallbackOf(CameraSession session) {
        return session.cameraErrorCallback;
    }

    public static final ScreenRotationMonitor handlerOf(CameraSession session) {
        return session.getHandler();
    }

    /**
     * The monitor is created on the first call, and later calls return that same instance.
     */
    public final ScreenRotationMonitor getHandler() {
        Lazy<ScreenRotationMonitor> localLazy = this.cameraHandler;
        rs3 property = delegatedProperties[0];
		return (ScreenRotationMonitor) localLazy.getValue();
    }

    /**
     * Starts the camera.
     */
    public final void start() {
        this.logger.log();
        this.executor.post(new CameraExecutor.Operation<>(false, new Function0<Unit>() {
            public Unit invoke() {
				this.invokeStart();
				return Unit.INSTANCE;
            }

			void invokeStart() {
				CameraStarterKt.start(CameraSession.this.cameraDevice, CameraSession.this.getHandler(), CameraSession.this.cameraErrorCallback);
			}
		}, 1, null));
    }

    /**
     * Drops pending tasks and stops the camera.
     */
    public final void stop() {
        this.logger.log();
        // Pending tasks are cleared before the stop is posted, so a queued start or configure
        // cannot run after it. Posting first would let clear() drop the stop itself.
        this.executor.clear();
        this.executor.post(new CameraExecutor.Operation<>(false, new Function0<Unit>() {
            public Unit invoke() {
				this.invokeStop();
				return Unit.INSTANCE;
            }

			void invokeStop() {
				CameraStopperKt.stop(CameraSession.this.cameraDevice, CameraSession.this.getHandler());
			}
		}, 1, null));
    }

    /**
     * Applies a new lens position and camera configuration.
     */
    public final void configure(final Function1<? super Iterable<? extends Lens>, ? extends Lens> lensPosition, final CameraConfiguration cameraConfiguration) {
        // Both arguments are checked on the caller's thread, before anything is posted.
        Intrinsics.f(lensPosition, "lensPosition");
        Intrinsics.f(cameraConfiguration, "cameraConfiguration");
        this.logger.log();
        this.executor.post(new CameraExecutor.Operation<>(true, new Function0<Unit>() {
            public Unit invoke() {
				this.invokeConfigure();
				return Unit.INSTANCE;
            }

			void invokeConfigure() {
				CameraDevice device = CameraSession.this.cameraDevice;
				ScreenRotationMonitor handler = CameraSession.this.getHandler();
				Function1 position = lensPosition;
				CameraConfiguration config = cameraConfiguration;
				Function1 error = CameraSession.this.cameraErrorCallback;
				CameraConfigurerKt.configure(device, position, config, error, handler);
			}
		}));
    }

	static {
		// Holds one property reference, which getHandler reads at index 0.
		rs3[] properties = new rs3[1];
		mr3 reference = new mr3(
				Reflection.b(CameraSession.class), "orientationSensor",
				"getOrientationSensor()Lio/fotoapparat/hardware/orientation/OrientationSensor;");
		Reflection.g(reference);
		properties[0] = reference;
		delegatedProperties = properties;
	}

    public static final class OrientationSensorFactory {
        public OrientationSensorFactory() {
        }

        public OrientationSensorFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new builder for the given context on every call.
         */
        public final CameraSessionBuilder builder(Context context) {
            return new CameraSessionBuilder(context);
        }
    }
}
