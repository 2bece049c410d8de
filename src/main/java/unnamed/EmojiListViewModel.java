/*
 * Holds no state of its own; each call returns the LiveData from EmojiManager.INSTANCE.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

/**
 * The emoji picker's data: the categories and groups EmojiManager loaded.
 */
public final class EmojiListViewModel extends ViewModel {

    public final LiveData<EmojiListPair> getEmojiListPair() {
        return EmojiManager.INSTANCE.getStateLiveData();
    }
}
