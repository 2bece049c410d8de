/*
 * Turns a TrackInfo into the text shown for a subtitle choice. The NONE and AUTO sentinels map to
 * localized string resources through the application instance. Any other track is named by its
 * language's display name, falling back to its label and then to an empty string, and getShowName
 * also maps a null name to an empty one.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import java.util.Locale;

import org.galrino.gtvapp.R;
import org.lorbelix.GApplication;
import com.google.android.exoplayer2.util.Util;
import kotlin.jvm.internal.Intrinsics;

/**
 * Display-name helpers for subtitle tracks.
 */
public final class SubtitleUtilsKt {

  public static final TrackInfo NONE_TRACK = new TrackInfo("none", null, null, 6, null);

  public static final TrackInfo getNoneTrack() {
    return NONE_TRACK;
  }

  public static final TrackInfo AUTO_TRACK = new TrackInfo("auto", null, null, 6, null);

  public static final TrackInfo getAutoTrack() {
    return AUTO_TRACK;
  }

  public static final String getShowName(TrackInfo track) {
    String name = getDisplayName(track);
    return name == null ? "" : name;
  }

  public static final String getDisplayName(TrackInfo track) {
    Application application;
    int labelId;
    // Matching uses equals, so any track equal to a sentinel gets the resource text rather than a
    // language name.
    if (Intrinsics.areEqual(track, NONE_TRACK)) {
      application = GApplication.getInstance();
      labelId = R.string.live_room_subtitle_text_none;
    } else if (Intrinsics.areEqual(track, AUTO_TRACK)) {
      application = GApplication.getInstance();
      labelId = R.string.live_room_subtitle_text_auto;
    } else {
      String languageName = getLanguageDisplayName(track);
      return TextUtils.isEmpty(languageName) ? getNameOrEmpty(track) : languageName;
    }
    return application.getString(labelId);
  }

  public static final String getLanguageDisplayName(TrackInfo track) {
    String language = track.getLanguage();
    // A null, empty or undetermined ("und") language yields an empty string, which makes
    // getDisplayName fall back to the track label.
    if (TextUtils.isEmpty(language) || Intrinsics.areEqual("und", language)) {
      return "";
    }
    Locale locale;
    // From API 21, forLanguageTag splits a tag such as "pt-BR" into language and region before
    // naming it in the device's default locale. Older versions treat the whole string as one
    // language code.
    if (Util.SDK_INT >= 21) {
      Intrinsics.checkNotNull(language);
      locale = Locale.forLanguageTag(language);
    } else {
      Intrinsics.checkNotNull(language);
      locale = new Locale(language);
    }
    return locale.getDisplayName();
  }

  public static final String getNameOrEmpty(TrackInfo track) {
    if (!TextUtils.isEmpty(track.getLabel())) {
      return track.getLabel();
    }
    return "";
  }
}
