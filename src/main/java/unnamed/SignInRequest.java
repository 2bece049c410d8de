/*
 * Carries a sign-in request across process boundaries as a SafeParcelable: a version, the Android
 * account, a session id and the GoogleSignInAccount. The three-argument constructor fixes the
 * version at 2. writeToParcel stores the fields under ids 1 to 4, and any reader behind CREATOR
 * has to use the same ids.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * 登录请求
 */
public class SignInRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();

    /** 用于标识版本号 */
    public final int version;

    /** 当前登录用户 */
    public final Account account;

    /** Session Id */
    public final int sessionId;

    /**
     * 直接存储GoogleSignInAccount
     */
    public final GoogleSignInAccount signInAccount;

    public SignInRequest(int version,
                  Account account,
                  int sessionId,
                  GoogleSignInAccount signInAccount) {
        super();
        this.version = version;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }

    public SignInRequest(Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this(2, account, sessionId, signInAccount);
    }

    public Account getAccount() {
        return account;
    }

    public int getSessionId() {
        return sessionId;
    }

    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The returned start position lets finishObjectHeader go back and fill in the object's
        // total length once all fields are written.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.version);
        // Passing false for the null flag means a null account writes no field at all instead of
        // an empty one; the same holds for the sign-in account below.
        SafeParcelWriter.writeParcelable(dest, 2, this.getAccount(), flags, false);
        SafeParcelWriter.writeInt(dest, 3, this.getSessionId());
        SafeParcelWriter.writeParcelable(dest, 4, this.getSignInAccount(), flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

}
