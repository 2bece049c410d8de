/*
 * Provides a plain text editor that shares BaseEditorFragment's submit and cancel flow and the
 * same binding layout as the comment editor. onViewCreated wires the close button, the send button
 * and the keyboard action, prefills the field from the config and decides whether the send button
 * starts enabled. Its submit hooks do nothing, so the view stays unchanged while the action runs
 * and after it fails. Input limits come from buildFilters, which are applied last.
 */
package org.lorbelix.ui.widget.editor;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.HashMap;

import unnamed.CommentInputFilter;
import unnamed.TextEditFloatFragmentNormalBinding;
import unnamed.LiveCommentEditorBuilder;

public final class TextEditorFragment<T>
        extends BaseEditorFragment<T>
{
    /**
     * Assigned in onCreateView and read by every listener set in onViewCreated.
     */
    public TextEditFloatFragmentNormalBinding binding;

    public HashMap viewCache;

    /**
     * No progress display, so the send button stays tappable during a submission; repeated taps
     * reach submitContent, where the rate limiter decides whether they go through.
     */
    @Override
    public void onSubmitStart() {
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
     * On failure the dialog stays open with the text intact and shows no message.
     */
    @Override
    public void onSubmitFailed() {
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        TextEditFloatFragmentNormalBinding inflate = TextEditFloatFragmentNormalBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate,
                "TextEditFloatFragmentNor\u2026flater, container, false)");
        binding = inflate;
        // checkNotNullExpressionValue above has already failed for a null inflate result, so this
        // check only sees an assigned binding.
        if (binding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Same rule as the comment editor: a getPriority() above 0 adds a LengthFilter of that size
     * (for example, 50 caps input at 50 characters); otherwise only the comment filter is used.
     */
    public final InputFilter[] buildFilters() {
        final LiveCommentEditorBuilder<T> config = this.getConfig();
        if (config == null || config.getPriority() <= 0) {
            return new InputFilter[] { new CommentInputFilter() };
        }
        return new InputFilter[] { new CommentInputFilter(), new InputFilter.LengthFilter(config.getPriority()) };
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The keyboard is not hidden here; the config listener runs and the dialog dismisses
        // without a CANCEL event reaching the Emitter.
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                final LiveCommentEditorBuilder<T> config = TextEditorFragment.this.getConfig();
                if (config != null) {
                    final Function0<Unit> listener;
                    if ((listener = config.getListener()) != null) {
                        listener.invoke();
                    }
                }
                TextEditorFragment.this.dismiss();
            }
        });
        this.binding.sendComment.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                final TextEditorFragment<T> fragment = TextEditorFragment.this;
                final EditText content = fragment.binding.content;
                Intrinsics.checkNotNullExpressionValue(content, "binding.content");
                fragment.submitContent(content.getText().toString());
            }
        });
        this.binding.content
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
                        final EditText content = TextEditorFragment.this.binding.content;
                        Intrinsics.checkNotNullExpressionValue(content, "binding.content");
                        final Editable text = content.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "binding.content.text");
                        // Only text with visible characters is submitted; returning b tells the
                        // EditText whether the action was consumed.
                        final CharSequence trim = StringsKt.trim(text);
                        boolean b = false;
                        check: {
                            if (trim.toString().length() > 0) {
                                b = true;
                                break check;
                            }
                            b = false;
                        }
                        if (b) {
                            final TextEditorFragment<T> fragment = TextEditorFragment.this;
                            final EditText content2 = fragment.binding.content;
                            Intrinsics.checkNotNullExpressionValue(content2, "binding.content");
                            fragment.submitContent(content2.getText().toString());
                        }
                        return b;
                    }
                });
        binding.content.requestFocus();
        final LiveCommentEditorBuilder<T> config = getConfig();
        if (config != null)
        {
            final EditText content = binding.content;
            Intrinsics.checkNotNullExpressionValue(content, "binding.content");
            // The placeholder comes from getInitialText() and the editable text from getHint();
            // setText with a null hint leaves the field empty.
            content.setHint(config.getInitialText());
            binding.content.setText(config.getHint());
            final EditText content2 = binding.content;
            final String initialText = config.getHint();
            // The cursor goes after the prefilled text, or to 0 when there is no hint.
            content2.setSelection(initialText != null ? initialText.length() : 0);
            final ImageButton sendComment = binding.sendComment;
            Intrinsics.checkNotNullExpressionValue(sendComment, "binding.sendComment");
            boolean enabled = false;
            // The send button is disabled only when isEnabled() is false and the hint is null or
            // empty. Example: isEnabled false with hint "abc" enables it, isEnabled false with
            // hint "" disables it, and isEnabled true always enables it.
            decide:
            {
                if (!config.isEnabled())
                {
                    final String hint = config.getHint();
                    if (hint == null || hint.length() == 0)
                    {
                        break decide;
                    }
                }
                enabled = true;
            }
            sendComment.setEnabled(enabled);
        }
        final EditText content3 = binding.content;
        Intrinsics.checkNotNullExpressionValue(content3, "binding.content");
        // Set after the prefill, so the filters govern later input.
        content3.setFilters(buildFilters());
    }
}
