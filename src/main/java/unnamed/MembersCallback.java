/*
 * Turns the channel member-list result into a single emission of distinct normalized user ids
 * followed by completion, and turns a failed lookup into an error on the emitter.
 */
package unnamed;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import io.reactivex.ObservableEmitter;

/**
 * Emits the normalized ids of the channel members that have a user id.
 */
public final class MembersCallback implements ResultCallback<List<? extends RtmChannelMember>> {
    private final ObservableEmitter<List<String>> emitter;

    public MembersCallback(ObservableEmitter<List<String>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(List<? extends RtmChannelMember> responseInfo) {
        List<String> payload;
        if (responseInfo != null) {
            // Members with null or empty ids are dropped first; the rest are normalized and
            // gathered in a set, so two accounts mapping to the same id give one entry and member
            // order is not kept.
            Collection<String> unique = new HashSet<>();
            Collection<RtmChannelMember> filtered = new ArrayList<>();
            for (RtmChannelMember member : responseInfo) {
                String userId = member.getUserId();
                if (!(userId == null || userId.length() == 0)) {
                    filtered.add(member);
                }
            }
            for (RtmChannelMember member : filtered) {
                String userId = member.getUserId();
                unique.add(EmojiImageBinder.accountToUserId(userId));
            }
            payload = CollectionsKt.toList(unique);
        } else {
            // A null member list emits an empty list instead of failing.
            payload = CollectionsKt.emptyList();
        }

        emitter.onNext(payload);
        emitter.onComplete();
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        emitter.onError(new Exception("get members error"));
        emitter.onComplete();
    }
}
