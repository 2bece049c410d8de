package org.lorbelix.ui.live.emoji;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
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
import com.bumptech.glide.RequestBuilder;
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

/**
 * Emoji picker: a ViewPager of emoji pages with a matching tab strip. It implements
 * EmojiSelectionListener so that pages whose parent it is can report picks, which it relays to its
 * own parent.
 */
public final class EmojiListFragment extends BottomSheetFragment implements EmojiSelectionListener {
    public final Lazy viewModel;
    public HashMap cachedViews;

    public static final View access$createInfoTab(EmojiListFragment fragment, View view, EmojiGroup emojiInfo) {
        return fragment.createInfoTab(view, emojiInfo);
    }

    public static final View access$createClassTab(EmojiListFragment fragment, View view, EmojiCategory emojiClass) {
        return fragment.createClassTab(view, emojiClass);
    }

    public final EmojiListViewModel getViewModel() {
        return (EmojiListViewModel) this.viewModel.getValue();
    }

    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter(this);
        View var4 = view.findViewById(org.galrino.gtvapp.R.id.emoji_view_pager);
        Intrinsics.checkNotNullExpressionValue(var4, "view.findViewById(R.id.emoji_view_pager)");
        ViewPager pager = (ViewPager)var4;
        pager.setAdapter(pagerAdapter);
        final TabLayout tabLayout = (TabLayout) view.findViewById(org.galrino.gtvapp.R.id.tabs);
        // The pager gets a TabLayoutOnPageChangeListener and the tabs get a
        // ViewPagerOnTabSelectedListener, so each follows the other.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        // Observed against the view's lifecycle, because the observer touches the tab layout and
        // view created in onCreateView.
        this.getViewModel().getEmojiListPair().observe(this.getViewLifecycleOwner(), new Observer<EmojiListPair>() {
            @Override
            public final void onChanged(EmojiListPair pair) {
                // Tabs are rebuilt from the same pair handed to the adapter. Their order, classes
                // first and then groups, has to line up with the pages.
                pagerAdapter.setData(pair);
                tabLayout.removeAllTabs();
                // One tab per emoji class, followed by one tab per emoji group.
                Iterable var10000;
                // A null pair or a null list adds no tabs.
                if (pair != null) {
                    var10000 = pair.getNewEmojis();
                    if (var10000 != null) {
                        for (EmojiCategory element : (Iterable<EmojiCategory>) var10000) {
                            TabLayout.Tab tab = tabLayout.newTab();
                            Intrinsics.checkNotNullExpressionValue(tab, "tabLayout.newTab()");
                            tab.setCustomView(EmojiListFragment.access$createClassTab(EmojiListFragment.this, view, element));
                            tabLayout.addTab(tab);
                        }
                    }
                }

                if (pair != null) {
                    var10000 = pair.getOldEmojis();
                    if (var10000 != null) {
                        for (EmojiGroup element : (Iterable<EmojiGroup>) var10000) {
                            TabLayout.Tab tab = tabLayout.newTab();
                            Intrinsics.checkNotNullExpressionValue(tab, "tabLayout.newTab()");
                            tab.setCustomView(EmojiListFragment.access$createInfoTab(EmojiListFragment.this, view, element));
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
        // Size depends on orientation and screen size, so it is applied on start and again on
        // every configuration change.
        this.updateWindowLayout();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        boolean var6 = false;
        View var5 = inflater.inflate(org.galrino.gtvapp.R.layout.dialog_live_room_emoji_list, container, var6);
        return var5;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(1, org.galrino.gtvapp.R.style.TransparentBackgroundDialog);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        this.updateWindowLayout();
    }

    public final void updateWindowLayout() {
        Dialog var10000 = this.getDialog();
        if (var10000 != null) {
            Window var4;
            if ((var4 = var10000.getWindow()) != null) {
                Point var1 = new Point();
                Intrinsics.checkNotNullExpressionValue(var4, "it");
                WindowManager var10 = var4.getWindowManager();
                Intrinsics.checkNotNullExpressionValue(var10, "it.windowManager");
                Display var5 = var10.getDefaultDisplay();
                Intrinsics.checkNotNullExpressionValue(var5, "it.windowManager.defaultDisplay");
                // Example: on a 1080x2400 portrait display the window is full width and 1200 high;
                // on 2400x1080 landscape it is 1200 wide and full height.
                var5.getSize(var1);
                Resources var11 = this.getResources();
                Intrinsics.checkNotNullExpressionValue(var11, "resources");
                // Portrait: bottom half of the screen; landscape: end half.
                boolean var2;
                // 1 is Configuration.ORIENTATION_PORTRAIT. Every other value, including undefined,
                // takes the landscape branch.
                if (var11.getConfiguration().orientation == 1) {
                    var4.setLayout(-1, (int)((double)var1.y * 0.5));
                    var2 = true;
                } else {
                    var4.setLayout((int)((double)var1.x * 0.5), -1);
                    var2 = false;
                }
                // 80 is Gravity.BOTTOM and 8388613 is Gravity.END.
                var4.setGravity(var2 ? 80 : 8388613);
            }
        }

    }

    @Override
    public void clearCache() {
        HashMap var1 = this.cachedViews;
        if (var1 != null) {
            var1.clear();
        }

    }

    @Override
    public void onEmojiItemSelected(EmojiCategory emojiClass, EmojiItem emojiItem) {
        Intrinsics.checkNotNullParameter(emojiClass, "emojiClass");
        Intrinsics.checkNotNullParameter(emojiItem, "emojiItem");
        Fragment var5 = this.getParentFragment();
        Object var4 = !(var5 instanceof EmojiSelectionListener) ? null : var5;
        EmojiSelectionListener var6 = (EmojiSelectionListener)var4;
        if (var6 != null) {
            var6.onEmojiItemSelected(emojiClass, emojiItem);
        }

        this.dismiss();
    }

    @Override
    public void onEmojiUrlSelected(EmojiGroup emojiInfo, EmojiUrl emojiUrl) {
        Intrinsics.checkNotNullParameter(emojiInfo, "emojiInfo");
        Intrinsics.checkNotNullParameter(emojiUrl, "emojiUrl");
        Fragment var5 = this.getParentFragment();
        Object var4 = !(var5 instanceof EmojiSelectionListener) ? null : var5;
        EmojiSelectionListener var6 = (EmojiSelectionListener)var4;
        if (var6 != null) {
            var6.onEmojiUrlSelected(emojiInfo, emojiUrl);
        }

        this.dismiss();
    }

    /**
     * Inflated with a null root, so layout params on the item layout's root are not applied. The
     * icon loads asynchronously, with the placeholder shown until it arrives.
     */
    public final View createInfoTab(View view, final EmojiGroup emojiInfo) {
        View tabView = LayoutInflater.from(view.getContext()).inflate(org.galrino.gtvapp.R.layout.item_emoji_tab, null);
        View var5 = tabView.findViewById(org.galrino.gtvapp.R.id.tab_icon);
        ImageView var12 = (ImageView)var5;
        String var7 = ImageUrlBuilder.Companion.getEmojiInfoIconUrl(emojiInfo.getId(), emojiInfo.getIcon());
        ((RequestBuilder) ((RequestBuilder)((RequestBuilder)Glide.with(var12).load(var7)
                .placeholder(org.galrino.gtvapp.R.drawable.default_circle_placeholder)).circleCrop()).transition(EmojiImageBinder.defaultTransition())).into((ImageView)var12);
        return tabView;
    }

    public final View createClassTab(View view, final EmojiCategory emojiClass) {
        View tabView = LayoutInflater.from(view.getContext()).inflate(org.galrino.gtvapp.R.layout.item_emoji_tab, null);
        View var5 = tabView.findViewById(org.galrino.gtvapp.R.id.tab_icon);
        ImageView var11 = (ImageView)var5;
        String var7 = ImageUrlBuilder.Companion.getEmojiClassIconUrl(emojiClass.getIcon());
        ((RequestBuilder) ((RequestBuilder)Glide.with(var11).load(var7)
                .placeholder(org.galrino.gtvapp.R.drawable.default_circle_placeholder)).circleCrop()).transition(EmojiImageBinder.defaultTransition()).into((ImageView)var11);
        return tabView;
    }

    /**
     * The view model comes from this fragment's own ViewModelStore, because FragmentProvider
     * returns this. It is not shared with the parent or the activity.
     */
    public EmojiListFragment() {
        FragmentProvider var1 = new FragmentProvider(this);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EmojiListViewModel.class), new ViewModelStoreProvider(var1), (Function0)null);
    }
}
