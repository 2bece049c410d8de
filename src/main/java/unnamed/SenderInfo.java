/*
 * An immutable value that holds the four sender fields, fixed at construction. The fields are
 * public and also have getters, and both ways of reading see the same values.
 */
package unnamed;

/**
 * The sender fields a chat message carries; content is the text or the emoji tag.
 */
public final class SenderInfo {
    public final String userId;
    public final String avatar;
    public final String nickname;
    /**
     * Holds either message text or an emoji tag, and nothing here tells which.
     */
    public final String content;

    public SenderInfo(String userId, String avatar, String nickname, String content) {
        this.userId = userId;
        this.avatar = avatar;
        this.nickname = nickname;
        this.content = content;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getContent() {
        return this.content;
    }
}
