/*
 * Tests media deletion over a MethodChannel against FakeMediaStore, registered under the authority
 * "media". The test and the provider share the static row sets. setUp resets the rows to "1", "2"
 * and "3", marks "3" as another app's row, turns legacy storage off and starts the host activity
 * before DartSide attaches. The provider throws RecoverableSecurityException when a single-id
 * delete hits a foreign row. The tests expect the plug-in to show that exception's prompt and hold
 * its answer until answerPrompt plays the user's choice. Trash requests get their prompt through
 * the provider's call().
 */
package io.flutter.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** P2: the Dart side deletes media on "org.lorbelix.media/media_delete" and gets the deleted ids. */
@RunWith(RobolectricTestRunner.class)
public class MediaDeletePluginTest {
    /** Rows of the media store, and those of other apps (deleting them needs the user's consent). */
    static final Set<String> rows = new HashSet<>();
    /**
     * Static so the provider instance Robolectric creates reads the same sets the test changes.
     * Static state outlives a test, which is why setUp clears both sets.
     */
    static final Set<String> othersRows = new HashSet<>();

    private PluginHostActivity activity;
    private DartSide dart;

    @Before
    public void setUp() {
        rows.clear();
        rows.addAll(Arrays.asList("1", "2", "3"));
        othersRows.clear();
        othersRows.add("3");
        // "media" is MediaStore.AUTHORITY, so the platform's media-store calls made by the plug-in
        // land in this provider.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        // With legacy storage off, the tests expect deletes to go one id per URI, so a foreign row
        // raises the prompt. legacyStorageDeletesAllIdsInOneQuery turns it back on.
        ShadowEnvironment.setIsExternalStorageLegacy(false);
        // setup() drives the activity to resumed, so configureFlutterEngine has registered the
        // plug-ins before the channel is opened on the next line.
        activity = Robolectric.buildActivity(PluginHostActivity.class).setup().get();
        dart = new DartSide(activity.engine(), "org.lorbelix.media/media_delete");
    }

    private static Map<String, Object> ids(String... ids) {
        Map<String, Object> arguments = new HashMap<>();
        // For example, ids("1", "3") gives {ids=[1, 3]}.
        arguments.put("ids", Arrays.asList(ids));
        return arguments;
    }

    /** The user answers the system's prompt; granting makes the row deletable. */
    private void answerPrompt(int resultCode) {
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // Consent empties othersRows before the result is delivered, so a delete made after
        // RESULT_OK finds the row deletable. A refusal leaves the row foreign.
        if (resultCode == Activity.RESULT_OK) {
            othersRows.clear();
        }
        // Passes back the request code of the last prompt, as the system would, so the plug-in can
        // tell which of its requests ended.
        shadowOf(activity).callOnActivityResult(request.requestCode, resultCode, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletesAfterTheUsersConsentAndAnswersTheDeletedIds() {
        // Row 1 is deleted at once, but row 3 is foreign and throws, so the answer is held back
        // until the prompt is answered.
        DartSide.Reply reply = dart.send("deleteWithIds", ids("1", "3"));
        assertFalse(reply.answered);
        // Delete prompts are expected with request code 3000, while the trash prompts below use
        // 40069.
        assertEquals(3000, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        answerPrompt(Activity.RESULT_OK);
        // Both ids come back in request order once row 3 goes after consent, leaving only row 2.
        assertEquals(Arrays.asList("1", "3"), reply.value);
        assertEquals(Collections.singleton("2"), rows);
    }

    @Test
    public void aRefusedPromptLeavesThatRowOut() {
        DartSide.Reply reply = dart.send("deleteWithIds", ids("1", "3"));
        answerPrompt(Activity.RESULT_CANCELED);
        // Only row 1 was deleted; the refused row 3 is left out of the answer and stays in rows.
        assertEquals(Collections.singletonList("1"), reply.value);
        assertEquals(new HashSet<>(Arrays.asList("2", "3")), rows);
    }

    @Test
    public void withNothingToAskTheAnswerComesAtOnce() {
        // Neither id is foreign, so no prompt is raised and call() gets the answer without
        // answerPrompt.
        assertEquals(Arrays.asList("1", "2"), dart.call("deleteWithIds", ids("1", "2")).value);
        assertEquals(Collections.singleton("3"), rows);
    }

    @Test
    public void legacyStorageDeletesAllIdsInOneQuery() {
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        // Under legacy storage the delete carries a selection, and the provider checks ownership
        // only on single-URI deletes, so row 3 goes without a prompt.
        assertEquals(Arrays.asList("1", "3"), dart.call("deleteWithIds", ids("1", "3")).value);
        assertEquals(Collections.singleton("2"), rows);
    }

    @Test
    public void moveToTrashAnswersTheIdsOrNoneWhenRefused() {
        // Row 2 is not foreign, yet moving it to trash still raises a prompt, using the
        // PendingIntent that the provider's call() returns.
        DartSide.Reply reply = dart.send("moveToTrash", ids("2"));
        assertEquals(40069, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        answerPrompt(Activity.RESULT_OK);
        // Trashing leaves rows untouched in this provider; only the answered ids are checked.
        assertEquals(Collections.singletonList("2"), reply.value);

        reply = dart.send("moveToTrash", ids("2"));
        answerPrompt(Activity.RESULT_CANCELED);
        // A refusal answers an empty list rather than an error.
        assertEquals(Collections.emptyList(), reply.value);
    }

    /** The media store: deletes rows by id (one URI, or "_id in (?,…)"), refusing other apps' rows. */
    public static class FakeMediaStore extends ContentProvider {

        private PendingIntent prompt() {
            // Recent platform levels require a mutability flag on a PendingIntent. The tests only
            // read the recorded request and never launch this intent.
            return PendingIntent.getActivity(getContext(), 0, new Intent("prompt"), PendingIntent.FLAG_IMMUTABLE);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // A non-null selection marks a bulk delete whose ids are the selection arguments.
            // Otherwise the id is the URI's last segment, so a URI ending in /3 gives "3".
            List<String> ids = selection != null ? Arrays.asList(selectionArgs) : Collections.singletonList(uri.getLastPathSegment());
            int deleted = 0;
            for (String id : ids) {
                // Only single-URI deletes check ownership, so a bulk delete removes foreign rows
                // as well.
                if (selection == null && othersRows.contains(id)) {
                    Icon icon = Icon.createWithResource(getContext(), android.R.drawable.ic_delete);
                    // Thrown for the first foreign id met and before that row is removed, so ids
                    // already handled in the same call stay deleted. The RemoteAction carries the
                    // prompt the plug-in is expected to show.
                    throw new RecoverableSecurityException(new SecurityException(uri + " belongs to another app"), "Allow?",
                            new RemoteAction(icon, "Allow", "Allow", prompt()));
                }
                // Counts only ids that were present, so an unknown or repeated id adds 0.
                deleted += rows.remove(id) ? 1 : 0;
            }
            return deleted;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            // Every method gets a prompt under the key "result", so a trash request built through
            // this provider has a PendingIntent to prompt with.
            result.putParcelable("result", prompt());
            return result;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
