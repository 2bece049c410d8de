/*
 * Base dialog fragment whose public fields configure the dialog window. onCreateDialog applies the
 * title style and theme. onActivityCreated then sizes the window and sets its gravity, animation
 * and soft input mode, and can make the background transparent and undimmed. The fields are read
 * only in those two callbacks, so they must be set before the dialog is created. The view cache is
 * emptied when the view is destroyed.
 */
package org.lorbelix.ui.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.galrino.gtvapp.R;

import unnamed.ScreenMetrics;

public class DialogContainerFragment extends DialogFragment {

    public boolean noTitle = true;

    public final boolean isNoTitle() {
        return this.noTitle;
    }

    public boolean wrapHeight = true;
    public int fixedHeight;
    public boolean wrapWidth;
    public int customWidth;
    public int softInputMode;
    /**
     * Theme passed to setStyle in onCreateDialog.
     */
    public int themeResId = R.style.Theme_Dialog_Translucent;

    public boolean showBackground = true;
    /**
     * Centers the dialog horizontally and vertically by default.
     */
    public int gravity = Gravity.CENTER;
    /**
     * -1 keeps whatever animation the gravity check leaves; any other value is set as the window
     * animation resource.
     */
    public int windowAnimation = -1;
    public HashMap viewCache;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to run before the superclass builds the dialog, or the style and theme are
        // not applied.
        this.setStyle(this.isNoTitle() ? STYLE_NO_TITLE : STYLE_NO_FRAME, this.themeResId);
        return super.onCreateDialog(savedInstanceState);
    }

    public void clearCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = this.getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }

        // Without a window, either because there is no dialog or the dialog has none, nothing can
        // be configured.
        if (window == null) {
            return;
        }

        if (this.getActivity() != null) {
            // With wrapHeight off, a fixedHeight of 0 means the full screen height.
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (!this.wrapHeight) {
                height = this.fixedHeight;
                if (height == 0) {
                    ScreenMetrics metrics = ScreenMetrics.INSTANCE;
                    FragmentActivity activity = this.requireActivity();
                    height = metrics.getScreenHeight(activity);
                }
            }

            // Likewise, with wrapWidth off, customWidth applies and 0 means the full width.
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (!this.wrapWidth) {
                width = this.customWidth;
                if (width == 0) {
                    width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            }

            try {
                window.setLayout(width, height);
                window.setGravity(this.gravity);
                // Only a fully centered dialog keeps the theme's default animation
                if ((this.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.CENTER_HORIZONTAL || (this.gravity & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.CENTER_VERTICAL) {
                    window.setWindowAnimations(0);
                }

                // An explicit windowAnimation wins over the choice above, even after it was
                // cleared.
                if (this.windowAnimation != -1) {
                    window.setWindowAnimations(this.windowAnimation);
                }

                window.setSoftInputMode(this.softInputMode);
                // While showBackground is true the theme's background and dim stay as they are.
                if (this.showBackground) {
                    return;
                }

                // Color 0 is fully transparent, and a dim amount of 0 leaves the content behind
                // the dialog undimmed.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setDimAmount(0.0F);
            } catch (Exception e) {
                // Window setup failures are ignored
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }
}
