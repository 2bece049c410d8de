/*
 * Holds one emoji group as Gson reads it from the keys id, name, icon and items, where each item
 * is an EmojiUrl, with field-by-field equality and Parcel support. writeToParcel emits id, name,
 * icon, the item count and then each EmojiUrl. EmojiGroupCreator reads them in that order, so the
 * two methods must stay in step.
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

public final class EmojiGroup implements Parcelable {
    /**
     * Rebuilds instances from Parcels produced by writeToParcel.
     */
    public static final Parcelable.Creator<EmojiGroup> CREATOR = new EmojiGroupCreator();
    @SerializedName("id")
    public final String id;
    @SerializedName("name")
    public final String name;
    @SerializedName("icon")
    public final String icon;
    @SerializedName("items")
    public final List<EmojiUrl> items;


    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getIcon() {
        return this.icon;
    }


    public final List<EmojiUrl> getItems() {
        return this.items;
    }

    public EmojiGroup(String id, String name,
                      String icon, List<EmojiUrl> emojis) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.items = emojis;
    }

    public int hashCode() {
        String field = this.id;
        // Null fields contribute 0; the result is ((h(id) * 31 + h(name)) * 31 + h(icon)) * 31 +
        // h(items), so for example all-null fields hash to 0.
        int result = (field != null ? field.hashCode() : 0) * 31;
        field = this.name;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        field = this.icon;
        result = (result + (field != null ? field.hashCode() : 0)) * 31;
        List list = this.items;
        return result + (list != null ? list.hashCode() : 0);
    }


    public String toString() {
        return "EmojiInfo(id=" + this.id + ", name="
                + this.name + ", icon=" + this.icon + ", items="
                + this.items + ")";
    }

    public boolean equals(Object other) {
        // Identity returns true directly; otherwise the other object must be an EmojiGroup whose
        // four fields all match, with null equal only to null.
        if (this != other) {
            if (other instanceof EmojiGroup) {
                EmojiGroup that = (EmojiGroup)other;
                if (Intrinsics.areEqual(this.id, that.id)
                        && Intrinsics.areEqual(this.name, that.name)
                        && Intrinsics.areEqual(this.icon, that.icon)
                        && Intrinsics.areEqual(this.items, that.items))
                    return true;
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
        Collection value = this.items;
        // Writing the size before the elements lets createFromParcel size its list and stop after
        // the last item; items must be non-null, as size() is called on it.
        parcel.writeInt(value.size());
        Iterator iterator = value.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            ((EmojiUrl)element).writeToParcel(parcel, 0);
        }

    }

    public static final class EmojiGroupCreator implements Parcelable.Creator<EmojiGroup> {
        public final EmojiGroup createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            String id = parcel.readString();
            String name = parcel.readString();
            String icon = parcel.readString();
            // Reads the count, then that many EmojiUrl entries; the outer loop never repeats, and
            // a count of 0 yields an empty list.
            int size = parcel.readInt();
            ArrayList items = new ArrayList(size);

            while(true) {

                while(size != 0) {
                    items.add(EmojiUrl.CREATOR.createFromParcel(parcel));
                    --size;
                }

                return new EmojiGroup(id, name, icon, items);
            }


        }

        /**
         * Returns an array of the requested length with every slot null.
         */
        public final EmojiGroup[] newArray(int size) {
            return new EmojiGroup[size];
        }
    }
}
