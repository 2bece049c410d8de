package unnamed;

import android.os.RemoteException;

public final class FeatureCheckTask extends ApiTask<Boolean> {

    public final ListenerKey<?> key;

    public FeatureCheckTask(ListenerKey<?> key, TaskCompletionSource2<Boolean> taskCompletionSource) {
        super(4, taskCompletionSource);
        this.key = key;
    }

    @Override
    public final void attach(ClientTracker client, boolean enabled) {
    }

    @Override
    public final ApiFeature[] getRequiredFeatures(ApiContext.ConnectionHandler<?> handler) {
        // A key with no registration has no required features, so this returns null.
        RegistrationHolder registrationHolder = (RegistrationHolder) handler.getRegistrations().get(key);
        if (registrationHolder == null) {
            return null;
        }
        return registrationHolder.registration.getFeatures();
    }

    @Override
    public final boolean checkFeatures(ApiContext.ConnectionHandler<?> handler) {
        RegistrationHolder registrationHolder = (RegistrationHolder) handler.getRegistrations().get(key);
        if (registrationHolder != null) {
            registrationHolder.registration.resolvesMissingFeatures();
            throw null;
        }
        return false;
    }

    @Override
    public final void execute(ApiContext.ConnectionHandler<?> handler) throws RemoteException {
        // The registration is removed, so a second execute with the same key finds nothing and
        // completes with false.
        RegistrationHolder registrationHolder = (RegistrationHolder) handler.getRegistrations().remove(key);
        if (registrationHolder != null) {
            // The completion source is handed to the listener here rather than completed in this
            // branch.
            registrationHolder.listener.unregisterListener(handler.getClient(), completionSource);
            registrationHolder.registration.unregister();
        } else {
            // No registration exists for the key, so the task resolves to false.
            completionSource.setResult(Boolean.FALSE);
        }
    }

}
