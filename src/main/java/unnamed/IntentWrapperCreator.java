package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentWrapperCreator implements Parcelable.Creator {

	public final Object[] newArray(int size) {
		return new wd1[size];
	}

	/**
	 * Only the entry whose header maps to 1 becomes the Intent. Other entries are skipped, and the
	 * Intent stays null if that entry is absent.
	 */
	public final Object createFromParcel(Parcel parcel) {
		int end = fi1.u(parcel);
		Intent intent = null;
		while (parcel.dataPosition() < end) {
			int header = fi1.n(parcel);
			if (fi1.h(header) != 1) {
				fi1.t(parcel, header);
				continue;
			}
			intent = fi1.b(parcel, header, Intent.CREATOR);
		}
		fi1.g(parcel, end);
		return new wd1(intent);
	}
}
