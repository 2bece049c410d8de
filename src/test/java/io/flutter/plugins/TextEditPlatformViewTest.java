/*
 * Tests the text editor platform view from end to end. create() plays Dart's "create" call on the
 * platform-views channel with codec-encoded parameters, then takes the newest child of the Flutter
 * view's container as the editor. A DartSide on the view's own channel, named with the view id,
 * sends commands and records the view's events: onTextChanged with a JSON string of text,
 * selection and tags, onHeightChanged with a double, onSelectionChanged with a [start, end] list,
 * and focusAccquired. Each edit is followed by idling the main looper, so the events are delivered
 * before the assertions read them.
 */
package io.flutter.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import org.galrino.gtextedit.MyEditText;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.StandardMessageCodec;

/** P3: the Dart side creates a text editor platform view and drives it on "gtexteditview/<id>". */
@RunWith(RobolectricTestRunner.class)
public class TextEditPlatformViewTest {
    private PluginHostActivity activity;
    private DartSide editor;
    private EditText editText;

    @Before
    public void setUp() {
        // As on a phone: in touch mode a cleared focus is not handed back to the first focusable view.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        activity = Robolectric.buildActivity(PluginHostActivity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("width", 300);
        params.put("height", 30);
        params.put("fontSize", 14.0);
        // 0xFF112233 is above Integer.MAX_VALUE, so it is sent as a Long.
        // startsWithTheTextParameterAndTakesColoursThatFitAnInt covers the Integer form.
        params.put("foregroundColor", 0xFF112233L);
        // View id 7 fixes the channel name used on the next line.
        editText = create(7, params);
        editor = new DartSide(activity.engine(), "gtexteditview/7");
    }

    /** Dart creates view id with these creation parameters; its EditText. */
    private EditText create(int id, Map<String, Object> params) {
        // Creation parameters travel as the codec's bytes, so they are encoded here and sent as a
        // byte[] under "params", beside the id and the view type.
        ByteBuffer encoded = StandardMessageCodec.INSTANCE.encodeMessage(params);
        byte[] bytes = new byte[encoded.remaining()];
        // remaining() sized the array, so this copies the whole encoded message.
        encoded.get(bytes);
        Map<String, Object> create = new HashMap<>();
        create.put("id", id);
        create.put("viewType", "gtexteditview");
        create.put("params", bytes);
        // A new DartSide on the platform-views channel for each creation. A null errorCode means
        // the creation was accepted.
        assertTrue(new DartSide(activity.engine(), "flutter/platform_views").call("create", create).errorCode == null);
        ViewGroup flutterView = activity.findViewById(android.R.id.content);
        ViewGroup views = (ViewGroup) flutterView.getChildAt(0);
        // Takes the last child, which is the view just created; for id 8 in a later test that is
        // view 8's editor, not view 7's.
        return (EditText) views.getChildAt(views.getChildCount() - 1);
    }

    private void type(String text) {
        // Inserts at the cursor, as typing would: after "hello" the cursor is at 5, so the next
        // text goes to the end.
        editText.getText().insert(editText.getSelectionStart(), text);
        // Lets any events caused by the edit reach the recording before assertions read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editsTextAndReportsTextHeightSelectionAndFocus() throws Exception {
        assertTrue(editText instanceof MyEditText);
        assertEquals(0xFF112233, editText.getCurrentTextColor());

        type("hello");
        List<Object> changes = editor.argumentsOf("onTextChanged");
        JSONObject last = new JSONObject((String) changes.get(changes.size() - 1));
        assertEquals("hello", last.getString("text"));
        // The selection array starts with the cursor, which is 5 after inserting five characters
        // at 0.
        assertEquals(5, last.getJSONArray("selection").getInt(0));
        // Nothing tagged was inserted, so tags is empty.
        assertEquals(0, last.getJSONArray("tags").length());

        type("\nsecond\nthird\nfourth");
        List<Object> heights = editor.argumentsOf("onHeightChanged");
        // Once the text spans four lines, the last reported height must exceed 22.
        assertTrue(((Double) heights.get(heights.size() - 1)) > 22.0);

        // setSelection answers an empty string on success, as setText does.
        assertEquals("", editor.call("setSelection", Arrays.asList(0, 3)).value);
        assertEquals(0, editText.getSelectionStart());
        assertEquals(3, editText.getSelectionEnd());
        List<Object> selections = editor.argumentsOf("onSelectionChanged");
        // The view reports the new range back as [0, 3], even though Dart was the one who set it.
        assertEquals(Arrays.asList(0, 3), selections.get(selections.size() - 1));

        editor.call("setInputFocus", null);
        assertTrue(editText.hasFocus());
        // Exactly one focusAccquired call, so gaining focus is reported once.
        assertEquals(1, editor.argumentsOf("focusAccquired").size());
        editor.call("removeInputFocus", null);
        assertFalse(editText.hasFocus());

        editor.call("hide", null);
        // hide makes the view INVISIBLE, not GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, editText.getVisibility());
    }

    @Test
    public void selectionIsClampedToTheTextAndNoSelectionIsIgnored() {
        type("hello");
        // End 99 is past the five characters, so it is clamped to 5, while start 2 stays.
        editor.call("setSelection", Arrays.asList(2, 99));
        assertEquals(2, editText.getSelectionStart());
        assertEquals(5, editText.getSelectionEnd());
        // -1, -1 leaves the existing selection alone, so it still starts at 2.
        editor.call("setSelection", Arrays.asList(-1, -1));
        assertEquals(2, editText.getSelectionStart());
    }

    @Test
    public void replaceSelectionPutsTheCursorAfterTheInsertedText() {
        type("hello");
        // Range [2,5] covers "llo" of "hello"; replacing it with "ab" gives "heab" and puts the
        // cursor at 2 + 2 = 4.
        editor.call("replaceSelection", "{\"text\":\"ab\",\"range\":[2,5]}");
        assertEquals("heab", editText.getText().toString());
        assertEquals(4, editText.getSelectionStart());
    }

    @Test
    public void setTextShowsTheTextWhichAReplaceThenEdits() {
        type("old");
        // setText("") clears the editor and answers "".
        assertEquals("", editor.call("setText", "").value);
        assertEquals("", editText.getText().toString());
        // Range [0,0] on empty text is an insertion at the start, so the cursor ends after "hi",
        // at 2.
        editor.call("replaceSelection", "{\"text\":\"hi\",\"range\":[0,0]}");
        assertEquals("hi", editText.getText().toString());
        assertEquals(2, editText.getSelectionStart());
        editor.call("setText", "new");
        assertEquals("new", editText.getText().toString());
        // After setText the cursor sits at the end of the new text, which is 3 for "new".
        assertEquals(3, editText.getSelectionStart());
        // Only the edits ("old", then "hi") are reported, not what Dart set.
        assertEquals(2, editor.argumentsOf("onTextChanged").size());
    }

    @Test
    public void anEditThatMatchesTheCachedTextIsNotReported() {
        editor.call("setText", "hi");
        // Replacing "hi" with the same "hi" is a real edit, but it matches the text Dart last set,
        // so nothing is reported. Typing "!" afterwards differs and is reported once.
        editText.getText().replace(0, 2, "hi");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, editor.argumentsOf("onTextChanged").size());
        type("!");
        assertEquals(1, editor.argumentsOf("onTextChanged").size());
    }

    @Test
    public void typedTextLosesItsColoursButKeepsItsOtherSpans() {
        SpannableString pasted = new SpannableString("red");
        pasted.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pasted.setSpan(new BackgroundColorSpan(Color.RED), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pasted.setSpan(new UnderlineSpan(), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Inserting a spanned string acts as a paste. No looper idling follows, so the colour
        // spans are already gone when insert returns, while the underline stays.
        editText.getText().insert(0, pasted);
        assertEquals(0, editText.getText().getSpans(0, 3, ForegroundColorSpan.class).length);
        assertEquals(0, editText.getText().getSpans(0, 3, BackgroundColorSpan.class).length);
        assertEquals(1, editText.getText().getSpans(0, 3, UnderlineSpan.class).length);
    }

    @Test
    public void startsWithTheTextParameterAndTakesColoursThatFitAnInt() {
        Map<String, Object> params = new HashMap<>();
        params.put("text", "hello");
        // 0x40112233 fits in an int, so these colours go as Integers, and the text colour reads
        // back unchanged.
        params.put("foregroundColor", 0x40112233);
        params.put("backgroundColor", 0x40112233);
        params.put("tagColor", 0x40112233);
        params.put("hintColor", 0x40112233);
        // View 8 is created beside view 7, and its editor is now the newest child.
        EditText other = create(8, params);
        assertEquals("hello", other.getText().toString());
        assertEquals(0x40112233, other.getCurrentTextColor());
    }

    @Test
    public void aDisposedViewNoLongerAnswersItsChannel() {
        // dispose takes the bare view id as its argument rather than a map.
        new DartSide(activity.engine(), "flutter/platform_views").call("dispose", 7);
        // Once the view is disposed, its channel has no handler left, so the call comes back as
        // notImplemented.
        assertTrue(editor.call("setText", "x").notImplemented);
    }

    @Test
    public void anUnknownMethodIsAnsweredWithAnEmptyString() {
        // An unknown method still answers success with "" rather than notImplemented.
        assertEquals("", editor.call("blink", null).value);
    }
}
