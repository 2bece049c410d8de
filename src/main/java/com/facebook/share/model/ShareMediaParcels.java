/*
 * Sits in com.facebook.share.model, where the builders' package-private methods are reachable.
 * Each static method forwards to one of them. The readFrom methods return whatever builder the
 * forwarded call returns, and the two getters return the photo builder's current image URL and
 * bitmap.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;

/**
 * Reaches the package-private parcel readers of the share media builders for unnamed.ActionPayload,
 * a copy of ShareVideoContent outside this package.
 */
public final class ShareMediaParcels {
    public static SharePhoto.Builder readFrom(SharePhoto.Builder builder, Parcel parcel) {
        return builder.readFrom(parcel);
    }

    public static ShareVideo.Builder readFrom(ShareVideo.Builder builder, Parcel parcel) {
        return builder.readFrom(parcel);
    }

    public static Uri getImageUrl(SharePhoto.Builder builder) {
        return builder.getImageUrl();
    }

    public static Bitmap getBitmap(SharePhoto.Builder builder) {
        return builder.getBitmap();
    }
}
