/*
 * Turns on four Facebook SDK app-event features when FeatureManager passes true to each feature's
 * callback: metadata indexing, restrictive data filtering, the model manager and event
 * deactivation. When automatic app-event logging is off, nothing is checked or enabled.
 */
package unnamed;

import com.facebook.FacebookSdk;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.eventdeactivation.EventDeactivationManager;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager;
import com.facebook.internal.FeatureManager;

public class ConsentSetup {

	public static void registerConsentListeners() {
		// This early return covers all four checks below, so turning off automatic logging leaves
		// every one of these managers untouched.
		if (!FacebookSdk.getAutoLogAppEventsEnabled()) return;
		FeatureManager.checkFeature(FeatureManager.Feature.AAM, new FeatureManager.Callback() {
			@Override
			public void onCompleted(boolean consent) {
				if (consent) MetadataIndexer.enable();
			}
		});

		FeatureManager.checkFeature(FeatureManager.Feature.RestrictiveDataFiltering, new FeatureManager.Callback() {
			@Override
			public void onCompleted(boolean consent) {
				if (consent) {
					RestrictiveDataManager.enable();
				}
			}
		});

		// The PrivacyProtection feature gates ModelManager, not a manager named after that
		// feature.
		FeatureManager.checkFeature(FeatureManager.Feature.PrivacyProtection, new FeatureManager.Callback() {
			@Override
			public void onCompleted(boolean consent) {
				if (consent) {
					ModelManager.enable();
				}
			}
		});

		FeatureManager.checkFeature(FeatureManager.Feature.EventDeactivation, new FeatureManager.Callback() {
			@Override
			public void onCompleted(boolean consent) {
				if (consent) {
					EventDeactivationManager.enable();
				}
			}
		});
	}

}
