/*
 * Provides the comment editor built on BaseEditorFragment. It inflates
 * TextEditFloatFragmentNormalBinding, prefills the text field from the config, keeps the binding's
 * character count in step with each edit and limits input through buildFilters. onViewCreated
 * wires the close button, the send button and the keyboard's editor action; send and editor action
 * both pass the raw text to submitContent, which trims and validates it. While a submission runs,
 * the send button is replaced by a progress bar, and onSubmitFailed swaps them back and shows a
 * toast. The binding is assigned in onCreateView and used by all later callbacks, so these depend
 * on the view having been created.
 */
package org.lorbelix.ui.widget.editor;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

import org.galrino.gtvapp.R;

import unnamed.CommentInputFilter;
import unnamed.TextEditFloatFragmentNormalBinding;
import unnamed.KeyboardUtils;
import unnamed.LiveCommentEditorBuilder;

public final class LiveCommentEditorFragment<T>
        extends BaseEditorFragment<T>
{
    /**
     * Assigned in onCreateView; onSubmitStart, onSubmitFailed and every listener read it, so none
     * of them may run before the view is inflated.
     */
    public TextEditFloatFragmentNormalBinding binding;

    /**
     * This class's own cache, emptied by the clearViewCache override below.
     */
    public HashMap viewCache;
    /**
     * INVISIBLE keeps the send button's space in the layout while the progress bar shows, and an
     * invisible button takes no taps during the submission.
     */
    @Override
    public void onSubmitStart() {
        final ProgressBar sendProgress = binding.sendProgress;
        Intrinsics.checkNotNullExpressionValue(sendProgress, "binding.sendProgress");
        sendProgress.setVisibility(View.VISIBLE);
        final ImageButton sendComment = binding.sendComment;
        Intrinsics.checkNotNullExpressionValue(sendComment, "binding.sendComment");
        sendComment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void clearViewCache()
    {
        HashMap cache = viewCache;
        if (cache != null)
        {
            cache.clear();
        }
    }

    /**
     * Undoes onSubmitStart so the user can send again; the typed text is left in the field.
     */
    @Override
    public void onSubmitFailed() {
        final ProgressBar sendProgress = binding.sendProgress;
        Intrinsics.checkNotNullExpressionValue(sendProgress, "binding.sendProgress");
        sendProgress.setVisibility(View.GONE);
        final ImageButton sendComment = binding.sendComment;
        Intrinsics.checkNotNullExpressionValue(sendComment, "binding.sendComment");
        sendComment.setVisibility(View.VISIBLE);
        Toast.makeText(getContext(), R.string.change_failed_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the DialogFragment attaches the returned root itself.
        TextEditFloatFragmentNormalBinding inflate = TextEditFloatFragmentNormalBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate,
                "TextEditFloatFragmentNor\u2026flater, container, false)");
        binding = inflate;
        // checkNotNullExpressionValue above has already thrown for a null result, so this check
        // only runs on an assigned binding.
        if (binding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        final View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView()
    {
        // super.onDestroyView disposes any submission in flight and already calls clearViewCache,
        // which dispatches to the override here.
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Always includes a CommentInputFilter; a LengthFilter capped at getPriority() is added only
     * when that value is positive. Example: 200 gives two filters and at most 200 characters,
     * while 0 or a null config gives the comment filter alone.
     */
    public final InputFilter[] buildFilters()
    {
        final LiveCommentEditorBuilder<T> config = getConfig();
        if (config != null && config.getPriority() > 0)
        {
            final InputFilter[] filters = new InputFilter[2];
            filters[0] = new CommentInputFilter();
            filters[1] = new InputFilter.LengthFilter(config.getPriority());
            return filters;
        }
        return new InputFilter[] { new CommentInputFilter() };
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Close hides the keyboard, runs the config's own listener and dismisses; because
        // dismiss() does not trigger onCancel, the Emitter gets no CANCEL event on this path.
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view)
            {
                final KeyboardUtils instance = KeyboardUtils.INSTANCE;
                final EditText content = binding.content;
                Intrinsics.checkNotNullExpressionValue(content, "binding.content");
                instance.hideKeyboard(content);
                final LiveCommentEditorBuilder<T> config = LiveCommentEditorFragment.this.getConfig();
                if (config != null)
                {
                    final Function0<Unit> listener;
                    if ((listener = config.getListener()) != null)
                    {
                        listener.invoke();
                    }
                }
                LiveCommentEditorFragment.this.dismiss();
            }
        });
        binding.sendComment.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view)
            {
                final LiveCommentEditorFragment<T> fragment = LiveCommentEditorFragment.this;
                final EditText content = binding.content;
                Intrinsics.checkNotNullExpressionValue(content, "binding.content");
                // Passes the raw text; trimming and all checks happen in submitContent.
                fragment.submitContent(content.getText().toString());
            }
        });
        binding.content
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent)
                    {
                        final EditText content = binding.content;
                        Intrinsics.checkNotNullExpressionValue(content, "binding.content");
                        final Editable text = content.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "binding.content.text");
                        // Whitespace-only text is not submitted from the keyboard; the action is
                        // then reported as unhandled (false), so the EditText's default handling
                        // applies.
                        final CharSequence trim = StringsKt.trim(text);
                        int handled = 0;
                        if (trim.toString().length() > 0)
                        {
                            handled = 1;
                        }
                        check:
                        {
                            if (handled == 0)
                            {
                                break check;
                            }
                            final LiveCommentEditorFragment<T> fragment = LiveCommentEditorFragment.this;
                            final EditText content2 = binding.content;
                            Intrinsics.checkNotNullExpressionValue(content2, "binding.content");
                            fragment.submitContent(content2.getText().toString());
                            // true tells the EditText the action was consumed.
                            return handled != 0;
                        }
                        handled = 0;
                        return handled != 0;
                    }
                });
        // Focus goes to the text field so typing starts there.
        binding.content.requestFocus();
        final LiveCommentEditorBuilder<T> config = getConfig();
        if (config != null) {
            final EditText content = this.binding.content;
            Intrinsics.checkNotNullExpressionValue(content, "binding.content");
            // Added before setText below, so the prefilled text also updates the count; for
            // example, a 5-character hint starts the count at 5.
            content.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(final Editable text) {
                    // If the Editable is null, the count becomes 0.
                    final int length = (text != null) ? text.length() : 0;
                    final TextEditFloatFragmentNormalBinding currentBinding = LiveCommentEditorFragment.this.binding;
                    if (currentBinding != null) {
                        currentBinding.setCount(length);
                        return;
                    }
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }
                
                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                }
            });
            final EditText content2 = this.binding.content;
            Intrinsics.checkNotNullExpressionValue(content2, "binding.content");
            // The placeholder comes from getInitialText(), while the editable text comes from
            // getHint() through buildContent; submitContent treats text still equal to getHint()
            // as unchanged.
            content2.setHint(config.getInitialText());
            final String buildContent = this.buildContent(config);
            this.binding.content.setText(buildContent);
            // Puts the cursor after the prefilled text, for example at position 5 for a
            // 5-character hint, or at 0 when there is none.
            this.binding.content.setSelection(buildContent.length());
            final EditText content3 = this.binding.content;
            Intrinsics.checkNotNullExpressionValue(content3, "binding.content");
            // A second watcher with the same count update, added after the prefill; on each later
            // edit both write the same length.
            content3.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(final Editable text) {
                    final int length = (text != null) ? text.length() : 0;
                    final TextEditFloatFragmentNormalBinding currentBinding = LiveCommentEditorFragment.this.binding;
                    if (currentBinding != null) {
                        currentBinding.setCount(length);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }
                
                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                }
            });
        }
        final EditText content4 = this.binding.content;
        Intrinsics.checkNotNullExpressionValue(content4, "binding.content");
        // Installed after the prefill, so the filters act on text entered from here on.
        content4.setFilters(this.buildFilters());
    }

    /**
     * Returns getHint(), or an empty string when it is null, so setText and setSelection always
     * get a non-null value.
     */
    public final String buildContent(final LiveCommentEditorBuilder<T> liveCommentEditorBuilder) {
        final StringBuilder sb = new StringBuilder();
        final String hint = liveCommentEditorBuilder.getHint();
        if (hint != null) {
            sb.append(hint);
        }
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "sb.toString()");
        return string;
    }
}
