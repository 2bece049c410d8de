/*
 * Opens the comment editor the way the room screen does and records what its observable emits. The
 * helper open builds a LiveCommentEditorBuilder around an action whose outcome the failing and
 * pending flags control, subscribes, and finds the shown fragment by its tag. The helper send
 * types text, clears the send throttle and taps send. The action's output goes to results, while
 * errors collects both failures and the EditorEvent that a cancel ends with. The last test drives
 * the plain TextEditorFragment directly, giving it the builder as config and an emitter as
 * listener.
 */
package org.lorbelix.ui.widget.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.galrino.gtvapp.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import unnamed.EditorEvent;
import unnamed.LiveCommentEditorBuilder;

/**
 * L11: the chat comment editor, opened as AudienceBaseFragment.openMessageInput opens it
 * (LiveCommentEditorBuilder.create(fm, action) ... toObservable()): the typed text goes through
 * the action and its result to the subscriber; blank, unchanged, failed and cancelled edits.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveCommentEditorTest {
    /**
     * onNext values from the editor's observable.
     */
    private final List<Object> results = new ArrayList<>();
    /**
     * onError values, including EditorEvent cancels.
     */
    private final List<Throwable> errors = new ArrayList<>();
    /**
     * Text the action was called with; it stays empty when the editor ends without sending.
     */
    private final List<String> sent = new ArrayList<>();
    private FragmentActivity activity;
    private boolean emojiListOpened;
    /**
     * When set, the action fails at once instead of sending.
     */
    private boolean failing;
    /**
     * When set, the action returns this subject, which never emits, so a send stays in flight.
     */
    private PublishSubject<String> pending;

    @Before
    public void openRoom() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private LiveCommentEditorFragment<String> open(String hint) {
        LiveCommentEditorBuilder<String> builder = LiveCommentEditorBuilder.Companion.create(activity.getSupportFragmentManager(), text -> {
            if (failing) {
                return Observable.error(new Exception("not sent"));
            }
            if (pending != null) {
                return pending;
            }
            sent.add(text);
            return Observable.just("sent " + text);
        });
        // The initial text shows as the hint; the hint field set below becomes the text already
        // typed in, as the tests show.
        builder.setInitialText("Say something…").setPriority(140).setListener(() -> {
            emojiListOpened = true;
            return Unit.INSTANCE;
        });
        builder.hint = hint;
        // Subscribing is what shows the editor, and the looper idle lets its transaction run
        // before the lookup by tag.
        builder.toObservable().subscribe(results::add, errors::add);
        ShadowLooper.idleMainLooper();
        @SuppressWarnings("unchecked")
        LiveCommentEditorFragment<String> editor = (LiveCommentEditorFragment<String>) activity.getSupportFragmentManager().findFragmentByTag("content_editor");
        return editor;
    }

    private static void send(LiveCommentEditorFragment<String> editor, String text) {
        editor.binding.content.setText(text);
        // The send button is throttled to one tap per 100 ms.
        editor.rateLimiter.lastTimeMillis = 0L;
        editor.binding.sendComment.performClick();
        ShadowLooper.idleMainLooper();
    }

    private boolean isOpen() {
        return activity.getSupportFragmentManager().findFragmentByTag("content_editor") != null;
    }

    @Test
    public void aTypedCommentIsSentTrimmedAndItsResultEndsTheEditor() {
        LiveCommentEditorFragment<String> editor = open(null);
        EditText content = editor.binding.content;
        assertEquals("Say something…", content.getHint().toString());
        // The surrounding spaces and the newline are dropped, so the action gets hello.
        send(editor, "  hello \n");
        assertEquals(List.of("hello"), sent);
        assertEquals(List.of("sent hello"), results);
        assertTrue(errors.isEmpty());
        assertFalse(isOpen());
    }

    @Test
    public void blankTextIsRefusedAndUnchangedTextEndsAsACancel() {
        LiveCommentEditorFragment<String> editor = open("old");
        assertEquals("old", editor.binding.content.getText().toString());
        // Blank after trimming, so the editor shows a toast and stays open without calling the
        // action.
        send(editor, "   ");
        assertEquals(activity.getString(R.string.content_cannot_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(isOpen());

        // Trimmed, this matches the prefilled old, so the editor ends as a cancel without sending.
        send(editor, " old ");
        assertTrue(sent.isEmpty());
        // A cancel reaches the subscriber as an error carrying an EditorEvent of type CANCEL.
        assertEquals(EditorEvent.Type.CANCEL, ((EditorEvent) errors.get(0)).type);
        assertEquals(activity.getString(R.string.content_not_change), ShadowToast.getTextOfLatestToast());
        assertFalse(isOpen());
    }

    @Test
    public void aFailedSendKeepsTheTextAndShowsTheSendButtonAgain() {
        failing = true;
        LiveCommentEditorFragment<String> editor = open(null);
        send(editor, "hello");
        assertEquals(activity.getString(R.string.change_failed_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.binding.sendComment.getVisibility());
        assertEquals(View.GONE, editor.binding.sendProgress.getVisibility());
        assertEquals("hello", editor.binding.content.getText().toString());
        assertTrue(isOpen());
        // The failure is shown to the user but not passed to the subscriber, so the same editor
        // can try again.
        assertTrue(results.isEmpty() && errors.isEmpty());
    }

    @Test
    public void aSendStillRunningEndsWithTheEditorsView() {
        pending = PublishSubject.create();
        LiveCommentEditorFragment<String> editor = open(null);
        send(editor, "hello");
        // Removing the editor while the send waits must drop its subscription to the action's
        // result.
        activity.getSupportFragmentManager().beginTransaction().remove(editor).commitNow();
        assertFalse(pending.hasObservers());
    }

    @Test
    public void backCancelsButTheCloseButtonOpensTheEmojiListWithoutCancelling() {
        LiveCommentEditorFragment<String> editor = open(null);
        // Cancelling the dialog, as back does, ends the observable with an EditorEvent error.
        editor.requireDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(errors.get(0) instanceof EditorEvent);

        // Both opens report into the same lists, so the first cancel is cleared before the second
        // part.
        errors.clear();
        editor = open(null);
        // The close button calls the listener and closes the editor without signalling a cancel.
        editor.binding.closeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(emojiListOpened);
        assertTrue(errors.isEmpty());
        assertFalse(isOpen());
    }

    @Test
    public void aCommentIsOneLineOfAtMost140Characters() {
        LiveCommentEditorFragment<String> editor = open(null);
        // Line breaks of either kind are removed as they are entered.
        editor.binding.content.setText("a\nb\r\nc");
        assertEquals("abc", editor.binding.content.getText().toString());
        // Builds a string of 200 x characters; only 140 are kept, and the binding's count follows
        // the text.
        editor.binding.content.setText(new String(new char[200]).replace('\0', 'x'));
        assertEquals(140, editor.binding.content.getText().length());
        assertEquals(140, editor.binding.getCount());
    }

    @Test
    public void thePlainEditorDisablesSendWithoutAHintAndSendsOnTheKeyboardAction() {
        TextEditorFragment<String> editor = new TextEditorFragment<>();
        editor.setConfig(LiveCommentEditorBuilder.Companion.create(activity.getSupportFragmentManager(), text -> Observable.just("sent " + text)));
        // The emitter is handed to the editor before it is shown, so the result can reach this
        // subscriber.
        Observable.<String>create(emitter -> {
            editor.setListener(emitter);
            editor.show(activity.getSupportFragmentManager(), "text_editor");
        }).subscribe(results::add, errors::add);
        ShadowLooper.idleMainLooper();
        // No hint was set, so send starts disabled.
        assertFalse(editor.binding.sendComment.isEnabled());
        editor.binding.content.setText("hi");
        // The keyboard's send action sends like the button and then closes the editor.
        editor.binding.content.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("sent hi"), results);
        assertFalse(editor.isAdded());
    }
}
