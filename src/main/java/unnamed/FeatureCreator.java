/*
 * Walks the fields of a Feature's parcel header by header until the object's end, keeping the last
 * value seen for each known id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a Feature back from the layout Feature.writeToParcel writes (1 name, 2 legacy version,
 * 3 version), as Play services' own creator (com.google.android.gms.common.zzc) does for its
 * Feature; an absent version stays -1.
 */
public final class FeatureCreator implements Parcelable.Creator<Feature> {
    @Override
    public Feature createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where the object ends; fields are read
        // until that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        // Name stays null and legacy version stays 0 when their fields are absent.
        int legacyVersion = 0;
        long version = -1L;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    legacyVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    version = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their length, so extra fields from a newer writer
                    // do not break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if reading stopped anywhere other than the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Feature(name, legacyVersion, version);
    }

    @Override
    public Feature[] newArray(int size) {
        return new Feature[size];
    }
}
