package org.lorbelix.ui.live.emoji;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.Map;

import org.lorbelix.base.BaseFragment;

import unnamed.BaseListAdapter;
import unnamed.EmojiGroup;
import unnamed.EmojiSelectionListener;
import unnamed.EmojiUrl;
import unnamed.EmojiUrlBinder;
import unnamed.MultiTypeAdapter;

/**
 * Page that shows one emoji group as a grid. It uses the same "EMOJI_CLASS" key as
 * EmojiClassFragment but expects an EmojiGroup under it.
 */
public final class EmojiInfoFragment extends BaseFragment {
    public static final EmojiInfoFragment.Factory factory = new EmojiInfoFragment.Factory((DefaultConstructorMarker)null);
    public HashMap cachedViews3;

    public static final void access$onEmojiInfoSelected(EmojiInfoFragment fragment, EmojiGroup emojiInfo, EmojiUrl emojiUrl) {
        fragment.onEmojiInfoSelected(emojiInfo, emojiUrl);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // If there are no arguments, or the entry is missing or is not an EmojiGroup, the grid
        // stays empty and no error is raised.
        Bundle var4 = this.getArguments();
        if (var4 != null) {
            Parcelable var5 = var4.getParcelable("EMOJI_CLASS");
            EmojiGroup var3;
            if (var5 instanceof EmojiGroup) {
                var3 = (EmojiGroup)var5;
            } else {
                var3 = null;
            }

            if (var3 != null) {
                MultiTypeAdapter var7 = new MultiTypeAdapter(this.buildBinders(var3), null, 2, null);
                View var13 = view.findViewById(org.galrino.gtvapp.R.id.emojis);
                RecyclerView var12 = (RecyclerView) var13;
                // Four columns, so 9 URLs give rows of 4, 4 and 1.
                var12.setLayoutManager(new GridLayoutManager(this.getContext(), 4));
                var12.setAdapter(var7);
                var7.submitList(var3.getItems());
            }
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        boolean var6 = false;
        View var5 = inflater.inflate(org.galrino.gtvapp.R.layout.fragment_emoji_item, container, var6);
        return var5;
    }

    @Override
    public void clearCachedViews() {
        HashMap var1 = this.cachedViews3;
        if (var1 != null) {
            var1.clear();
        }

    }

    /**
     * The map holds a single entry, so every item is bound by EmojiUrlBinder.
     */
    public final Map buildBinders(EmojiGroup emojiClass) {
        BaseListAdapter var3 = new EmojiUrlBinder(emojiClass, new SelectionCallback());
        return MapsKt.mapOf(TuplesKt.to(var3.getItemClass(), var3));
    }

    /**
     * A selection is dropped silently unless the parent fragment implements
     * EmojiSelectionListener.
     */
    public final void onEmojiInfoSelected(EmojiGroup emojiInfo, EmojiUrl emojiUrl) {
        Fragment var4 = this.getParentFragment();
        Object var3 = !(var4 instanceof EmojiSelectionListener) ? null : var4;
        EmojiSelectionListener var5 = (EmojiSelectionListener)var3;
        if (var5 != null) {
            var5.onEmojiUrlSelected(emojiInfo, emojiUrl);
        }

    }

    public EmojiInfoFragment() {
    }

    public static final class Factory {

        /**
         * Use this instead of the constructor so the group survives recreation through the
         * arguments.
         */
        public final EmojiInfoFragment newInstance(EmojiGroup emojiClass) {
            Intrinsics.checkNotNullParameter(emojiClass, "emojiClass");
            EmojiInfoFragment var2 = new EmojiInfoFragment();
            Bundle var3 = new Bundle();
            var3.putParcelable("EMOJI_CLASS", (Parcelable) emojiClass);
            var2.setArguments(var3);
            return var2;
        }

        public Factory() {
        }

        public Factory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
    /**
     * invoke casts its arguments, so any pair other than (EmojiGroup, EmojiUrl) throws
     * ClassCastException.
     */
    final class SelectionCallback extends Lambda implements Function2 {
        public SelectionCallback() {
            super(2);
        }

        public final void select(EmojiGroup clazz, EmojiUrl item) {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            Intrinsics.checkNotNullParameter(item, "item");
            EmojiInfoFragment var10000 = EmojiInfoFragment.this;
            var10000.onEmojiInfoSelected(clazz, item);
        }

        @Override
        public Object invoke(Object var1, Object var2) {
            this.select((EmojiGroup)var1, (EmojiUrl)var2);
            return Unit.INSTANCE;
        }

    }
}
