/*
 * Builds client settings for a Google API client from the stored context, API and options, then
 * creates the client or a connection handler from them. The account and scopes are taken from the
 * options. The package name and class name come from the context. createClient and createHandler
 * each call buildClientSettings afresh, so both reflect the fields' current values. The public
 * fields must be set before either create method runs, since a null context fails when its class
 * name is read.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.Set;

public class ApiClientBuilder<O extends Api.ApiOptions> {
  public Context context;
  public Api<O> api;
  public O options;
  public int clientId;
  public ApiKey<O> apiKey;

  public ClientSettings.Builder buildClientSettings() {
    ClientSettings.Builder builder = new ClientSettings.Builder();
    GoogleSignInAccount googleSignInAccount;
    Account account;
    // A non-null sign-in account from the options supplies the account. Otherwise options that
    // only implement HasAccountOptions supply getAccount(), and any other options give a null
    // account.
    if (this.options instanceof Api.ApiOptions.HasGoogleSignInAccountOptions && (googleSignInAccount = ((Api.ApiOptions.HasGoogleSignInAccountOptions) this.options).getGoogleSignInAccount()) != null) {
      account = googleSignInAccount.getAccount();
    } else {
      account = this.options instanceof Api.ApiOptions.HasAccountOptions ? ((Api.ApiOptions.HasAccountOptions) this.options).getAccount() : null;
    }
    builder.zab(account);
    GoogleSignInAccount signInAccount;
    Set<Scope> scopes;
    // Scopes use the same test, so options without a non-null sign-in account request an empty
    // scope set rather than null.
    if (this.options instanceof Api.ApiOptions.HasGoogleSignInAccountOptions && (signInAccount = ((Api.ApiOptions.HasGoogleSignInAccountOptions) this.options).getGoogleSignInAccount()) != null) {
      scopes = signInAccount.getRequestedScopes();
    } else {
      scopes = Collections.emptySet();
    }
    builder.zaa(scopes);
    builder.zac(this.context.getClass().getName());
    builder.setRealClientPackageName(this.context.getPackageName());
    return builder;
  }

  public final int getClientId() {
    return this.clientId;
  }

  public final ApiKey<O> getApiKey() {
    return this.apiKey;
  }

  public Api.Client createClient(Looper looper, zabq<O> connectionHandler) {
    ClientSettings clientSettings = buildClientSettings().build();
    // The same connection handler is passed in both listener positions of buildClient, so it
    // receives both kinds of connection callback.
    return this.api.zaa().buildClient(this.context, looper, clientSettings, this.options, connectionHandler, connectionHandler);
  }

  public zact createHandler(Context context, Handler handler) {
    return new zact(context, handler, buildClientSettings().build());
  }
}
