package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class InviteBroadcastMessage
  implements Parcelable
{

    @au2("act")
    public final String act;
    @au2("to")
    public final String to;
    @au2("nickname")
    public final String nickname;
    @au2("userid")
    public final String userId;
    @au2("headpic")
    public final String headPic;
    @au2("roomid")
    public final String roomId;
    @au2("roomsession")
    public final String sessionId;
    @au2("roomtitle")
    public final String roomTitle;
    public static final Parcelable.Creator<InviteBroadcastMessage> CREATOR = new InviteBroadcastMessage.Creator();

    public final String getHeadPic() {
        return headPic;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getSessionId() {
        return sessionId;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * True for the same reference; otherwise all eight fields must match pairwise under er3.a, and
     * any other type gives false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InviteBroadcastMessage) {
                InviteBroadcastMessage message = (InviteBroadcastMessage)other;
                if (!er3.a(act, message.act) || !er3.a(to, message.to) || !er3.a(nickname, message.nickname) || !er3.a(userId, message.userId) || !er3.a(headPic, message.headPic) || !er3.a(roomId, message.roomId) || !er3.a(sessionId, message.sessionId) || !er3.a(roomTitle, message.roomTitle)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    public final String getUserId() {
        return userId;
    }

    /**
     * Folds the eight field hashes with multiplier 31 in declaration order, with null counting as
     * 0. Equal messages therefore hash alike, but swapping two field values changes the result.
     */
    public int hashCode() {
        String value = act;
        int actHash = value != null ? value.hashCode() : 0;
        value = to;
        int toHash = value != null ? value.hashCode() : 0;
        value = nickname;
        int nicknameHash = value != null ? value.hashCode() : 0;
        value = userId;
        int userIdHash = value != null ? value.hashCode() : 0;
        value = headPic;
        int headPicHash = value != null ? value.hashCode() : 0;
        value = roomId;
        int roomIdHash = value != null ? value.hashCode() : 0;
        value = sessionId;
        int sessionIdHash = value != null ? value.hashCode() : 0;
        String title = roomTitle;
        int roomTitleHash = title != null ? title.hashCode() : 0;
        return ((((((actHash * 31 + toHash) * 31 + nicknameHash) * 31 + userIdHash) * 31 + headPicHash) * 31 + roomIdHash) * 31 + sessionIdHash) * 31 + roomTitleHash;
    }

    public String toString() {
        return "InviteBroadcastMessage(act=" + act + ", to=" + to + ", nickname=" + nickname + ", userId=" + userId + ", headPic=" + headPic + ", roomId=" + roomId + ", sessionId=" + sessionId + ", roomTitle=" + roomTitle + ")";
    }

    /**
     * Writes the eight strings in field order. createFromParcel reads them back positionally, so
     * both lists must change together.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        er3.e(parcel, "parcel");
        parcel.writeString(act);
        parcel.writeString(to);
        parcel.writeString(nickname);
        parcel.writeString(userId);
        parcel.writeString(headPic);
        parcel.writeString(roomId);
        parcel.writeString(sessionId);
        parcel.writeString(roomTitle);
    }

    /**
     * Every argument goes through er3.e with its own name before any field is assigned.
     */
    public InviteBroadcastMessage(String act, String to, String nickname, String userId, String headPic, String roomId, String sessionId, String roomTitle) {
        er3.e(act, "act");
        er3.e(to, "to");
        er3.e(nickname, "nickname");
        er3.e(userId, "userId");
        er3.e(headPic, "headPic");
        er3.e(roomId, "roomId");
        er3.e(sessionId, "sessionId");
        er3.e(roomTitle, "roomTitle");
        this.act = act;
        this.to = to;
        this.nickname = nickname;
        this.userId = userId;
        this.headPic = headPic;
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.roomTitle = roomTitle;
    }

    public static final class Creator implements Parcelable.Creator<InviteBroadcastMessage> {
        @Override
        public final InviteBroadcastMessage createFromParcel(Parcel in) {
            er3.e(in, "in");
            // The readString calls run left to right: act, to, nickname, userId, headPic, roomId,
            // sessionId, roomTitle. This matches the order in writeToParcel.
            return new InviteBroadcastMessage(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final InviteBroadcastMessage[] newArray(int size) {
            return new InviteBroadcastMessage[size];
        }
    }
}
