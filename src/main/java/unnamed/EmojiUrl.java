/*
 * Name and URL pair that Gson fills from the JSON keys "name" and "url", and that Android can pass
 * between components as a Parcelable. Equality, hashCode and toString all use both fields.
 * writeToParcel writes the name and then the url, and the Creator reads them back in that same
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiUrl implements Parcelable {
    @SerializedName("name")
    public final String name;
    @SerializedName("url")
    public final String url;
    public static final Parcelable.Creator<EmojiUrl> CREATOR;

    public EmojiUrl(String name, String url) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.url = url;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EmojiUrl) {
                EmojiUrl other = (EmojiUrl) obj;
                if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(url, other.url)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.name;
        int urlHash = 0;
        // A null field contributes 0. For example, name "a" (hash 97) with a null url gives 97 *
        // 31 = 3007.
        int nameHash = (value != null ? value.hashCode() : 0) * 31;
        value = this.url;
        if (value != null) {
            urlHash = value.hashCode();
        }

        return nameHash + urlHash;
    }

    @Override
    public String toString() {
        return "EmojiUrl(name=" + this.name + ", url=" + url + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        // This order must match createFromParcel, which reads the name first.
        parcel.writeString(url);
    }

    static {
        CREATOR = new Creator();
    }

    public static final class Creator implements Parcelable.Creator<EmojiUrl> {
        @Override
        public final EmojiUrl createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // readString returns null for a string that was written as null, and the constructor's
            // not-null checks reject it, so the parcel must hold two non-null strings.
            return new EmojiUrl(parcel.readString(), parcel.readString());
        }

        @Override
        public final EmojiUrl[] newArray(int i) {
            return new EmojiUrl[i];
        }
    }
}
