/*
 * Shows a one-button confirmation dialog whose text is either a plain string or a string resource
 * id, both set before the view is built. onCreateView makes the window background transparent,
 * inflates the binding and stores it in a field. onViewCreated then reads that field to wire the
 * button to dismiss and to fill the message view. The setters only store values, so a call made
 * after onViewCreated has run changes nothing on screen. show adds a fallback path for when the
 * normal display transaction fails.
 */
package org.lorbelix.ui.live.edit;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import unnamed.DialogLiveRoomEditMuteConfirmBinding;

public final class SingleConfirmDialog extends DialogFragment {


    /**
     * Assigned in onCreateView; every read in onViewCreated throws
     * UninitializedPropertyAccessException while it is still null, so onCreateView must have run
     * first.
     */
    public DialogLiveRoomEditMuteConfirmBinding binding;

    /**
     * Passed straight to TextView.setText(int) whenever message is null or empty, so in that case
     * it must name an existing string resource.
     */
    public int messageResId;
    /**
     * Takes priority over messageResId whenever it is non-empty.
     */
    public String message;
    public HashMap cachedViews;

    public final void setMessageResId(int messageResId) {
        this.messageResId = messageResId;
    }

    public final void setMessage(String text) {
        // Null is rejected with an exception, but an empty string is accepted and makes
        // onViewCreated fall back to messageResId.
        Intrinsics.checkNotNullParameter(text, "text");
        this.message = text;
    }


    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DialogLiveRoomEditMuteConfirmBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            // A tap only dismisses the dialog; no result is handed back to the caller.
            binding.confirmButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    SingleConfirmDialog.this.dismiss();
                }
            });
            CharSequence message = this.message;
            boolean noMessage;
            // Null and "" both count as no message: setMessage("") plus setMessageResId(r)
            // displays resource r.
            if (message != null && message.length() != 0) {
                noMessage = false;
            } else {
                noMessage = true;
            }

            // Without a message text the resource id is shown instead.
            if (noMessage) {
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.message.setText(this.messageResId);
            } else {
                binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextView messageView = binding.message;
                Intrinsics.checkNotNullExpressionValue(messageView, "binding.message");
                messageView.setText(this.message);
            }
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // getDialog can be null when the fragment is used as a plain embedded fragment, and then
        // the window step is skipped.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A colour of 0 is fully transparent ARGB, so only the inflated layout's own
                // background is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        DialogLiveRoomEditMuteConfirmBinding binding = DialogLiveRoomEditMuteConfirmBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DialogLiveRoomEditMuteCo…flater, container, false)");
        this.binding = binding;
        if (binding != null) {
            View root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Does nothing while cachedViews has never been assigned; otherwise it empties the map, which
     * onDestroyView relies on after the view is torn down.
     */
    public void clearCachedViews() {
        HashMap cache = this.cachedViews;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Any Exception from super.show is caught and not rethrown, so callers never see it. The same tag
     * is reused for the fallback add.
     */
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");

        try {
            // DialogFragment.show commits with a plain commit, which throws IllegalStateException
            // once the host's state has been saved.
            super.show(manager, tag);
        } catch (Exception e) {
            // Fall back to adding the dialog through a new transaction.
            FragmentTransaction transaction = manager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "manager.beginTransaction()");
            transaction.add(this, tag);
            // Unlike commit, this does not throw after state is saved, but the added dialog can be
            // lost if the host is later restored.
            transaction.commitAllowingStateLoss();
        }

    }
}
