/*
 * Shows a picker dialog with tabbed resource lists and passes the chosen Video to a
 * caller-supplied callback. The caller sets videoSelectListener, and optionally videoOnly, before
 * the view exists. onCreateView inflates the binding. onViewCreated then builds a
 * ResourcePagerAdapter on this fragment's child fragment manager, links the ViewPager to the
 * TabLayout, and limits dragging to the swipe region. onStart and onConfigurationChanged resize
 * the window through updateDialogSize, and selectVideo hands the video to the listener before
 * closing the sheet.
 */
package org.lorbelix.ui.live.resource;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.galrino.gtvapp.R;
import org.lorbelix.GApplication;
import org.lorbelix.persistence.Video;
import org.lorbelix.ui.widget.dialog.BottomSheetFragment;

import unnamed.DialogLiveRoomResourcesBinding;

public final class ResourceSelectFragment extends BottomSheetFragment {

    /**
     * Assigned in onCreateView; every later read checks for null and throws an
     * uninitialized-property exception, so code using it must run after onCreateView.
     */
    public DialogLiveRoomResourcesBinding binding;

    /**
     * Created only in onViewCreated, and only when a listener is present; otherwise it stays null.
     */
    public ResourceSelectFragment.ResourcePagerAdapter adapter;

    public Function1<? super Video, Unit> videoSelectListener;

    /**
     * Read once, when the adapter is built in onViewCreated. The default false gives three tabs
     * and true gives two; changing it afterwards does not affect an existing adapter.
     */
    public boolean videoOnly;

    /**
     * Emptied through clearCache in onDestroyView; clearCache tolerates it being null.
     */
    public HashMap cachedViews;


    @Override
    public void clearCache() {
        HashMap cache = this.cachedViews;
        if (cache != null) {
            cache.clear();
        }

    }

    // Half the screen: docked at the bottom in portrait, at the end side in landscape.
    public final void updateDialogSize() {
        // getDialog() is null when no dialog has been created, and then nothing is resized.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Filled in place by display.getSize with the display size in pixels, which the
                // halving below uses.
                Point size = new Point();
                Intrinsics.checkNotNullExpressionValue(window, "it");
                WindowManager windowManager = window.getWindowManager();
                Intrinsics.checkNotNullExpressionValue(windowManager, "it.windowManager");
                Display display = windowManager.getDefaultDisplay();
                Intrinsics.checkNotNullExpressionValue(display, "it.windowManager.defaultDisplay");
                display.getSize(size);
                Resources resources = this.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                Configuration configuration = resources.getConfiguration();
                int gravity;
                // Every orientation other than portrait, including undefined, takes the landscape
                // branch.
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The int cast truncates, so a height of 2341 gives 1170.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) ((double) size.y * 0.5D));
                    gravity = Gravity.BOTTOM;
                } else {
                    // Landscape gets half the width at full height; for example, a width of 2400
                    // gives 1200.
                    window.setLayout((int) ((double) size.x * 0.5D), ViewGroup.LayoutParams.MATCH_PARENT);
                    // Gravity.END, so in right-to-left layouts the landscape sheet sits on the left.
                    gravity = Gravity.END;
                }

                // Gravity is applied after the size, so the shrunken window is pinned to the
                // bottom or end edge.
                window.setGravity(gravity);
            }
        }

    }

    /**
     * The listener runs before dismiss() is called. With no listener the video is passed to nobody,
     * but dismiss() still runs.
     */
    public final void selectVideo(Video video) {
        Intrinsics.checkNotNullParameter(video, "video");
        Function1 listener;
        if ((listener = this.videoSelectListener) != null) {
            listener.invoke(video);
        }

        // Runs whether or not a listener exists, so the sheet always closes after a selection.
        this.dismiss();
    }

    /**
     * Must be set before the view is created. If it is still null there, onViewCreated calls
     * dismiss() and builds no tabs.
     */
    public final void setVideoSelectListener(Function1<? super Video, Unit> listener) {
        this.videoSelectListener = listener;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // The orientation may have flipped, so the half-screen size and the docking edge are
        // recomputed against the new display size.
        this.updateDialogSize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false: the fragment machinery adds the returned root itself, and
        // container only supplies layout params.
        DialogLiveRoomResourcesBinding inflated = DialogLiveRoomResourcesBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DialogLiveRoomResourcesB…flater, container, false)");
        this.binding = inflated;
        DialogLiveRoomResourcesBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View root = current.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(), so any cached views are dropped once the view
        // hierarchy is gone.
        this.clearCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is available by onStart, so sizing happens here on every start, not
        // in onCreateView.
        this.updateDialogSize();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Without a listener, a selection would go nowhere, so the sheet closes at once; the
        // binding stays inflated but empty.
        if (this.videoSelectListener == null) {
            this.dismiss();
        } else {
            // Built with this fragment as parent, so the tab fragments live in its child fragment
            // manager and are destroyed with it.
            this.adapter = new ResourceSelectFragment.ResourcePagerAdapter(this, this.videoOnly);
            DialogLiveRoomResourcesBinding current = this.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            ViewPager viewPager = current.viewPager;
            Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");
            ResourceSelectFragment.ResourcePagerAdapter pagerAdapter = this.adapter;
            if (pagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            viewPager.setAdapter(pagerAdapter);
            current = this.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            viewPager = current.viewPager;
            Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");
            // A limit of three pages on each side covers all two or three tabs, so switching tabs
            // never destroys and recreates a page.
            viewPager.setOffscreenPageLimit(3);
            current = this.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            TabLayout tabLayout = current.tabLayout;
            DialogLiveRoomResourcesBinding other = this.binding;
            if (other == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // autoRefresh is false, so tab titles are read from getCount and getPageTitle only now
            // and are not rebuilt if the adapter later reports changes.
            tabLayout.setupWithViewPager(other.viewPager, false);
            other = this.binding;
            if (other == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            int normalColor = ContextCompat.getColor(this.requireContext(), R.color.text_color_feed_title);
            int selectedColor = ContextCompat.getColor(this.requireContext(), R.color.text_color_normal_blue);
            // The first color is for unselected tabs and the second for the selected tab.
            other.tabLayout.setTabTextColors(normalColor, selectedColor);
            current = this.binding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            LinearLayout swipeRegion = current.swipeRegion;
            Intrinsics.checkNotNullExpressionValue(swipeRegion, "binding.swipeRegion");
            // Only swipeRegion receives the base class's drag handling, so swipes inside the pager
            // pages scroll those pages instead.
            this.installDragListener(swipeRegion);
        }
    }

    /**
     * Maps page positions to the collection, image and video fragments and their titles; videoOnly
     * drops the image page.
     */
    public static final class ResourcePagerAdapter extends FragmentPagerAdapter {
        public final Fragment parentFragment;
        public final boolean videoOnly;
        /**
         * Order must match getItem: index 0 is the collection, 1 is images and 2 is videos.
         * TITLE_VIDEO_ONLY likewise matches the two-page branch.
         */
        public static final int[] TITLE = new int[]{R.string.resources_collect, R.string.resources_image, R.string.resources_video};
        public static final int[] TITLE_VIDEO_ONLY = new int[]{R.string.resources_collect, R.string.resources_video};

        @Override
        public int getCount() {
            // Returns 2 when videoOnly is set, otherwise 3.
            return this.videoOnly ? TITLE_VIDEO_ONLY.length : TITLE.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to the application context when the parent is detached, so titles can
            // still be resolved.
            Context activity = this.parentFragment.getActivity();
            Context context;
            if (activity != null) {
                context = activity;
            } else {
                Context application = GApplication.getInstance();
                Intrinsics.checkNotNullExpressionValue(application, "GApplication.getInstance()");
                context = application;
            }

            String title;
            String expression;
            if (this.videoOnly) {
                // A position outside the array throws ArrayIndexOutOfBoundsException; only 0 to
                // getCount()-1 is valid.
                title = context.getString(TITLE_VIDEO_ONLY[position]);
                expression = "context.getString(TITLE_VIDEO_ONLY[position])";
            } else {
                title = context.getString(TITLE[position]);
                expression = "context.getString(TITLE[position])";
            }

            Intrinsics.checkNotNullExpressionValue(title, expression);
            return title;
        }

        // The first tab is always the collection; the others depend on videoOnly.
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for a position that has no existing
            // fragment, so each page is created once per child manager.
            if (this.videoOnly) {
                switch (position) {
                    case 0:
                        // The collection page receives the videoOnly flag, so it matches the tab
                        // set it sits in.
                        return CollectResourceSelectFragment.Companion.newInstance(true);
                    default:
                        // Any position other than 0 lands here, which with two pages means
                        // position 1.
                        return new VideoResourceSelectFragment();
                }
            } else {
                switch (position) {
                    case 0:
                        return CollectResourceSelectFragment.Companion.newInstance(false);
                    case 1:
                        return new ImageResourceSelectFragment();
                    default:
                        return new VideoResourceSelectFragment();
                }
            }
        }

        public ResourcePagerAdapter(Fragment parentFragment, boolean videoOnly) {
            // The pager's fragments are added to the parent's child fragment manager, tying their
            // lifecycle to that fragment.
            super(parentFragment.getChildFragmentManager());
            Intrinsics.checkNotNullParameter(parentFragment, "fragment");
            FragmentManager childFragmentManager = parentFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
            this.parentFragment = parentFragment;
            this.videoOnly = videoOnly;
        }
    }
}
