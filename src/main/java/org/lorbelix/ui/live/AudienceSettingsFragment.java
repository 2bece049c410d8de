/*
 * Bottom-sheet menu for the audience in a live room, with rows for share, an optional switch,
 * video quality and cancel. Callers set the share and switch callbacks and the enabled flag before
 * the sheet's view is created. onViewCreated reads them once to wire the rows, and each tapped row
 * runs its callback, if there is one, then dismisses the sheet. The quality label and red dot are
 * filled in once from LivePreferences when the view is created. updateSwitchEnabled changes the
 * switch row after that.
 */
package org.lorbelix.ui.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.galrino.gtvapp.R;
import org.lorbelix.ui.live.quality.QualitySelectFragment;
import org.lorbelix.ui.widget.dialog.BottomSheetFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LivePreferences;
import unnamed.PlayMode;
import unnamed.PlayModeMapper;
import kotlin.Unit;

public final class AudienceSettingsFragment extends BottomSheetFragment {
    /**
     * Either callback may be null; a null share callback still dismisses the sheet on tap.
     */
    public Function0<Unit> shareCallback;
    public Function0<Unit> switchCallback;
    public HashMap viewCache;
    /**
     * Defaults to true and is applied to the switch row only in onViewCreated; later changes need
     * updateSwitchEnabled.
     */
    public boolean switchEnabled = true;
    /**
     * Obtained when the fragment is constructed and read only in onViewCreated.
     */
    public final LivePreferences settings = LivePreferences.companion.getOrCreate();
    /**
     * This field, qualityDotView and switchView are assigned in onViewCreated; until then they are
     * null, and the code that reads them throws through Intrinsics.
     */
    public TextView qualityText;
    public View qualityDotView;
    public View switchView;

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final Function0<Unit> getShareCallback() {
        return this.shareCallback;
    }

    public final Function0<Unit> getSwitchCallback() {
        return this.switchCallback;
    }

    /**
     * Only stores the flag without touching the view, so it is meant for use before onViewCreated.
     */
    public final void setSwitchEnabled(boolean enabled) {
        this.switchEnabled = enabled;
    }

    public final void setShareCallback(Function0<Unit> callback) {
        this.shareCallback = callback;
    }

    public final void setSwitchCallback(Function0<Unit> callback) {
        this.switchCallback = callback;
    }

    /**
     * Calling this before onViewCreated has set switchView throws an
     * UninitializedPropertyAccessException.
     */
    public final void updateSwitchEnabled(boolean enabled) {
        this.switchEnabled = enabled;
        View view = this.switchView;
        if (view != null) {
            view.setEnabled(enabled);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("switchView");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_live_room_audience_more, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The share callback is read at click time rather than at creation, so setting it later
        // still takes effect.
        view.findViewById(R.id.settings_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function0<Unit> shareCallback = AudienceSettingsFragment.this.getShareCallback();
                if (shareCallback != null) {
                    shareCallback.invoke();
                }
                AudienceSettingsFragment.this.dismiss();
            }
        });
        View switchRow = view.findViewById(R.id.settings_switch_hls);
        Intrinsics.checkNotNullExpressionValue(switchRow, "view.findViewById(R.id.settings_switch_hls)");
        this.switchView = switchRow;
        if (switchRow != null) {
            // The row is GONE when no switch callback is set at creation. Setting one later
            // does not show the row or attach a listener.
            switchRow.setVisibility(this.switchCallback != null ? View.VISIBLE : View.GONE);
            if (this.switchCallback != null) {
                View switchView = this.switchView;
                if (switchView != null) {
                    switchView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            Function0<Unit> switchCallback = AudienceSettingsFragment.this.getSwitchCallback();
                            if (switchCallback != null) {
                                switchCallback.invoke();
                            }
                            AudienceSettingsFragment.this.dismiss();
                        }
                    });
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("switchView");
                    throw null;
                }
            }
            View switchView = this.switchView;
            if (switchView != null) {
                // Applies whatever switchEnabled held before the view existed.
                switchView.setEnabled(this.switchEnabled);
                view.findViewById(R.id.settings_video_dimension).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The quality picker goes on the parent fragment manager, so it is not
                        // removed along with this sheet, which is dismissed right after.
                        new QualitySelectFragment().show(AudienceSettingsFragment.this.getParentFragmentManager(), "quality_select");
                        AudienceSettingsFragment.this.dismiss();
                    }
                });
                view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AudienceSettingsFragment.this.dismiss();
                    }
                });
                View swipeRegion = view.findViewById(R.id.swipe_region);
                Intrinsics.checkNotNullExpressionValue(swipeRegion, "view.findViewById(R.id.swipe_region)");
                // The swipe region is handed to the inherited installDragListener.
                installDragListener(swipeRegion);
                View qualityContent = view.findViewById(R.id.quality_content);
                Intrinsics.checkNotNullExpressionValue(qualityContent, "view.findViewById(R.id.quality_content)");
                this.qualityText = (TextView) qualityContent;
                View qualityRedDot = view.findViewById(R.id.quality_red_dot);
                Intrinsics.checkNotNullExpressionValue(qualityRedDot, "view.findViewById(R.id.quality_red_dot)");
                this.qualityDotView = qualityRedDot;
                // Picks the label for the stored quality; a null or unlisted mode leaves the
                // layout's own text in place.
                PlayMode playMode = PlayModeMapper.toPlayMode(this.settings.getSelectedQuality());
                if (playMode != null) {
                    switch (playMode) {
                        case CLOSE:
                            TextView textView = this.qualityText;
                            if (textView != null) {
                                textView.setText(R.string.live_room_quality_close);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("qualityText");
                                throw null;
                            }
                        case HIGH:
                            TextView textView2 = this.qualityText;
                            if (textView2 != null) {
                                textView2.setText(R.string.live_room_quality_high);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("qualityText");
                                throw null;
                            }
                        case LOW:
                            TextView textView3 = this.qualityText;
                            if (textView3 != null) {
                                textView3.setText(R.string.live_room_quality_low);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("qualityText");
                                throw null;
                            }
                        case AUTO:
                            TextView textView4 = this.qualityText;
                            if (textView4 != null) {
                                textView4.setText(R.string.live_room_quality_auto);
                                break;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("qualityText");
                                throw null;
                            }
                        default:
                            break;
                    }
                }
                // the red dot stays until the quality setting has been viewed
                if (this.settings.getLiveAudienceMoreRead()) {
                    View qualityDotView = this.qualityDotView;
                    if (qualityDotView != null) {
                        qualityDotView.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("qualityDotView");
                        throw null;
                    }
                } else {
                    View qualityDotView = this.qualityDotView;
                    if (qualityDotView != null) {
                        qualityDotView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("qualityDotView");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("switchView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("switchView");
            throw null;
        }
    }
}
