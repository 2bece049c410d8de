/*
 * Rebuilds a sign-in response from a SafeParcel-encoded Parcel. Two ints and an optional Intent
 * are read by field id and passed to SignInResponses.create.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.SignInResponses;
import com.google.android.gms.signin.internal.zaa;

public final class ConnectionInfoCreator implements Parcelable.Creator {


	public ConnectionInfoCreator() {}


	public final Object[] newArray( int size) {
		return new zaa[size];
	}


	public final Object createFromParcel( Parcel parcel) {
		int secondValue = 0;

		int end = SafeParcelReader.validateObjectHeader(parcel);
		Intent intent = null;
		int firstValue = 0;

		// Fields may arrive in any order. A missing field keeps its default of 0 or null, a
		// repeated one keeps its last value, and unknown ids are skipped by their encoded size.
		while (parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					firstValue = SafeParcelReader.readInt(parcel, header);
					break;

				case 2:
					secondValue = SafeParcelReader.readInt(parcel, header);
					break;

				case 3:
					intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
					break;

				default:
					SafeParcelReader.skipUnknownField(parcel, header);
			}
		}

		// Throws unless reading stopped exactly at the object's declared end offset.
		SafeParcelReader.ensureAtEnd(parcel, end);
		return SignInResponses.create(firstValue, secondValue, intent);
	}
}
