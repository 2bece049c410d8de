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

/**
 * Confirm dialog with one button. Its text comes from setMessage or setMessageResId, and both are
 * read only in onViewCreated, so they must be set before the view is created.
 */
public final class SingleConfirmDialog extends DialogFragment {


    public DialogLiveRoomEditMuteConfirmBinding binding;

    /**
     * Read only when message is null or empty.
     */
    public int messageResId;
    public String message;
    public HashMap cachedViews;

    public final void setMessageResId(int messageResId) {
        this.messageResId = messageResId;
    }

    public final void setMessage(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.message = text;
    }


    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DialogLiveRoomEditMuteConfirmBinding var10000 = this.binding;
        if (var10000 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            var10000.confirmButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    SingleConfirmDialog.this.dismiss();
                }
            });
            CharSequence var3 = this.message;
            boolean var2;
            // An empty string counts the same as null, so "" also falls back to messageResId.
            if (var3 != null && var3.length() != 0) {
                var2 = false;
            } else {
                var2 = true;
            }

            // Without a message text the resource id is shown instead.
            if (var2) {
                var10000 = this.binding;
                if (var10000 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                var10000.message.setText(this.messageResId);
            } else {
                var10000 = this.binding;
                if (var10000 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextView var4 = var10000.message;
                Intrinsics.checkNotNullExpressionValue(var4, "binding.message");
                var4.setText(this.message);
            }
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }

    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog var10000 = this.getDialog();
        if (var10000 != null) {
            Window var4 = var10000.getWindow();
            if (var4 != null) {
                // ColorDrawable(0) is fully transparent, so only the layout's own background shows
                // around the content.
                var4.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        DialogLiveRoomEditMuteConfirmBinding var5 = DialogLiveRoomEditMuteConfirmBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(var5, "DialogLiveRoomEditMuteCo…flater, container, false)");
        // Assigned here and read in onViewCreated, which runs after this returns. It is never
        // cleared when the view is destroyed.
        this.binding = var5;
        if (var5 != null) {
            View var6 = var5.getRoot();
            Intrinsics.checkNotNullExpressionValue(var6, "binding.root");
            return var6;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public void clearCachedViews() {
        HashMap var1 = this.cachedViews;
        if (var1 != null) {
            var1.clear();
        }

    }

    /**
     * Any Exception from super.show is caught and not rethrown, so callers never see it. The same tag
     * is reused for the fallback add.
     */
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");

        try {
            super.show(manager, tag);
        } catch (Exception var4) {
            // Fall back to adding the dialog through a new transaction.
            FragmentTransaction var3 = manager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(var3, "manager.beginTransaction()");
            var3.add(this, tag);
            var3.commitAllowingStateLoss();
        }

    }
}
