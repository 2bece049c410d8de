/*
 * Checks ParcelableBundle and its Builder: a built bundle shares the builder's extras, a written
 * bundle is read back through setFromParcel with the parcel's values replacing the builder's
 * earlier ones, and the typed getters return null for a missing key or a value of another type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** X1, Facebook share model: camera effect textures travel as one bundle. */
@RunWith(RobolectricTestRunner.class)
public class FacebookCopiesTest {
    @Test
    public void texturesSurviveAParcelAndMergeOverEarlierOnes() {
        ParcelableBundle.Builder builder = new ParcelableBundle.Builder();
        Uri first = Uri.parse("content://a");
        builder.extras.putParcelable("t", first);
        ParcelableBundle textures = builder.build();
        // The built textures share the builder's bundle.
        builder.extras.putString("late", "x");
        // Two keys, because "late" was put after build and still shows through the shared extras.
        assertEquals(2, textures.getKeys().size());

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(textures, 0);
        // The parcel is rewound so that reading starts at the written bundle.
        parcel.setDataPosition(0);
        ParcelableBundle.Builder copy = new ParcelableBundle.Builder();
        copy.extras.putParcelable("t", Uri.parse("content://old"));
        ParcelableBundle read = copy.setFromParcel(parcel).build();
        assertEquals(first, read.getUri("t"));
        // "t" holds a Uri, so the bitmap getter gives null instead of throwing.
        assertNull(read.getBitmap("t"));
        assertNull(read.getUri("missing"));
        // Merging null changes nothing, leaving the two keys "t" and "late".
        assertEquals(2, copy.mergeFrom(null).build().getKeys().size());
    }
}
