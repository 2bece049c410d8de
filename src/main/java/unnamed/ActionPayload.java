/*
 * Carries a share item with a title, a subtitle, an optional icon photo and a video across
 * processes as an Android Parcel. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them: the base ShareContent fields first, then title, subtitle, icon and
 * video. Changing the order on one side without the other misaligns every later field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareMediaParcels;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.ShareVideo;

public final class ActionPayload extends ShareContent<ActionPayload, ShareContent.Builder> implements Parcelable {
   /**
    * Parcelable requires this static CREATOR; it rebuilds payloads through the parcel constructor
    * and sizes arrays for bulk reads.
    */
   public static final Creator<ActionPayload> CREATOR = new Creator<ActionPayload>() {
      @Override
      public ActionPayload createFromParcel(Parcel parcel) {
         return new ActionPayload(parcel);
      }

      @Override
      public ActionPayload[] newArray(int size) {
         return new ActionPayload[size];
      }
   };
   public final String title;
   public final String subtitle;
   public final SharePhoto icon;
   public final ShareVideo action;

   /**
    * The parcel must be positioned at data written by writeToParcel, since every field is read in
    * sequence from there.
    */
   public ActionPayload(Parcel parcel) {
      super(parcel);
      this.title = parcel.readString();
      this.subtitle = parcel.readString();
      SharePhoto.Builder iconBuilder = ShareMediaParcels.readFrom(new SharePhoto.Builder(), parcel);
      SharePhoto icon;
      // The icon is only kept when the parcel carried some image data for it.
      if (ShareMediaParcels.getImageUrl(iconBuilder) == null && ShareMediaParcels.getBitmap(iconBuilder) == null) {
         icon = null;
      } else {
         icon = iconBuilder.build();
      }

      this.icon = icon;
      // Unlike the icon, the video is kept as built, whatever the parcel held for it.
      this.action = ShareMediaParcels.readFrom(new ShareVideo.Builder(), parcel).build();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public String getTitle() {
      return this.title;
   }

   public String getSubtitle() {
      return this.subtitle;
   }

   public SharePhoto getIcon() {
      return this.icon;
   }

   public ShareVideo getAction() {
      return this.action;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeString(this.title);
      parcel.writeString(this.subtitle);
      parcel.writeParcelable(this.icon, 0);
      parcel.writeParcelable(this.action, 0);
   }
}
