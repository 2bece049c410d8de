package unnamed;

import android.net.Uri;

import androidx.lifecycle.LiveData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.galrino.gtvapp.R;
import org.lorbelix.GApplication;
import org.lorbelix.persistence.AlbumFile;

/**
 * Class containing the logic for creating a live stream.
 *
 * Interaction with the backend for creating the live stream happens here.
 */
public final class CreateRoomViewModel extends BaseViewModel {

    /**
     * Represents UI events.
     */
    public interface UiEvent {
    }

    /**
     * Represents an event that should inform the user of an error.
     */
    public static final class ErrorMessage implements UiEvent {
        public final int resId;

        public int getResId() {
            return this.resId;
        }

        public ErrorMessage(int resId) {
            this.resId = resId;
        }
    }

    /**
     * Represents an event that should show an informative message to the user.
     */
    public static final class InfoMessage implements UiEvent {
        public final int resId;

        public int getResId() {
            return this.resId;
        }

        public InfoMessage(int resId) {
            this.resId = resId;
        }
    }

    /**
     * Wraps the channel info of a newly created live channel.
     */
    public static final class LiveChannelCreated implements UiEvent {
        public final LiveChannelInfo channelInfo;

        public LiveChannelInfo getChannelInfo() {
            return this.channelInfo;
        }

        public LiveChannelCreated(LiveChannelInfo channelInfo) {

            this.channelInfo = channelInfo;
        }
    }

    /**
     * Passed by startLive as the isPublic argument of createRoom, which sends its negation to
     * LiveRoomApi.
     */
    public boolean liveCoverEnabled = true;
    public final LiveValue<UiEvent> createRoomEvents = new LiveValue<>();
    /**
     * Same object as createRoomEvents, typed as LiveData so observers get no setter.
     */
    public final LiveData<UiEvent> events = createRoomEvents;
    public final LiveValue<AlbumFile> selectedCover = new LiveValue<>();
    public final LiveData<AlbumFile> selectedCoverLiveData = selectedCover;
    public final LiveValue<AlbumFile> selectedFile = new LiveValue<>();
    public final LiveData<AlbumFile> selectedFileLiveData = selectedFile;
    public final LiveValue<AlbumFile> defaultCover = new LiveValue<>();

    public final LiveData<UiEvent> getEventsLiveData() {
        return this.events;
    }

    public final LiveData<AlbumFile> getSelectedFileLiveData() {
        return this.selectedFileLiveData;
    }

    public final LiveData<AlbumFile> getCoverLiveData() {
        return this.selectedCoverLiveData;
    }

    public final boolean isDefaultCover(AlbumFile path) {

            return Intrinsics.areEqual(path, this.defaultCover.getValue());
    }

    /**
     * Calls the backend to create a live channel. The response is parsed and either the
     * creation was successful and [LiveChannelCreated] is posted, or the creation failed
     * and an error message is posted into [createRoomEvents].
     */
    public final void createRoom(String title, Uri cover, boolean isPublic, int record) {

            // Emitted synchronously before the request is sent; the callback branches use
            // postValue instead.
            this.createRoomEvents.setValue(new InfoMessage(R.string.start_create_room));
            // The backend flag is the inverse of isPublic.
            LiveRoomApi.createLiveRoomChannel(title, cover, !isPublic, record, new ApiCallback() {

            /**
             * Called with the response body of the call. An empty body posts a general error
             * [ErrorMessage]. Otherwise the body is parsed: if it carries an [ErrorBody] whose
             * code indicates an already existing channel, an already exists [ErrorMessage] is
             * posted, any other error posts a general error message. Without an error the
             * channelInfo is extracted and posted, or a general error message if that fails.
             */
            public void success(String body) {
               // A null or empty body falls through to the generic error; only a non-empty body
               // breaks out to be parsed.
               hasBody: {
                  if(body != null) {
                     if(body.length() != 0) {
                        break hasBody;
                     }
                  }

                  CreateRoomViewModel.this.createRoomEvents.postValue(new ErrorMessage(R.string.start_create_room_error));
                  return;
               }

               Object parsed = GApplication.getGson().fromJson(body, (new ResponseTypeToken()).getType());
               // Guards the cast below against a null parse result.
               Intrinsics.checkNotNullExpressionValue(parsed, "GApplication.getGson().f…{\n                }.type)");
               CreateRoomResponse createRoomResponse = (CreateRoomResponse)parsed;
               ErrorBody error = createRoomResponse.error;
               if(error != null) {
                  ErrorMessage errorMessage;
                  // Only code "10009" maps to the already-exists message; every other code gets
                  // the generic error text.
                  if(Intrinsics.areEqual(error.getCode(), "10009")) {
                     errorMessage = new ErrorMessage(R.string.start_create_room_error_exist);
                  } else {
                     errorMessage = new ErrorMessage(R.string.start_create_room_error);
                  }

                  CreateRoomViewModel.this.createRoomEvents.postValue(errorMessage);
               } else {
                  LiveChannelInfo channelInfo = TranscodingLayouts.INSTANCE.toBroadcastRoom(createRoomResponse);
                  if(channelInfo != null) {
                     // A record (screen) value of 0 makes the room portrait; any other value makes it landscape.
                     channelInfo.setPortrait(record == 0);
                     // The cover URI comes from selectedFile, not from the cover sent to
                     // createRoom, and is null when no file is selected.
                     AlbumFile file = CreateRoomViewModel.this.getSelectedFileLiveData().getValue();
                     channelInfo.setCoverUri(file != null ? file.getUri() : null);

                     CreateRoomViewModel.this.createRoomEvents.postValue(new LiveChannelCreated(channelInfo));
                  } else {
                     CreateRoomViewModel.this.createRoomEvents.postValue(new ErrorMessage(R.string.start_create_room_error));
                  }
               }

            }

            public void error(String errorCode, String errorMessage, Object errorDetails) {
               // Transport failures arrive as an InfoMessage carrying the generic error text, not
               // as an ErrorMessage.
               CreateRoomViewModel.this.createRoomEvents.postValue(new InfoMessage(R.string.start_create_room_error));
            }
         });
    }

    public final void restoreCover() {
        // Resets the selection to the default, which is null if no default was ever set.
        this.selectedCover.setValue(this.defaultCover.getValue());
    }

    public final void selectCover(AlbumFile path) {
        this.selectedCover.setValue(path);
    }

    public final void setDefaultCover(AlbumFile path) {
        this.defaultCover.setValue(path);
        // The default becomes the selection only when nothing is selected yet, so a cover the user
        // picked survives a later default.
        if (this.selectedCover.getValue() == null) {
            this.selectedCover.setValue(path);
        }
    }

    public final void selectFile(AlbumFile path) {

            // Sets the value only on change, so reselecting the same file does not notify
            // observers again.
            if (!Intrinsics.areEqual(this.selectedFile.getValue(), path)) {
                this.selectedFile.setValue(path);
            }
    }

    /**
     * Calls [createRoom] with the selected cover, using the current date as title when
     * no title is given.
     *
     * If no cover is found, an [ErrorMessage] is posted into [createRoomEvents].
     */
    public final void startLive(String title, int record) {
            // Without a cover no request is made; only the hint event is emitted.
            if (this.selectedCoverLiveData.getValue() == null) {
                this.createRoomEvents.setValue(new ErrorMessage(R.string.set_live_cover_hint));
            }else {
                defaultTitle: {
                    // A null or empty title is replaced by the current date in the default locale,
                    // shaped "yyyy-MM-dd Live".
                    if (title != null) {
                        if (title.length() != 0) {
                            break defaultTitle;
                        }
                    }
                    String today = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new Date());
                    title = today + " Live";
                }

                // The non-null check above covers this second getValue call only while nothing
                // changes the cover in between.
                createRoom(title, this.selectedCoverLiveData.getValue().getUri(), this.liveCoverEnabled, record);
            }

    }
}
