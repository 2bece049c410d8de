package unnamed;

public final class MeasurementFlags implements DeeplinkFlags {
  public static final ConfigFlag<Boolean> deeplinkFromBowFlag;

  static {
    // Created once when the class loads, with true passed as the flag's default.
    deeplinkFromBowFlag = new ConfigFlagFactory(ConfigUris.forPackage("com.google.android.gms.measurement")).createFlag("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true);
  }

  @Override
  public final boolean isDeeplinkFromBowEnabled() {
    return deeplinkFromBowFlag.get().booleanValue();
  }
}
