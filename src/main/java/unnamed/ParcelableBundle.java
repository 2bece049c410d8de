/*
 * Wraps an Android Bundle so it can travel in a Parcel, with typed getters that return null when a
 * key is missing or holds another type. Instances come from a Parcel through CREATOR or from a
 * Builder, which merges the extras of other instances into one Bundle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

public class ParcelableBundle implements Parcelable {
  public final Bundle bundle;

  public ParcelableBundle(Parcel in) {
    // Uses this class's loader so parcelables inside the bundle can be unmarshalled.
    bundle = in.readBundle(ParcelableBundle.class.getClassLoader());
  }

  public ParcelableBundle(Builder builder) {
    // Shares the builder's Bundle rather than copying it, so further merges on the same builder
    // change already built instances.
    bundle = builder.extras;
  }

  public Set<String> getKeys() {
    return bundle.keySet();
  }

  public Bitmap getBitmap(String key) {
    Object value = bundle.get(key);
    return value instanceof Bitmap ? (Bitmap) value : null;
  }

  public Uri getUri(String key) {
    Object value = bundle.get(key);
    return value instanceof Uri ? (Uri) value : null;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeBundle(bundle);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ParcelableBundle> CREATOR = new Creator<ParcelableBundle>() {
    @Override
    public ParcelableBundle createFromParcel(Parcel in) {
      return new ParcelableBundle(in);
    }
    @Override
    public ParcelableBundle[] newArray(int size) {
      return new ParcelableBundle[size];
    }
  };

  public static class Builder {
    public Bundle extras = new Bundle();

    public Builder mergeFrom(ParcelableBundle other) {
      if (other != null) extras.putAll(other.bundle);
      return this;
    }

    public Builder setFromParcel(Parcel in) {
      return mergeFrom(in.<ParcelableBundle>readParcelable(ParcelableBundle.class.getClassLoader()));
    }

    public ParcelableBundle build() {
      return new ParcelableBundle(this);
    }
  }

}
