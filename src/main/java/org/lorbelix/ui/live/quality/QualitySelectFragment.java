/*
 * Binds four rows to PlayMode values in onViewCreated. bindRow shows a row as selected when its
 * mode's storage key equals the stored quality, and a click goes to select, which writes
 * LivePreferences and dismisses.
 */
package org.lorbelix.ui.live.quality;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.galrino.gtvapp.R;
import org.lorbelix.ui.widget.dialog.BottomSheetFragment;

import unnamed.DialogLiveRoomQualitySelectBinding;
import unnamed.LivePreferences;
import unnamed.PlayMode;

/**
 * Bottom sheet choosing the video a viewer of an RTC room gets: off, automatic, high or low.
 * Opening it marks the quality setting as seen; a pick is stored in LivePreferences and closes the
 * sheet.
 */
public final class QualitySelectFragment extends BottomSheetFragment {
    /**
     * Read by bindRow for the selected state and written by select.
     */
    public final LivePreferences settings = LivePreferences.companion.getOrCreate();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogLiveRoomQualitySelectBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        installDragListener(view.findViewById(R.id.swipe_region));
        settings.setLiveAudienceMoreRead(true);
        bindRow(view.findViewById(R.id.quality_close), PlayMode.CLOSE);
        bindRow(view.findViewById(R.id.quality_auto), PlayMode.AUTO);
        bindRow(view.findViewById(R.id.quality_high), PlayMode.HIGH);
        bindRow(view.findViewById(R.id.quality_low), PlayMode.LOW);
    }

    /** The row of the stored mode shows as selected. */
    public final void bindRow(View row, PlayMode mode) {
        // Compared as storage-key strings, so a stored value that matches no mode leaves every row
        // unselected.
        row.setSelected(mode.getStorageKey().equals(settings.getSelectedQuality()));
        row.setOnClickListener(v -> select(mode));
    }

    /**
     * Turning video off first keeps the quality that was playing, so opening the video again can
     * restore it.
     */
    public final void select(PlayMode mode) {
        if (mode == PlayMode.CLOSE) {
            // E.g. HIGH stored, then CLOSE picked: the last quality becomes HIGH's key and the
            // selected one CLOSE's key; picking CLOSE while already closed copies CLOSE's key into
            // the last quality.
            settings.setLastSelectedQuality(settings.getSelectedQuality());
        }
        settings.setSelectedQuality(mode.getStorageKey());
        dismiss();
    }
}
