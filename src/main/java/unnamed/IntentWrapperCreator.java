/*
 * Rebuilds a CloudMessage from a SafeParcel-encoded Parcel whose field 1 holds an Intent; every
 * other field id is skipped.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentWrapperCreator implements Parcelable.Creator {

	public final Object[] newArray(int size) {
		return new CloudMessage[size];
	}

	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		Intent intent = null;
		// If field 1 is absent the intent stays null and is passed that way; if it repeats, the
		// last copy wins.
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			if (SafeParcelReader.getFieldId(header) != 1) {
				SafeParcelReader.skipUnknownField(parcel, header);
				continue;
			}
			intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
		}
		// Throws unless reading stopped exactly at the object's declared end offset.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new CloudMessage(intent);
	}
}
