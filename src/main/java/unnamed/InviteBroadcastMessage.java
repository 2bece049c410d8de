package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class InviteBroadcastMessage
  implements Parcelable
{

    @SerializedName("act")
    public final String act;
    @SerializedName("to")
    public final String to;
    @SerializedName("nickname")
    public final String nickname;
    @SerializedName("userid")
    public final String userId;
    @SerializedName("headpic")
    public final String headPic;
    @SerializedName("roomid")
    public final String roomId;
    @SerializedName("roomsession")
    public final String sessionId;
    @SerializedName("roomtitle")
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
     * True for the same reference; otherwise all eight fields must match pairwise under
     * Intrinsics.areEqual, and any other type gives false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InviteBroadcastMessage) {
                InviteBroadcastMessage message = (InviteBroadcastMessage)other;
                if (!Intrinsics.areEqual(act, message.act) || !Intrinsics.areEqual(to, message.to) || !Intrinsics.areEqual(nickname, message.nickname) || !Intrinsics.areEqual(userId, message.userId) || !Intrinsics.areEqual(headPic, message.headPic) || !Intrinsics.areEqual(roomId, message.roomId) || !Intrinsics.areEqual(sessionId, message.sessionId) || !Intrinsics.areEqual(roomTitle, message.roomTitle)) {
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
        int actHash = act != null ? act.hashCode() : 0;
        int toHash = to != null ? to.hashCode() : 0;
        int nicknameHash = nickname != null ? nickname.hashCode() : 0;
        int userIdHash = userId != null ? userId.hashCode() : 0;
        int headPicHash = headPic != null ? headPic.hashCode() : 0;
        int roomIdHash = roomId != null ? roomId.hashCode() : 0;
        int sessionIdHash = sessionId != null ? sessionId.hashCode() : 0;
        int roomTitleHash = roomTitle != null ? roomTitle.hashCode() : 0;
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
        Intrinsics.checkNotNullParameter(parcel, "parcel");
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
     * Every argument goes through Intrinsics.checkNotNullParameter with its own name before any
     * field is assigned.
     */
    public InviteBroadcastMessage(String act, String to, String nickname, String userId, String headPic, String roomId, String sessionId, String roomTitle) {
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(headPic, "headPic");
        Intrinsics.checkNotNullParameter(roomId, "roomId");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(roomTitle, "roomTitle");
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
            Intrinsics.checkNotNullParameter(in, "in");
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
