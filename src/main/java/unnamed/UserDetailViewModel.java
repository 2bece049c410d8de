/*
 * Keeps three LiveData streams for the profile dialog. Friend state and mute state are LoadState
 * values that move through Loading to Success or Error around each LiveRoomApi call, and each
 * successful mute change is also sent as a ConsumableValue event. setUser seeds both states from a
 * User, and setSessionId must run before toggleMute, which sends the stored session id.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.lorbelix.persistence.User;

import java.util.Set;

/**
 * State of the profile dialog: the friend request (0 can send, 1 pending, 2 friends) and the chat
 * mute of the shown user in the room's session, with an event each time the mute changes.
 */
public final class UserDetailViewModel extends ViewModel {
    /** The room control that mutes a user's chat in a session. */
    public static final int CONTROL_MUTE = 1;

    private final MutableLiveData<LoadState<Integer>> addFriendState = new MutableLiveData<>();
    private final MutableLiveData<LoadState<Boolean>> muteState = new MutableLiveData<>();
    private final MutableLiveData<ConsumableValue<Boolean>> muteChangedEvent = new MutableLiveData<>();
    private String sessionId;

    public LiveData<LoadState<Integer>> getAddFriendState() {
        return addFriendState;
    }

    public LiveData<LoadState<Boolean>> getMuteState() {
        return muteState;
    }

    public LiveData<ConsumableValue<Boolean>> getMuteChangedEvent() {
        return muteChangedEvent;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** mutedIds: the users muted in the room, null when none is known. */
    public void setUser(User user, Set<String> mutedIds) {
        // Being a friend wins over a pending request: isMyFriend gives 2 whatever the apply time.
        // Otherwise an apply time above 0 gives 1, and anything else gives 0.
        addFriendState.setValue(new LoadState.Success<>(user.isMyFriend() ? 2 : user.getLastApplyFriendTime() > 0 ? 1 : 0));
        // A null set counts as not muted.
        muteState.setValue(new LoadState.Success<>(mutedIds != null && mutedIds.contains(user.getId())));
    }

    /** Sends a friend request; once sent, the request is pending. */
    public void addFriend(String userId) {
        addFriendState.setValue(LoadState.Loading.INSTANCE);
        LiveRoomApi.addFriend(userId, new ApiCallback() {
            @Override
            public void success(String body) {
                addFriendState.setValue(new LoadState.Success<>(1));
            }

            @Override
            public void error(String code, String message, Object details) {
                // The error text is the code and message joined by a space; details are dropped.
                addFriendState.setValue(new LoadState.Error(new ApiException(code + " " + message)));
            }
        });
    }

    /** Mutes the user when not muted, unmutes otherwise. */
    public void toggleMute(String userId) {
        LoadState<Boolean> state = muteState.getValue();
        // Only a Success(true) state leads to unmuting; Success(false), Loading, Error or no value
        // yet all send a mute.
        boolean mute = !(state instanceof LoadState.Success && ((LoadState.Success<Boolean>) state).getData());
        // Loading replaces the old state, so a second toggle before the reply arrives sends a mute
        // again.
        muteState.setValue(LoadState.Loading.INSTANCE);
        LiveRoomApi.userControl(sessionId, CONTROL_MUTE, mute, new String[]{userId}, false, new ApiCallback() {
            @Override
            public void success(String body) {
                muteState.setValue(new LoadState.Success<>(mute));
                // The event fires only on success and carries the new mute value.
                muteChangedEvent.setValue(new ConsumableValue<>(mute));
            }

            @Override
            public void error(String code, String message, Object details) {
                muteState.setValue(new LoadState.Error(new ApiException(code + " " + message)));
            }
        });
    }
}
