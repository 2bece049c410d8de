/*
 * Immutable value holding a session id and an audience flag, with value-based equality and
 * Parcelable support so it can be passed inside a Bundle or Intent. writeToParcel writes the id
 * and then the flag as an int, and the creator reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class LiveChannelLoadInfo implements Parcelable {
    public final String sessionId;
    public final boolean audience;

    public final String getSessionId() {
        return sessionId;
    }

    public final boolean isAudience() {
        return audience;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LiveChannelLoadInfo) {
                LiveChannelLoadInfo other = (LiveChannelLoadInfo) o;
                if (Intrinsics.areEqual(this.sessionId, other.sessionId) && this.audience == other.audience) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String sessionId = this.sessionId;
        // Example: id "a" with audience true gives 97 * 31 + 1 = 3008. A null id would contribute
        // 0, though the constructor rejects null.
        int result = (sessionId != null ? sessionId.hashCode() : 0) * 31;
        int audienceHash = this.audience ? 1 : 0;
		return result + audienceHash;
    }

    public String toString() {
        return "LiveChannelLoadInfo(sessionId=" + this.sessionId + ", audience=" + this.audience + ")";
    }

    public LiveChannelLoadInfo(String sessionId, boolean audience) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
        this.audience = audience;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.sessionId);
        // The flag is stored as 1 or 0; reading treats any non-zero int as true.
        parcel.writeInt(this.audience ? 1 : 0);
    }

	public static final class LiveChannelLoadInfoCreator implements Creator<LiveChannelLoadInfo> {
		public LiveChannelLoadInfo createFromParcel(Parcel in) {
			Intrinsics.checkNotNullParameter(in, "in");
			// A null string read from the parcel makes the constructor's null check throw.
			return new LiveChannelLoadInfo(in.readString(), in.readInt() != 0);
		}

		public LiveChannelLoadInfo[] newArray(int size) {
			return new LiveChannelLoadInfo[size];
		}
	}

    public static final Creator<LiveChannelLoadInfo> CREATOR = new LiveChannelLoadInfoCreator();
}
