/*
 * Named, versioned capability that is compared, hashed, printed and parceled by its name plus its
 * effective version. getVersion reads the long version unless it is -1, in which case it falls
 * back to the deprecated int. equals, hashCode, toString and writeToParcel all go through
 * getVersion, so two features with the same name and effective version are equal whichever field
 * held the version.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class Feature extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();
    public final String name;
    @Deprecated
    public final int legacyVersion;
    public final long version;

    public Feature(String name,
                   int legacyVersion,
                   long version) {
        this.name = name;
        this.legacyVersion = legacyVersion;
        this.version = version;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Feature) {
            Feature other = (Feature)o;
            // Names match when both are null or when they are equal by value.
            if (((this.getName() != null && this.getName().equals(other.getName())) || (this.getName() == null && other.getName() == null)) && this.getVersion() == other.getVersion()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.getName(), this.getVersion());
    }

    public long getVersion() {
        // -1 means only the deprecated int version was set
        return this.version == -1L ? this.legacyVersion : this.version;
    }

    @Override
    public String toString() {
        Objects.ToStringHelper helper = Objects.toStringHelper(this);
        helper.add("name", this.getName());
        helper.add("version", this.getVersion());
        return helper.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field ids 1, 2 and 3 carry the name, the raw legacy int and the effective version. The
        // header opened here must be closed by finishObjectHeader after the last field.
        int header = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, this.getName(), false);
        SafeParcelWriter.writeInt(dest, 2, this.legacyVersion);
        // Writes getVersion rather than the raw field, so a version of -1 with legacyVersion 5 is
        // stored as 5.
        SafeParcelWriter.writeLong(dest, 3, this.getVersion());
        SafeParcelWriter.finishObjectHeader(dest, header);
    }
}
