/*
 * Builds a list of selectable video qualities from the ExoPlayer track selector and applies the
 * user's choice as a track override. resolutions() rebuilds the shared _qualitys list from the
 * current mapped track info, resolutionNames() turns that list into a comma-separated string, and
 * select() looks up an entry in the same list by its text. Because select() reuses the group and
 * track indexes stored in the list, resolutions() must run after the current tracks are mapped and
 * before select() is called.
 */
package io.flutter.plugins.videoplayer;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

/**
 * 视频播放器品质选择
 */
public class VideoQualitySelector {

    public DefaultTrackSelector trackSelector;
    /**
     * Rebuilt on each resolutions() call; the first entry is always the automatic option when the
     * track selector is present.
     */
    public List<QualityItem> _qualitys = new ArrayList<QualityItem>();

    public VideoQualitySelector(DefaultTrackSelector trackSelector)
    {
        this.trackSelector = trackSelector;
    }

    /**
     * Maps a pixel count (width times height) to a label by checking thresholds from largest to
     * smallest, e.g. 1280x720 = 921600 reaches 720*1280 and gives "720", while 640x360 = 230400
     * misses 480*640 but reaches 360*480 and gives "360"; anything under 144*176 gives an empty
     * string.
     */
    public String resolutionName(int size)
    {
        String name = "";
        if (size >= 1080 * 1920)
        {
            name = "1080";
        }
        else if (size >= 720 * 1280)
        {
            name = "720";
        }
        else if (size >= 480 * 640)
        {
            name = "480";
        }
        else if (size >= 360 * 480)
        {
            name = "360";
        }
        else if (size >= 240 * 320)
        {
            name = "240";
        }
        else if (size >= 144 * 176)
        {
            name = "144";
        }
        return name;
    }

    public String resolutionNames()
    {
        resolutions();
        StringBuilder sb = new StringBuilder();
        for (QualityItem item: _qualitys) {
            if (item.text != null)
            {
                sb.append(item.text).append(",");
            }
        }
        // Drops the comma left after the last appended entry; entries whose label is empty still
        // add an empty field.
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public void resolutions()
    {
        if (trackSelector == null)
        {
            return;
        }
        _qualitys.clear();
        // The automatic entry has the key "10000" and no format, which is how select() knows to
        // leave overrides cleared for it.
        QualityItem qualityAuto = new QualityItem(false, "10000", null, 0, 0);
        _qualitys.add(qualityAuto);
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        if (info == null)
        {
            return;
        }

        for (int i = 0; i < info.getRendererCount(); i++) {
            if (C.TRACK_TYPE_VIDEO == info.getRendererType(i)) {
                TrackGroupArray mappedGroup = info.getTrackGroups(i);

                DefaultTrackSelector.SelectionOverride override = trackSelector.getParameters().getSelectionOverride(i, mappedGroup);

                // With no override on a video renderer the player picks tracks itself, so the
                // automatic entry is marked selected.
                if (override == null)
                {
                    qualityAuto.isSelect = true;
                }

                for (int j = 0; j < mappedGroup.length; j++) {
                    for (int k = 0; k < mappedGroup.get(j).length; k++) {

                        //提取格式
                        Format format = mappedGroup.get(j).getFormat(k);

                        QualityItem qualityItem = new QualityItem(false, null, format, j, k);
                        qualityItem.text = resolutionName(qualityItem.format.width * qualityItem.format.height);

                        // An entry is selected only when the override targets its group and lists
                        // its track index; tracks in other groups stay unselected.
                        if (override != null && override.groupIndex == j)
                        {
                            qualityItem.isSelect = false;
                            for (int kk: override.tracks) {
                                if (kk == k)
                                {
                                    qualityItem.isSelect = true;
                                    break;
                                }
                            }
                        }

                        _qualitys.add(qualityItem);
                    }
                }
            }
        }
    }

    /**
     * Acts on the first entry whose text matches key, so when several tracks share a label only
     * the first is used; unmatched keys change nothing.
     */
    public void select(String key)
    {
        for (QualityItem item: _qualitys) {
            if (!TextUtils.equals(item.text, key))
            {
                continue;
            }

            DefaultTrackSelector.ParametersBuilder builder = trackSelector.getParameters().buildUpon();
            MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();

            if (info == null)
            {
                return;
            }

            for (int i = 0; i < info.getRendererCount(); i++)
            {
                int type = info.getRendererType(i);
                if (C.TRACK_TYPE_VIDEO == type)
                {
                    // Existing overrides are cleared first; for the automatic entry nothing is
                    // added back, which returns the renderer to automatic selection.
                    builder.clearSelectionOverrides(i);
                    DefaultTrackSelector.SelectionOverride selectionOverride = null;
                    if(item.format != null){
                        // The stored group and track indexes are applied to every video renderer's
                        // track groups.
                        selectionOverride = new DefaultTrackSelector.SelectionOverride(item.groupIndex, item.trackIndex);
                    }
                    if (selectionOverride != null) {
                        builder.setSelectionOverride(i, info.getTrackGroups(i), selectionOverride);
                    }
                }
            }

            // Parameters are written once after all renderers are updated, then the search stops.
            trackSelector.setParameters(builder);
            break;
        }
    }
}
