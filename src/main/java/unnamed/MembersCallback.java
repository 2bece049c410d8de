package unnamed;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Emits the normalized ids of the channel members that have a user id.
 */
public final class MembersCallback implements ResultCallback<List<? extends RtmChannelMember>> {
    private final ih3<List<String>> emitter;

    public MembersCallback(ih3<List<String>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(List<? extends RtmChannelMember> responseInfo) {
        List<String> payload;
        if (responseInfo != null) {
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
                unique.add(EmojiImageBinder.normalizeUserId(userId));
            }
            payload = CollectionsKt.toList(unique);
        } else {
            payload = CollectionsKt.emptyList();
        }

        emitter.d(payload);
        emitter.a();
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        emitter.b(new Exception("get members error"));
        emitter.a();
    }
}
