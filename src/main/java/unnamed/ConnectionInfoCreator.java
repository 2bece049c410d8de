package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectionInfoCreator implements Parcelable.Creator {


	public ConnectionInfoCreator() {}


	public final Object[] newArray( int size) {
		return new yf2[size];
	}


	/**
	 * Entries 1 and 2 are read as ints and entry 3 as an Intent. Absent entries stay 0 or null,
	 * and unknown ones are skipped.
	 */
	public final Object createFromParcel( Parcel parcel) {
		int secondValue = 0;

		int end = fi1.u(parcel);
		Intent intent = null;
		int firstValue = 0;

		while (parcel.dataPosition() < end) {
			int header = fi1.n(parcel);
			switch (fi1.h(header)) {
				case 1:
					firstValue = fi1.p(parcel, header);
					break;

				case 2:
					secondValue = fi1.p(parcel, header);
					break;

				case 3:
					intent = fi1.b(parcel, header, Intent.CREATOR);
					break;

				default:
					fi1.t(parcel, header);
			}
		}

		fi1.g(parcel, end);
		return new yf2(firstValue, secondValue, intent);
	}
}
