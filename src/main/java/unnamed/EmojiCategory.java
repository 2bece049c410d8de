/*
 * Holds one emoji category as Gson reads it from the keys id, name, icon and items, with
 * field-by-field equality and Parcel support. writeToParcel writes the three strings, then the
 * item count, then each EmojiItem. EmojiCategoryCreator.createFromParcel reads them back in that
 * same order, so any change to one side must be mirrored in the other.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiCategory implements Parcelable {
    /**
     * Android uses this creator to rebuild instances from a Parcel written by writeToParcel.
     */
    public static final Parcelable.Creator<EmojiCategory> CREATOR = new EmojiCategoryCreator();
    @SerializedName("id")
    public final String id;
    @SerializedName("name")
    public final String name;
    @SerializedName("icon")
    public final String icon;
    @SerializedName("items")
    public final List<EmojiItem> emojis;

    public final String getIcon() {
        return this.icon;
    }

    public final List<EmojiItem> getEmojis() {
        return this.emojis;
    }

    public EmojiCategory(String id, String name,
                         String icon, List<EmojiItem> emojis) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.emojis = emojis;
    }

    public String toString() {
        return "EmojiClass(id=" + this.id + ", name=" + this.name + ", icon=" + this.icon + ", emojis=" + this.emojis + ")";
    }

    public int hashCode() {
        String field = this.id;
        // Each null field counts as 0, and the total is ((h(id) * 31 + h(name)) * 31 + h(icon)) *
        // 31 + h(emojis); with all four fields null the hash is 0.
        int result = (field != null ? field.hashCode() : 0) * 31;
        field = this.name;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.icon;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        List list = this.emojis;
        return result + (list != null ? list.hashCode() : 0);
    }

    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise the other object must be an EmojiCategory
        // with all four fields equal, where null matches only null.
        if (this != other) {
            if (other instanceof EmojiCategory) {
                EmojiCategory that = (EmojiCategory)other;
                if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.icon, that.icon) && Intrinsics.areEqual(this.emojis, that.emojis)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.icon);
        Collection value = this.emojis;
        // The count goes first so the reader knows how many items follow; emojis must not be null
        // here, since size() is called on it.
        parcel.writeInt(value.size());
        Iterator iterator = value.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            ((EmojiItem)element).writeToParcel(parcel, 0);
        }

    }

    public static final class EmojiCategoryCreator implements Parcelable.Creator<EmojiCategory> {
        public final EmojiCategory createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            String id = parcel.readString();
            String name = parcel.readString();
            String icon = parcel.readString();
            // The outer loop runs once: it reads exactly size items, so a count of 0 gives an
            // empty list.
            int size = parcel.readInt();
            ArrayList items = new ArrayList(size);

            while(true) {

                while(size != 0) {
                    items.add(EmojiItem.CREATOR.createFromParcel(parcel));
                    --size;
                }

                return new EmojiCategory(id, name, icon, items);
            }

        }

        public final EmojiCategory[] newArray(int size) {
            return new EmojiCategory[size];
        }
    }
}
