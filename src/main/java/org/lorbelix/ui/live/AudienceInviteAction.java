/*
 * Resolves every uid in the view model's uid set to an account id through the RTC engine, then
 * hands the resulting set to an audience list fragment as its broadcasters.
 * AudienceListClickListener builds it with a new AudienceListFragment and passes it to the owning
 * fragment's useEngine. invoke casts its argument to RtcEngine and calls run. Uids that resolve to
 * nothing are dropped and the current chat user's id is added, so the set can hold the local
 * account even when no remote uid resolves.
 */
package org.lorbelix.ui.live;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import unnamed.EmojiImageBinder;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ChatUserStore;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class AudienceInviteAction extends Lambda implements Function1 {
    public final AudienceListFragment audienceFragment;
    public final AudienceListClickListener clickListener;

    @Override
    public Object invoke(Object obj) {
        run((RtcEngine) obj);
        return Unit.INSTANCE;
    }

    public AudienceInviteAction(AudienceListFragment audienceListFragment, AudienceListClickListener audienceListClickListener) {
        super(1);
        this.audienceFragment = audienceListFragment;
        this.clickListener = audienceListClickListener;
    }

    public final void run(RtcEngine engine) {
        String userId;
        Intrinsics.checkNotNullParameter(engine, "engine");
        Iterable uidSet = this.clickListener.fragment.getViewModel().getUidSet();
        // Sized to the uid set when it is a collection, else to 10.
        ArrayList userIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(uidSet, 10));
        for (Number number : (Iterable<Number>) uidSet) {
            int uid = number.intValue();
            UserInfo userInfo = new UserInfo();
            // Fills userInfo in place. When no account is filled in, userAccount stays null and
            // that uid becomes an empty string, which is filtered out below.
            engine.getUserInfoByUid(uid, userInfo);
            String account = userInfo.userAccount;
            if (account != null) {
                // A null result here is treated the same as a missing account.
                userId = EmojiImageBinder.accountToUserId(account);
            } else {
                userId = null;
            }
            if (userId == null) {
                userId = "";
            }
            userIds.add(userId);
        }
        Collection nonEmpty = new ArrayList();
        Iterator iterator = userIds.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Example: uids 11 resolving to "a" and 22 unresolved give ["a"]. With a self account
            // "me", the set is {"a", "me"}; duplicates collapse in the set.
            if (((String) next).length() > 0) {
                nonEmpty.add(next);
            }
        }
        String selfAccount = ChatUserStore.INSTANCE.getCurrentUserId();
        // CollectionsKt.plus builds a new list, so nonEmpty itself is unchanged. A null current
        // user adds nothing.
        Collection accounts = selfAccount != null ? CollectionsKt.plus(nonEmpty, selfAccount) : nonEmpty;
        this.audienceFragment.setBroadcasters(CollectionsKt.toSet(accounts));
    }
}
