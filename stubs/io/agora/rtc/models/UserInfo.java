// Stand-in for io.agora.rtc.models.UserInfo of the Agora RTC SDK 3.x (not served by any registry): a
// user's uid and user account, filled in by RtcEngine.getUserInfoByUid / getUserInfoByUserAccount.
package io.agora.rtc.models;

public class UserInfo {
    public int uid;
    public String userAccount;

    public UserInfo() {
    }

    public UserInfo(int uid, String userAccount) {
        this.uid = uid;
        this.userAccount = userAccount;
    }
}
