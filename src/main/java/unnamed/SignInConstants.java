package unnamed;

import com.google.android.gms.common.api.Scope;

/**
 * Client keys and builders of the sign-in API.
 */
public final class SignInConstants {
    /**
     * Separate key instances keep the public and internal sign-in clients registered apart, even
     * though both have the same client type.
     */
    public static final ServiceApi.ClientKey<SignInClientHandle> CLIENT_KEY = new ServiceApi.ClientKey<>();
    public static final ServiceApi.ClientKey<SignInClientHandle> INTERNAL_CLIENT_KEY = new ServiceApi.ClientKey<>();
    public static final ServiceApi.ClientBuilder<SignInClientHandle, SignInSettings> CLIENT_BUILDER = new SignInClientBuilder();
    public static final ServiceApi.ClientBuilder<SignInClientHandle, Object> INTERNAL_CLIENT_BUILDER = new InternalSignInClientBuilder();

    static {
        new Scope("profile");
        new Scope("email");
        // Each API pairs its name with the builder and key declared above.
        new ServiceApi<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
        new ServiceApi<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
    }
}
