/*
 * A Parcelable creator that rebuilds a SignInRequest by walking the SafeParcel fields in any
 * order, keeping the last value seen for each id. Fields absent from the parcel keep their
 * defaults: 0 for the version and the session id, and null for both accounts.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a {@link SignInRequest} back from the SafeParcel form its writeToParcel writes (field ids
 * 1 to 4); unknown fields are skipped. Play services' own creator (common.internal.zau) builds its
 * zat instead.
 */
public final class SignInRequestCreator implements Parcelable.Creator<SignInRequest> {
    @Override
    public SignInRequest createFromParcel(Parcel parcel) {
        // Reads the object header and returns the parcel position where this object ends, which
        // bounds the loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        Account account = null;
        int sessionId = 0;
        GoogleSignInAccount signInAccount = null;
        while (parcel.dataPosition() < end) {
            // Each header packs a field id and a size, and the id picks the slot.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 3:
                    sessionId = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    signInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    // Unknown ids are jumped over by their size, so parcels that carry extra
                    // fields still read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when reading did not stop exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInRequest(version, account, sessionId, signInAccount);
    }

    @Override
    public SignInRequest[] newArray(int size) {
        // An array of nulls of the given length, as Parcelable.Creator expects.
        return new SignInRequest[size];
    }
}
