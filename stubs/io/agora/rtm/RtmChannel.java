// Stand-in for io.agora.rtm.RtmChannel of the Agora RTM SDK (not served by any registry): a channel
// of the in-process hub (see RtmClient). Joining and leaving tell the other members
// (onMemberJoined / onMemberLeft) and every member gets the new count (onMemberCountUpdated); a
// message sent goes to every other member; getMembers lists the members in join order.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's channel, which reaches members on any device through Agora's servers, this stub
 * only reaches RtmChannel objects in this process that share the client's app id and channel id in
 * the client's hub, and it posts every callback rather than waiting on a network reply.
 */
public class RtmChannel {
    private static final int JOIN_CHANNEL_ERR_ALREADY_JOINED = 6;
    private static final int LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL = 3;
    private static final int CHANNEL_MESSAGE_ERR_FAILURE = 1;
    private static final int CHANNEL_MESSAGE_ERR_INVALID_MESSAGE = 4;
    private static final int GET_MEMBERS_ERR_NOT_IN_CHANNEL = 5;
    private static final int ERR_NOT_INITIALIZED = 101;
    private static final int ERR_USER_NOT_LOGGED_IN = 102;

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;
    private String memberId;
    private boolean released;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void join(ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            if (released) {
                RtmClient.fail(callback, ERR_NOT_INITIALIZED, "channel released");
                return;
            }
            if (client.userId == null) {
                RtmClient.fail(callback, ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (memberId != null) {
                RtmClient.fail(callback, JOIN_CHANNEL_ERR_ALREADY_JOINED, "already joined");
                return;
            }
            String key = RtmClient.key(client.appId, channelId);
            List<RtmChannel> members = client.hub.joined.get(key);
            if (members == null) {
                members = new ArrayList<>();
                client.hub.joined.put(key, members);
            }
            memberId = client.userId;
            members.add(this);
            final RtmChannelMember joiner = new RtmChannelMember(memberId, channelId);
            for (final RtmChannel other : members) {
                if (other != this) {
                    RtmClient.post(() -> {
                        if (other.listener != null) {
                            other.listener.onMemberJoined(joiner);
                        }
                    });
                }
            }
            RtmClient.succeed(callback);
            notifyCount(members);
        }
    }

    public void leave(ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            if (memberId == null) {
                RtmClient.fail(callback, LEAVE_CHANNEL_ERR_NOT_IN_CHANNEL, "not in channel");
                return;
            }
            leaveQuietly();
            RtmClient.succeed(callback);
        }
    }

    /** Leaves the channel if joined; the object is unusable afterwards and the client may create the channel again. */
    public void release() {
        synchronized (RtmClient.LOCK) {
            if (released) {
                return;
            }
            leaveQuietly();
            released = true;
            client.channels.remove(channelId);
        }
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        synchronized (RtmClient.LOCK) {
            if (released) {
                RtmClient.fail(callback, ERR_NOT_INITIALIZED, "channel released");
                return;
            }
            if (client.userId == null) {
                RtmClient.fail(callback, ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (memberId == null) {
                RtmClient.fail(callback, CHANNEL_MESSAGE_ERR_FAILURE, "not in channel");
                return;
            }
            if (!RtmClient.isValid(message)) {
                RtmClient.fail(callback, CHANNEL_MESSAGE_ERR_INVALID_MESSAGE, "invalid message");
                return;
            }
            final RtmChannelMember sender = new RtmChannelMember(memberId, channelId);
            for (final RtmChannel other : client.hub.joined.get(RtmClient.key(client.appId, channelId))) {
                if (other != this) {
                    final RtmMessage copy = message.copy();
                    RtmClient.post(() -> {
                        if (other.listener != null) {
                            other.listener.onMessageReceived(copy, sender);
                        }
                    });
                }
            }
            RtmClient.succeed(callback);
        }
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        synchronized (RtmClient.LOCK) {
            if (memberId == null) {
                RtmClient.fail(callback, GET_MEMBERS_ERR_NOT_IN_CHANNEL, "not in channel");
                return;
            }
            final List<RtmChannelMember> list = new ArrayList<>();
            for (RtmChannel member : client.hub.joined.get(RtmClient.key(client.appId, channelId))) {
                list.add(new RtmChannelMember(member.memberId, channelId));
            }
            if (callback != null) {
                RtmClient.post(() -> callback.onSuccess(list));
            }
        }
    }

    /** Leaves without a callback; the other members see it go. */
    void leaveQuietly() {
        if (memberId == null) {
            return;
        }
        String key = RtmClient.key(client.appId, channelId);
        List<RtmChannel> members = client.hub.joined.get(key);
        members.remove(this);
        final RtmChannelMember leaver = new RtmChannelMember(memberId, channelId);
        memberId = null;
        for (final RtmChannel other : members) {
            RtmClient.post(() -> {
                if (other.listener != null) {
                    other.listener.onMemberLeft(leaver);
                }
            });
        }
        notifyCount(members);
        if (members.isEmpty()) {
            client.hub.joined.remove(key);
        }
    }

    private static void notifyCount(List<RtmChannel> members) {
        final int count = members.size();
        for (final RtmChannel member : new ArrayList<>(members)) {
            RtmClient.post(() -> {
                if (member.listener != null) {
                    member.listener.onMemberCountUpdated(count);
                }
            });
        }
    }
}
