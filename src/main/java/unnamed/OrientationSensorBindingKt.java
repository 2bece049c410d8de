package unnamed;

public final class OrientationSensorBindingKt {
	/**
	 * Orientation updates are not applied directly. Each one is wrapped and handed to
	 * device.g().d, and it carries its own captured state.
	 */
	public static final void bindOrientation( final fe3 device, qe3 orientationSensor) {
		er3.f(device, "receiver$0");
		er3.f(orientationSensor, "orientationSensor");
		orientationSensor.e( new gq3() {
			public Object invoke(Object state) {
				this.onOrientation((re3) state);
				return dn3.a;
			}

			public final void onOrientation( final re3 orientationState) {
				er3.f(orientationState, "orientationState");
				device.g().d( new sd3.a<>(true, new vp3() {
					public final void apply() {
						device.n().j(orientationState);
					}

					public Object invoke() {
						this.apply();
						return dn3.a;
					}
				}));
			}
		});
	}
}
