package unnamed;

public class ConsentSetup {

	public static void registerConsentListeners() {
		if (!g30.j()) return;
		x60.a(x60.d.AAM, new x60.c() {
			@Override
			public void a(boolean consent) {
				if (consent) p40.c();
			}
		});

		x60.a(x60.d.RestrictiveDataFiltering, new x60.c() {
			@Override
			public void a(boolean consent) {
				if (consent) {
					w50.a();
				}
			}
		});

		x60.a(x60.d.PrivacyProtection, new x60.c() {
			@Override
			public void a(boolean consent) {
				if (consent) {
					s50.g();
				}
			}
		});

		x60.a(x60.d.EventDeactivation, new x60.c() {
			@Override
			public void a(boolean consent) {
				if (consent) {
					f50.a();
				}
			}
		});
	}

}
