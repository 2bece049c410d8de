/*
 * Opens the audience list dialog when the member count is tapped, wiring it to the owning
 * broadcaster fragment's engine and member list.
 */
package org.lorbelix.ui.live;

import android.view.View;

public final class AudienceListClickListener implements View.OnClickListener {
    public final BroadcastBaseFragment fragment;

    public AudienceListClickListener(BroadcastBaseFragment broadcastBaseFragment) {
        this.fragment = broadcastBaseFragment;
    }

    @Override
    public final void onClick(View view) {
        AudienceListFragment audienceListFragment = new AudienceListFragment();
        // The invite action reads the uid set back through this listener's fragment field, so it
        // needs this listener and not just the dialog.
        this.fragment.useEngine(new AudienceInviteAction(audienceListFragment, this));
        audienceListFragment.bindUserSource(this.fragment.getViewModel().getMembers());
        audienceListFragment.show(this.fragment.getChildFragmentManager(), "audiences");
    }
}
