package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public class ApiClientBuilder<O extends GoogleApi.ApiOptions> {
  public Context context;
  public GoogleApi<O> api;
  public O options;
  public int clientId;
  public ApiKey<O> apiKey;

  public ClientSettings.ClientSettingsBuilder buildClientSettings() {
    ClientSettings.ClientSettingsBuilder builder = new ClientSettings.ClientSettingsBuilder();
    O o = this.options;
    GoogleSignInAccount googleSignInAccount;
    Account account;
    // The account comes from the Google sign-in account when the options carry one. Otherwise it
    // comes from plain account options, else it is null.
    if (o instanceof GoogleApi.ApiOptions.HasGoogleAccountOptions && (googleSignInAccount = ((GoogleApi.ApiOptions.HasGoogleAccountOptions) o).getGoogleSignInAccount()) != null) {
      account = googleSignInAccount.getAccount();
    } else {
      O o2 = this.options;
      account = o2 instanceof GoogleApi.ApiOptions.HasAccountOptions ? ((GoogleApi.ApiOptions.HasAccountOptions) o2).getAccount() : null;
    }
    builder.setAccount(account);
    O o3 = this.options;
    GoogleSignInAccount googleSignInAccount2;
    Set<Scope> emptySet;
    // With no sign-in account, an empty scope set is added.
    if (o3 instanceof GoogleApi.ApiOptions.HasGoogleAccountOptions && (googleSignInAccount2 = ((GoogleApi.ApiOptions.HasGoogleAccountOptions) o3).getGoogleSignInAccount()) != null) {
      emptySet = googleSignInAccount2.t();
    } else {
      emptySet = Collections.emptySet();
    }
    builder.addScopes(emptySet);
    // The runtime class of the context is recorded, not a fixed name.
    builder.setClientClassName(this.context.getClass().getName());
    builder.setPackageName(this.context.getPackageName());
    return builder;
  }

  public final int getClientId() {
    return this.clientId;
  }

  public final ApiKey<O> getApiKey() {
    return this.apiKey;
  }

  public GoogleApi.ApiClient createClient(Looper looper, ApiContext.ConnectionHandler<O> connectionHandler) {
    // Client settings are rebuilt on every call, so they reflect the current options.
    ClientSettings clientSettings = buildClientSettings().build();
    // The same connection handler is passed for both callback arguments.
    return this.api.getClientBuilder().buildClient(this.context, looper, clientSettings, this.options, connectionHandler, connectionHandler);
  }

  public ClientHandler createHandler(Context context2, Handler handler) {
    // These settings come from a new builder, separate from any built for a client.
    return new ClientHandler(context2, handler, buildClientSettings().build());
  }
}
