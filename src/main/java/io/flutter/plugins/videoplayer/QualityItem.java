/*
 * A plain mutable holder. The constructor copies its five arguments into public fields without any
 * check, and callers read and change the fields directly. format may be null, and groupIndex with
 * trackIndex only locate a track together.
 */
package io.flutter.plugins.videoplayer;

import com.google.android.exoplayer2.Format;

/**
 * One entry of VideoQualitySelector's list: its name, whether it is selected, and the track it
 * stands for (group and track index in the video renderer's groups; no format for the auto item).
 */
public class QualityItem {

    public boolean isSelect;
    public String text;
    public Format format;
    public int groupIndex;
    public int trackIndex;

    public QualityItem(boolean isSelect, String text, Format format, int groupIndex, int trackIndex)
    {
        this.isSelect = isSelect;
        this.text = text;
        this.format = format;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }
}
