/*
 * Exposes the player's shared parts through getters over Kotlin lazies and offers helpers for
 * renderers, loudness, video size and subtitle tracks. The subtitle helpers all walk the same
 * path: the selector's current mapped track info, then each renderer of text type, then every
 * group and track in it. They keep tracks whose label, language and id are non-empty and whose
 * support is FORMAT_HANDLED. getTextTracks and selectTextTrack gather those tracks through
 * collectTextTracks, while hasTextTrack repeats the filter inline so it can stop early.
 * selectTextTrack writes overrides and renderer-disabled flags back into the selector's
 * parameters, which is the state the other helpers read.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Size;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lorbelix.GApplication;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.TeeAudioProcessor;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Assertions;
import io.reactivex.Observable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide holder of the player components. Each one is built on first access, and some pull
 * in others: the cache needs the download directory and the database provider.
 */
public final class PlayerHelper {
    /**
     * Single shared instance. The getters are instance methods, but they read only the static
     * lazies.
     */
    public static final PlayerHelper INSTANCE = new PlayerHelper();
    /**
     * Kotlin's lazy with no mode argument is synchronized, so each initializer runs at most once
     * even if threads race on first access.
     */
    public static final Lazy databaseProvider = LazyKt.lazy(DataStoreProvider.INSTANCE);
    /**
     * Built by DownloadDirectoryProvider, which checks for null before returning, so the resolved
     * value is never null.
     */
    public static final Lazy downloadDirectory = LazyKt.lazy(DownloadDirectoryProvider.INSTANCE);
    /**
     * First access resolves downloadDirectory and databaseProvider through their getters, inside
     * CacheProvider.
     */
    public static final Lazy cache = LazyKt.lazy(CacheProvider.INSTANCE);
    /**
     * Assigned in the static block from CronetFactoryProvider and read through
     * getHttpDataSourceFactory as an HttpDataSource.Factory.
     */
    public static final Lazy httpDataSourceFactory;
    public static final Lazy dataSourceFactory;

    static {
        // The user agent lazy is created here but never stored
        LazyKt.lazy(UserAgentProvider.INSTANCE);
        // Static initializers run in text order, so all the lazies exist once class setup ends;
        // none of their values is computed here.
        httpDataSourceFactory = LazyKt.lazy(CronetFactoryProvider.INSTANCE);
        // Its provider reads both cache and httpDataSourceFactory, so the first getDataSourceFactory
        // call builds both of them too.
        dataSourceFactory = LazyKt.lazy(CacheDataSourceFactoryProvider.INSTANCE);
    }

    /**
     * Each getter resolves its lazy on the first call and casts the stored value; later calls
     * return the same object.
     */
    public final DataSource.Factory getDataSourceFactory() {
        return (DataSource.Factory) dataSourceFactory.getValue();
    }

    public final DatabaseProvider getDatabaseProvider() {
        return (DatabaseProvider) databaseProvider.getValue();
    }

    public final SimpleCache getCache() {
        return (SimpleCache) cache.getValue();
    }

    public final File getDownloadDirectory() {
        return (File) downloadDirectory.getValue();
    }

    public final HttpDataSource.Factory getHttpDataSourceFactory() {
        return (HttpDataSource.Factory) httpDataSourceFactory.getValue();
    }

    /**
     * Builds a new factory on each call from the application context and the listener, which must
     * be non-null, and sets the extension renderer mode to off before returning it.
     */
    public final RenderersFactory createRendererFactory(TeeAudioProcessor.AudioBufferSink listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Application app = GApplication.getInstance();
        Intrinsics.checkNotNullExpressionValue(app, "GApplication.getInstance()");
        Context context = app.getApplicationContext();
        DefaultRenderersFactory rendererFactory = new ExtensionRendererFactory(context, listener);
        rendererFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
        Intrinsics.checkNotNullExpressionValue(rendererFactory, "RendererFactory(GApplica\u2026de(extensionRendererMode)");
        return rendererFactory;
    }

    // Reads the buffer as 16-bit samples and returns a decibel-like level
    public final int computeLoudness(short[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        double soundTotal = 0.0d;
        // Each short is widened to its unsigned 16-bit value first, so negative samples show up as
        // 32768 to 65535 before the fold.
        for (int i = 0; i < buffer.length; i++) {
            int soundOne = buffer[i] & 65535;
            // Folds the negative samples back down, so 0xFFFF (-1) maps to 0 and 0x8000 maps to 32767.
            if (soundOne >= 32768) {
                soundOne = 65535 - soundOne;
            }
            soundTotal += (double) Math.abs(soundOne);
        }
        // The mean over all samples, halved.
        double soundMean = soundTotal / ((double) buffer.length);
        // With an empty buffer the mean is 0/0, which is NaN, and the int cast below turns that
        // into 0.
        double soundRms = soundMean / 2.0d;
        // Example: samples 1000 and -1000 become 1000 and 999, giving a total of 1999, a mean of
        // 999.5 and 499.75 after halving; 10 * log10(500.75) is about 26.996, truncated to 26. The
        // added 1 keeps silence at 0 instead of negative infinity.
        return (int) (10 * Math.log10(1.0d + soundRms));
    }

    /**
     * Appends every track of this renderer whose format fields label, language and id are all non-empty and
     * whose support is FORMAT_HANDLED. A track is marked selected only when the
     * override targets its group, the renderer is enabled, and the override lists its index.
     */
    public final void collectTextTracks(DefaultTrackSelector trackSelector, MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex, List<SubtitleTrack> subtitleTracks) {
        // Tracks are appended to the caller's list, which is never cleared here, so calls for
        // several renderers accumulate in renderer, group and track order.
        TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex);
        Intrinsics.checkNotNullExpressionValue(trackGroupArray, "mappedTrackInfo.getTrackGroups(rendererIndex)");
        int size = trackGroupArray.length;
        for (int groupIndex = 0; groupIndex < size; groupIndex++) {
            TrackGroup trackGroup = trackGroupArray.get(groupIndex);
            Intrinsics.checkNotNullExpressionValue(trackGroup, "trackGroupArray[groupIndex]");
            int trackCount = trackGroup.length;
            for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                Format format = trackGroup.getFormat(trackIndex);
                Intrinsics.checkNotNullExpressionValue(format, "trackGroup.getFormat(trackIndex)");
                if (format.label != null && format.label.length() != 0 && format.language != null && format.language.length() != 0 && format.id != null && format.id.length() != 0 && mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED) {
                    // The override is looked up for the renderer's whole group array, not per
                    // group; the groupIndex check below ties it to this group. Example: an
                    // override on group 1 with tracks {0, 2} marks tracks (1, 0) and (1, 2) as
                    // selected, while (0, 0) stays unselected.
                    DefaultTrackSelector.SelectionOverride override = trackSelector.getParameters().getSelectionOverride(rendererIndex, trackGroupArray);
                    boolean disabled = trackSelector.getParameters().getRendererDisabled(rendererIndex);
                    boolean selected = false;
                    if (override != null && override.groupIndex == groupIndex && !disabled) {
                        int[] tracks = override.tracks;
                        Intrinsics.checkNotNullExpressionValue(tracks, "override.tracks");
                        selected = ArraysKt.contains(tracks, trackIndex);
                    }
                    // The fourth argument is always null here, and the whole Format is kept so its
                    // label, id and language can be compared later.
                    subtitleTracks.add(new SubtitleTrack(rendererIndex, groupIndex, trackIndex, null, format, selected));
                }
            }
        }
    }

    /**
     * Scans only renderers of type TRACK_TYPE_TEXT. Returns an empty list when no mapped track
     * info exists yet.
     */
    public final List<SubtitleTrack> getTextTracks(DefaultTrackSelector trackSelector) {
        Intrinsics.checkNotNullParameter(trackSelector, "trackSelector");
        List<SubtitleTrack> textTracks = new ArrayList<>();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            int rendererCount = mappedTrackInfo.getRendererCount();
            // Every text renderer adds to the same list, so positions in the result run across
            // renderers, while each SubtitleTrack keeps its own renderer index.
            for (int i = 0; i < rendererCount; i++) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                    collectTextTracks(trackSelector, mappedTrackInfo, i, textTracks);
                }
            }
        }
        return textTracks;
    }

    public final Observable<Size> getVideoSize(String videoUrl) {
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        // Observable.create is cold: each subscriber triggers its own metadata read of videoUrl,
        // and that read blocks whichever thread the subscription runs on.
        Observable<Size> create = Observable.create(new VideoSizeSource(videoUrl));
        Intrinsics.checkNotNullExpressionValue(create, "Observable.create {\n    \u2026nComplete()\n      }\n    }");
        return create;
    }

    /**
     * Uses the same filter as collectTextTracks but stops at the first match. A null selector or
     * missing track info gives false.
     */
    public final boolean hasTextTrack(DefaultTrackSelector trackSelector) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
        if (trackSelector == null || (mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo()) == null) {
            return false;
        }
        Intrinsics.checkNotNullExpressionValue(mappedTrackInfo, "trackSelector?.currentMa\u2026TrackInfo ?: return false");
        int rendererCount = mappedTrackInfo.getRendererCount();
        for (int i = 0; i < rendererCount; i++) {
            if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                TrackGroupArray trackGroupArray = mappedTrackInfo.getTrackGroups(i);
                Intrinsics.checkNotNullExpressionValue(trackGroupArray, "mappedTrackInfo.getTrackGroups(rendererIndex)");
                int size = trackGroupArray.length;
                for (int groupIndex = 0; groupIndex < size; groupIndex++) {
                    TrackGroup trackGroup = trackGroupArray.get(groupIndex);
                    Intrinsics.checkNotNullExpressionValue(trackGroup, "trackGroupArray[groupIndex]");
                    int trackCount = trackGroup.length;
                    for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                        Format format = trackGroup.getFormat(trackIndex);
                        Intrinsics.checkNotNullExpressionValue(format, "trackGroup.getFormat(trackIndex)");
                        // Unlike collectTextTracks, this does not read selection state; any usable
                        // track is enough.
                        if (format.label != null && format.label.length() != 0 && format.language != null && format.language.length() != 0 && format.id != null && format.id.length() != 0 && mappedTrackInfo.getTrackSupport(i, groupIndex, trackIndex) == C.FORMAT_HANDLED) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public final void selectTextTrack(DefaultTrackSelector trackSelector, TrackInfo subtitle) {
        Intrinsics.checkNotNullParameter(trackSelector, "trackSelector");
        // When the selector has no mapped track info yet, the method does nothing and leaves the
        // parameters untouched.
        List<SubtitleTrack> textTracks = new ArrayList<>();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            Intrinsics.checkNotNullExpressionValue(mappedTrackInfo, "trackSelector.currentMappedTrackInfo ?: return");
            // Records every text renderer, including ones with no usable track, so each of them
            // gets an override or a disabled flag below.
            List<Integer> rendererIndexes = new ArrayList<>();
            int rendererCount = mappedTrackInfo.getRendererCount();
            for (int i = 0; i < rendererCount; i++) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                    collectTextTracks(trackSelector, mappedTrackInfo, i, textTracks);
                    rendererIndexes.add(Integer.valueOf(i));
                }
            }
            // A concrete subtitle is non-null and equal to neither the none track nor the auto
            // track. Only a concrete subtitle takes this branch, and only if at least one usable
            // track exists.
            if (subtitle != null && (!textTracks.isEmpty()) && (!Intrinsics.areEqual(subtitle, SubtitleUtilsKt.getNoneTrack())) && (!Intrinsics.areEqual(subtitle, SubtitleUtilsKt.getAutoTrack()))) {
                SubtitleTrack track = null;
                Iterator<SubtitleTrack> iterator = textTracks.iterator();
                while (iterator.hasNext()) {
                    SubtitleTrack subtitleTrack = iterator.next();
                    // The first track whose label, id and language equal the label, id and language wins.
                    if (Intrinsics.areEqual(subtitleTrack.getFormat().label, subtitle.getLabel()) && Intrinsics.areEqual(subtitleTrack.getFormat().id, subtitle.getId()) && Intrinsics.areEqual(subtitleTrack.getFormat().language, subtitle.getLanguage())) {
                        track = subtitleTrack;
                        break;
                    }
                }
                // All text renderers are updated in one builder, which is applied once at the end.
                // If no track matched, track stays null and every text renderer is cleared and
                // disabled. Example: with text renderers 2 and 3 and a match at renderer 3, group
                // 0, track 1, renderer 3 gets override (0, [1]) and is enabled, while renderer 2
                // is cleared and disabled.
                DefaultTrackSelector.ParametersBuilder parametersBuilder = trackSelector.getParameters().buildUpon();
                Intrinsics.checkNotNullExpressionValue(parametersBuilder, "trackSelector.parameters.buildUpon()");
                int size = rendererIndexes.size();
                for (int i = 0; i < size; i++) {
                    int rendererIndex = rendererIndexes.get(i).intValue();
                    String message;
                    if (track != null && rendererIndex == track.getRendererIndex()) {
                        Assertions.checkNotNull(mappedTrackInfo);
                        parametersBuilder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), new DefaultTrackSelector.SelectionOverride(track.getGroup(), track.getTrackIndex()));
                        parametersBuilder.setRendererDisabled(rendererIndex, false);
                        message = "parametersBuilder\n      \u2026led(rendererIndex, false)";
                    } else {
                        parametersBuilder.clearSelectionOverrides(rendererIndex);
                        parametersBuilder.setRendererDisabled(rendererIndex, true);
                        message = "parametersBuilder\n      \u2026bled(rendererIndex, true)";
                    }
                    Intrinsics.checkNotNullExpressionValue(parametersBuilder, message);
                }
                trackSelector.setParameters(parametersBuilder);
                return;
            }
            // Reached for none or auto, or when no usable track exists. The no-argument
            // clearSelectionOverrides clears overrides for every renderer, not only text ones.
            // Each pass rebuilds from the parameters the previous pass set, so the disabled flags
            // accumulate.
            int size = rendererIndexes.size();
            for (int i = 0; i < size; i++) {
                int rendererIndex = rendererIndexes.get(i).intValue();
                DefaultTrackSelector.ParametersBuilder parametersBuilder = trackSelector.getParameters().buildUpon();
                parametersBuilder.clearSelectionOverrides();
                // A renderer is disabled only when subtitle equals the none track; auto, or a
                // concrete subtitle with no usable tracks, leaves it enabled.
                parametersBuilder.setRendererDisabled(rendererIndex, Intrinsics.areEqual(subtitle, SubtitleUtilsKt.getNoneTrack()));
                Intrinsics.checkNotNullExpressionValue(parametersBuilder, "trackSelector.parameters\u2026ubtitle == SUBTITLE_NONE)");
                trackSelector.setParameters(parametersBuilder);
            }
        }
    }

}
