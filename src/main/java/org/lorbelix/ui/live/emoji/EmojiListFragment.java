/*
 * Presents emoji categories and emoji groups as tabs over a ViewPager in a dialog, and relays a
 * picked emoji to the parent fragment before closing. An EmojiListViewModel, looked up lazily in
 * this fragment's own ViewModelStore, publishes an EmojiListPair; each emission replaces the pager
 * data and rebuilds the whole tab row. Pager and tabs are linked in both directions by listeners.
 * EmojiClassFragment and EmojiInfoFragment report picks to their parent fragment, and when that
 * parent is this fragment the two EmojiSelectionListener methods pass the pick on and dismiss. The
 * window is resized on start and on each configuration change.
 */
package org.lorbelix.ui.live.emoji;

import android.app.Dialog;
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
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

import org.lorbelix.ui.widget.dialog.BottomSheetFragment;

import unnamed.EmojiCategory;
import unnamed.EmojiGroup;
import unnamed.EmojiImageBinder;
import unnamed.EmojiItem;
import unnamed.EmojiListPair;
import unnamed.EmojiListViewModel;
import unnamed.EmojiPagerAdapter;
import unnamed.EmojiSelectionListener;
import unnamed.EmojiUrl;
import unnamed.ImageUrlBuilder;

public final class EmojiListFragment extends BottomSheetFragment implements EmojiSelectionListener {
    /**
     * Lazy, so the view model is not resolved until getViewModel is first called, which happens in
     * onViewCreated.
     */
    public final Lazy viewModel;
    public HashMap cachedViews;

    public final EmojiListViewModel getViewModel() {
        return (EmojiListViewModel) this.viewModel.getValue();
    }

    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(this);
        ViewPager pager = view.findViewById(org.galrino.gtvapp.R.id.emoji_view_pager);
        Intrinsics.checkNotNullExpressionValue(pager, "view.findViewById(R.id.emoji_view_pager)");
        pager.setAdapter(pagerAdapter);
        final TabLayout tabLayout = (TabLayout) view.findViewById(org.galrino.gtvapp.R.id.tabs);
        // Swiping the pager selects the tab at the same position, and picking a tab moves the
        // pager; both use positions, so tab order must match page order.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        // Tied to the view lifecycle, so the observer stops with the view and a recreated view
        // registers a new one.
        this.getViewModel().getEmojiListPair().observe(this.getViewLifecycleOwner(), new Observer<EmojiListPair>() {
            @Override
            public final void onChanged(EmojiListPair pair) {
                pagerAdapter.setData(pair);
                // All tabs are removed first, so each emission replaces the row instead of
                // appending to it; a null pair leaves no tabs at all.
                tabLayout.removeAllTabs();
                // One tab per emoji class, followed by one tab per emoji group.
                Iterable emojis;
                // A null pair or a null list simply contributes no tabs for that part.
                if (pair != null) {
                    emojis = pair.getNewEmojis();
                    if (emojis != null) {
                        for (EmojiCategory element : (Iterable<EmojiCategory>) emojis) {
                            TabLayout.Tab tab = tabLayout.newTab();
                            Intrinsics.checkNotNullExpressionValue(tab, "tabLayout.newTab()");
                            tab.setCustomView(createClassTab(view, element));
                            tabLayout.addTab(tab);
                        }
                    }
                }

                if (pair != null) {
                    emojis = pair.getOldEmojis();
                    if (emojis != null) {
                        for (EmojiGroup element : (Iterable<EmojiGroup>) emojis) {
                            TabLayout.Tab tab = tabLayout.newTab();
                            Intrinsics.checkNotNullExpressionValue(tab, "tabLayout.newTab()");
                            tab.setCustomView(createInfoTab(view, element));
                            tabLayout.addTab(tab);
                        }
                    }
                }

            }
        });
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the size set here applies to the visible window.
        this.updateWindowLayout();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(org.galrino.gtvapp.R.layout.dialog_live_room_emoji_list, container, false);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title area, and the theme supplies the transparent
        // background.
        this.setStyle(STYLE_NO_TITLE, org.galrino.gtvapp.R.style.TransparentBackgroundDialog);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        this.updateWindowLayout();
    }

    /**
     * Sizes the window to half the display: portrait 1080x2340 gives full width by 1170 high at
     * the bottom, landscape 2340x1080 gives 1170 wide by full height at the end. Does nothing when
     * there is no dialog or window.
     */
    public final void updateWindowLayout() {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window;
            if ((window = dialog.getWindow()) != null) {
                Point size = new Point();
                Intrinsics.checkNotNullExpressionValue(window, "it");
                WindowManager windowManager = window.getWindowManager();
                Intrinsics.checkNotNullExpressionValue(windowManager, "it.windowManager");
                Display display = windowManager.getDefaultDisplay();
                Intrinsics.checkNotNullExpressionValue(display, "it.windowManager.defaultDisplay");
                display.getSize(size);
                Resources resources = this.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                // Portrait: bottom half of the screen; landscape: end half.
                boolean isPortrait;
                // Every orientation other than portrait, including undefined, takes the landscape
                // branch.
                if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The cast truncates, so an odd height such as 2341 yields 1170.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int)((double)size.y * 0.5));
                    isPortrait = true;
                } else {
                    window.setLayout((int)((double)size.x * 0.5), ViewGroup.LayoutParams.MATCH_PARENT);
                    isPortrait = false;
                }
                window.setGravity(isPortrait ? Gravity.BOTTOM : Gravity.END);
            }
        }

    }

    @Override
    public void clearCache() {
        HashMap cache = this.cachedViews;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onEmojiItemSelected(EmojiCategory emojiClass, EmojiItem emojiItem) {
        Intrinsics.checkNotNullParameter(emojiClass, "emojiClass");
        Intrinsics.checkNotNullParameter(emojiItem, "emojiItem");
        Fragment parent = this.getParentFragment();
        EmojiSelectionListener listener = !(parent instanceof EmojiSelectionListener) ? null : (EmojiSelectionListener)parent;
        if (listener != null) {
            listener.onEmojiItemSelected(emojiClass, emojiItem);
        }

        // Dismisses after forwarding even when no listener was found, so any pick closes the
        // dialog.
        this.dismiss();
    }

    @Override
    public void onEmojiUrlSelected(EmojiGroup emojiInfo, EmojiUrl emojiUrl) {
        Intrinsics.checkNotNullParameter(emojiInfo, "emojiInfo");
        Intrinsics.checkNotNullParameter(emojiUrl, "emojiUrl");
        Fragment parent = this.getParentFragment();
        EmojiSelectionListener listener = !(parent instanceof EmojiSelectionListener) ? null : (EmojiSelectionListener)parent;
        if (listener != null) {
            listener.onEmojiUrlSelected(emojiInfo, emojiUrl);
        }

        this.dismiss();
    }

    public final View createInfoTab(View view, final EmojiGroup emojiInfo) {
        // Inflated without a parent, so the layout's root layout params are ignored; the tab
        // supplies its own.
        View tabView = LayoutInflater.from(view.getContext()).inflate(org.galrino.gtvapp.R.layout.item_emoji_tab, null);
        ImageView icon = tabView.findViewById(org.galrino.gtvapp.R.id.tab_icon);
        // Group icon URLs are built from both the group id and its icon, while category icons use
        // only the icon.
        String iconUrl = ImageUrlBuilder.Companion.getEmojiInfoIconUrl(emojiInfo.getId(), emojiInfo.getIcon());
        // Glide shows the circular placeholder until the image loads, then crops the result to a
        // circle.
        Glide.with(icon).load(iconUrl)
                .placeholder(org.galrino.gtvapp.R.drawable.default_circle_placeholder).circleCrop().transition(EmojiImageBinder.defaultTransition()).into(icon);
        return tabView;
    }

    /**
     * Same tab shape as createInfoTab, but for a category icon.
     */
    public final View createClassTab(View view, final EmojiCategory emojiClass) {
        View tabView = LayoutInflater.from(view.getContext()).inflate(org.galrino.gtvapp.R.layout.item_emoji_tab, null);
        ImageView icon = tabView.findViewById(org.galrino.gtvapp.R.id.tab_icon);
        String iconUrl = ImageUrlBuilder.Companion.getEmojiClassIconUrl(emojiClass.getIcon());
        Glide.with(icon).load(iconUrl)
                .placeholder(org.galrino.gtvapp.R.drawable.default_circle_placeholder).circleCrop().transition(EmojiImageBinder.defaultTransition()).into(icon);
        return tabView;
    }

    public EmojiListFragment() {
        // The store comes from this fragment through FragmentProvider and ViewModelStoreProvider,
        // so the view model is scoped to this fragment; a null factory producer leaves the default
        // factory in use.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EmojiListViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), (Function0)null);
    }
}
