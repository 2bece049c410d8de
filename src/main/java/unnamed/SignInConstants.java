/*
 * Declares two distinct client keys and builders, one for the public sign-in API and one for an
 * internal variant, and pairs each builder with its key in a named Api when the class loads.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;
import com.google.android.gms.signin.zac;
import com.google.android.gms.signin.zad;

/**
 * Client keys and builders of the sign-in API.
 */
public final class SignInConstants {
    public static final Api.ClientKey<SignInClientImpl> CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.ClientKey<SignInClientImpl> INTERNAL_CLIENT_KEY = new Api.ClientKey<>();
    public static final Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> CLIENT_BUILDER = zad.zac;
    /**
     * The internal builder is obtained through zad.zah rather than taken directly as the public
     * one is.
     */
    public static final Api.AbstractClientBuilder<SignInClientImpl, zac> INTERNAL_CLIENT_BUILDER = (Api.AbstractClientBuilder<SignInClientImpl, zac>) zad.zah.zaa();

    static {
        new Scope("profile");
        new Scope("email");
        new Api<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
        new Api<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
    }
}
