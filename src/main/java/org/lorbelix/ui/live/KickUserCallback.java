/*
 * Acts as the one-argument callback that showUserDialog in RtmFragment gives the detail dialog,
 * holding the dialog, fragment, target id, mute flag and account name it was built with. It
 * reaches the view model and owner id through the fragment.
 */
package org.lorbelix.ui.live;

import android.widget.Toast;

import org.galrino.gtvapp.R;
import org.lorbelix.persistence.User;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Runs when the user detail dialog reports a kick. It sends the notice, updates names when a name
 * was known, shows a toast, then calls dialog.dismiss().
 */
public final class KickUserCallback extends Lambda implements Function1 {

    public final UserDetailDialog dialog;

    public final RtmFragment fragment;

    public final String userId;

    public final boolean canMute;

    public final String userName;

    public final void onUserKicked(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        // When canMute is false the owner id is passed as the second argument, otherwise null.
        // getOwnerId throws if no channel result has set it yet.
        fragment.getViewModel().blockUser(userId, canMute ? null : fragment.getOwnerId());
        if (userName != null && userName.length() != 0) {
            fragment.getViewModel().sendKick(userName);
            String nickName = user.getNickname();
            if (nickName == null) {
                nickName = "";
            }
            fragment.getViewModel().setUserName(userId, nickName);
        }

        Toast.makeText(fragment.getContext(), R.string.kick_user_success, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public Object invoke(Object user) {
        // Casts the argument from Function1 and returns Unit, which a Kotlin function must return.
        onUserKicked((User) user);
        return Unit.INSTANCE;
    }

    public KickUserCallback(UserDetailDialog userDetailDialog, RtmFragment rtmFragment, String userId, boolean canMute, String userName) {
        super(1);
        this.dialog = userDetailDialog;
        this.fragment = rtmFragment;
        this.userId = userId;
        this.canMute = canMute;
        this.userName = userName;
    }
}
