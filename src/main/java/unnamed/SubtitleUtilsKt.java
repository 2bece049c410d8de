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

  /**
   * getDisplayName spots this sentinel with Intrinsics.areEqual, so any track equal to it shows
   * the localized "none" label.
   */
  public static final TrackInfo NONE_TRACK = new TrackInfo("none", null, null, 6, null);

  public static final TrackInfo getNoneTrack() {
    return NONE_TRACK;
  }

  public static final TrackInfo AUTO_TRACK = new TrackInfo("auto", null, null, 6, null);

  public static final TrackInfo getAutoTrack() {
    return AUTO_TRACK;
  }

  public static final String getShowName(TrackInfo $this$getShowName) {
    String name = getDisplayName($this$getShowName);
    return name == null ? "" : name;
  }

  public static final String getDisplayName(TrackInfo $this$displayName) {
    Application instance;
    int i;
    if (Intrinsics.areEqual($this$displayName, NONE_TRACK)) {
      instance = GApplication.getInstance();
      i = R.string.live_room_subtitle_text_none;
    } else if (Intrinsics.areEqual($this$displayName, AUTO_TRACK)) {
      instance = GApplication.getInstance();
      i = R.string.live_room_subtitle_text_auto;
    } else {
      String string = getLanguageDisplayName($this$displayName);
      // An empty language name falls back to the track name, then to "", so this branch never
      // returns null.
      return TextUtils.isEmpty(string) ? getNameOrEmpty($this$displayName) : string;
    }
    return instance.getString(i);
  }

  public static final String getLanguageDisplayName(TrackInfo $this$getLanguageDisplayName) {
    String string = $this$getLanguageDisplayName.getLanguage();
    // "und" is the BCP 47 code for an undetermined language and gets the same fallback as a
    // missing one.
    if (TextUtils.isEmpty(string) || Intrinsics.areEqual("und", string)) {
      return "";
    }
    Locale locale;
    // Locale.forLanguageTag exists only from API 21; the older path treats the whole string as a
    // language code, so "en-US" is not split.
    if (Util.SDK_INT >= 21) {
      Intrinsics.checkNotNull(string);
      locale = Locale.forLanguageTag(string);
    } else {
      Intrinsics.checkNotNull(string);
      locale = new Locale(string);
    }
    return locale.getDisplayName();
  }

  public static final String getNameOrEmpty(TrackInfo $this$nameOrEmpty) {
    if (!TextUtils.isEmpty($this$nameOrEmpty.getLabel())) {
      return $this$nameOrEmpty.getLabel();
    }
    return "";
  }
}
