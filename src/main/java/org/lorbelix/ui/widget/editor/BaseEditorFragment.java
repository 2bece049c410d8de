/*
 * Runs an editing dialog anchored to the bottom of the screen and turns the edited text into a
 * submission. Subclasses inflate the view and wire their controls to submitContent, which trims
 * the text, checks it against the LiveCommentEditorBuilder config and runs the config's action as
 * an Rx stream. Results and cancellations go to the Emitter listener: each emitted item is passed
 * to onNext and then onComplete, and a cancellation arrives as onError with an EditorEvent of type
 * CANCEL. The running subscription is kept in disposable so that onCancel and onDestroyView can
 * stop it. The config must be set before the view is created, otherwise onViewCreated cancels the
 * edit at once.
 */
package org.lorbelix.ui.widget.editor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.galrino.gtvapp.R;

import unnamed.EditorEvent;
import unnamed.LiveCommentEditorBuilder;
import unnamed.RateLimiter;

public abstract class BaseEditorFragment<T> extends DialogFragment {

    /**
     * Checked first in submitContent; while isThrottled() is true, a submit is dropped with no
     * feedback.
     */
    public final RateLimiter rateLimiter = new RateLimiter(0L, 1, null);

    /**
     * Receives results and cancellations; if it is null, outcomes are simply not reported.
     */
    public Emitter<T> listener;

    /**
     * Supplies the action, the prefilled text (getHint), the empty-content rule (isEnabled) and
     * the length limit that subclasses use; if it is null, onViewCreated cancels the edit and
     * submitContent does nothing.
     */
    public LiveCommentEditorBuilder<T> config;

    /**
     * Subscription of the latest submission; it is replaced on each submit and disposed on cancel
     * and on view destruction.
     */
    public Disposable disposable;

    public Object tag;

    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    public HashMap viewCache;

    public final LiveCommentEditorBuilder<T> getConfig() {
        return this.config;
    }

    public final void setConfig(final LiveCommentEditorBuilder<T> liveCommentEditorBuilder) {
        this.config = liveCommentEditorBuilder;
    }

    public final Emitter<T> getListener() {
        return this.listener;
    }

    public final void setListener(final Emitter<T> liveCommentListener) {
        this.listener = liveCommentListener;
    }

    public final void setTag(final Object tag) {
        this.tag = tag;
    }

    /**
     * Hook that runs just before the action is subscribed; it does nothing here.
     */
    public void onSubmitStart() {
    }

    /**
     * Hook called from the error consumer when the action's stream fails; the dialog is not
     * dismissed, so the text stays available for another try.
     */
    public void onSubmitFailed() {
    }

    /**
     * dismiss() does not trigger onCancel, so the CANCEL event is sent here to tell the listener
     * the edit ended without a result.
     */
    public final void cancelEdit() {
        dismiss();
        Emitter<T> liveCommentListener = this.listener;
        if (liveCommentListener != null) {
            liveCommentListener.onError(new EditorEvent(EditorEvent.Type.CANCEL));
        }
    }

    /**
     * Entry point for the send controls. Checks run in this order: rate limit, missing config
     * (silent return), blank text, unchanged text, then submission.
     */
    public final void submitContent(final String content) {
        Intrinsics.checkNotNullParameter(content, "content");

        if (this.rateLimiter.isThrottled()) {
            return;
        }

        final LiveCommentEditorBuilder<T> config = this.config;
        if (config != null) {
            // Strip leading and trailing characters up to and including the space character.
            int start = 0;
            int end = content.length() - 1;
            boolean startFound = false;
            while (start <= end) {
                // Characters at or below 32 are spaces and control characters. The index tested is
                // start until the first visible character is found, then end. Example: "  hi \n"
                // stops with start 2 and end 3, giving "hi". An all-blank string ends with start
                // past end and yields "".
                boolean isEmpty = content.charAt(!startFound ? start : end) <= 32;
                if (!startFound) {
                    if (isEmpty) {
                        start = start + 1;
                    } else {
                        startFound = true;
                    }
                } else {
                    if (!isEmpty) {
                        break;
                    }
                    end = end - 1;
                }
            }

            String trim = content.subSequence(start, end + 1).toString();

            boolean isBlank = trim.length() == 0;
            // Blank text is refused only when isEnabled() is false; when it is true, an empty
            // string goes on to the hint check and may be submitted.
            if (isBlank && (!config.isEnabled())) {
                Toast.makeText(getContext(), R.string.content_cannot_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // Text equal to the prefilled hint counts as unchanged and ends the edit below instead
            // of submitting; a null hint never equals the trimmed string, so that content goes on
            // to submission.
            if (!Intrinsics.areEqual(trim, config.getHint())) {
                if (config.getAction() == null) {
                    // sneakyThrow itself throws, so the throw keyword only satisfies the compiler;
                    // the exception reaches whoever called submitContent, such as a click handler.
                    throw sneakyThrow(new Exception("action is null"));
                }
                onSubmitStart();
                // The returned Disposable is kept so onCancel and onDestroyView can dispose it.
                this.disposable = Observable.just(trim).flatMap(config.getAction()).subscribe(new Consumer<Object>() {
                    @Override
                    public final void accept(final Object t) {
                        Emitter<T> listener = BaseEditorFragment.this.getListener();
                        if (listener != null) {
                            listener.onNext((T)t);
                        }

                        final Emitter<T> liveCommentListener = BaseEditorFragment.this.getListener();
                        if (liveCommentListener != null) {
                            liveCommentListener.onComplete();
                        }
                        BaseEditorFragment.this.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(final Throwable t) {
                        BaseEditorFragment.this.onSubmitFailed();
                    }
                });
                return;
            }

            // Unchanged text: the listener gets CANCEL and the user gets a toast.
            cancelEdit();
            Toast.makeText(getContext(), R.string.content_not_change, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");

        super.onCancel(dialog);

        final Emitter<T> liveCommentListener = this.listener;
        if (liveCommentListener != null) {
            liveCommentListener.onError(new EditorEvent(EditorEvent.Type.CANCEL));
        }

        final Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // An outside touch cancels the dialog, which leads to onCancel.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A submission still running ends with the view, so its result cannot reach a gone dialog.
        final Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        clearViewCache();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Shapes the dialog window first, then requires a config; without one the edit ends
     * immediately with CANCEL.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Intrinsics.checkNotNullExpressionValue(dialog, "dialog ?: return");

        super.onViewCreated(view, savedInstanceState);

        final Window window = dialog.getWindow();
        if (window != null) {
            // Full width at the bottom of the screen, dimming what lies behind.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getAttributes().gravity = Gravity.BOTTOM;
            // FLAG_DIM_BEHIND is needed by the dim amount below.
            window.getAttributes().flags = window.getAttributes().flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setDimAmount(0.5f);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Keeps the keyboard shown while the dialog is visible and pans the window instead of
            // resizing it.
            window.getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        }

        if (this.config == null) {
            cancelEdit();
            return;
        }

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A root inflated without a parent may have no layout params; in that case full width and
        // wrapped height are set, otherwise only the height is forced to wrap.
        if (layoutParams == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so any Throwable passes through without a throws
        // clause; the method never returns normally.
        throw (E) thrown;
    }
}
