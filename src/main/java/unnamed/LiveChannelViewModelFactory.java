/*
 * Gives ViewModelProvider a LiveChannelViewModel built on the user manager and chat service handed
 * to this factory, so every view model it makes shares those same two objects.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds the room's view model on the room's user state and chat.
 */
public final class LiveChannelViewModelFactory implements ViewModelProvider.Factory {
    public final LiveUserManager liveUserManager;
    public final LiveChatService messageManager;

    public LiveChannelViewModelFactory(LiveUserManager liveUserManager, LiveChatService messageManager) {
        this.liveUserManager = liveUserManager;
        this.messageManager = messageManager;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is used only for the cast; asking for a class that
        // LiveChannelViewModel is not an instance of throws ClassCastException.
        return modelClass.cast(new LiveChannelViewModel(this.liveUserManager, this.messageManager));
    }
}
