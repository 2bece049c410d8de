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
import unnamed.EmojiCategory;
import unnamed.EmojiItem;
import unnamed.EmojiItemBinder;
import unnamed.EmojiSelectionListener;
import unnamed.MultiTypeAdapter;

/**
 * Page that shows one emoji class as a grid. The class arrives as the "EMOJI_CLASS" argument, and
 * taps are passed to the parent fragment.
 */
public final class EmojiClassFragment extends BaseFragment {
    public static final EmojiClassFragment.Factory factory = new EmojiClassFragment.Factory((DefaultConstructorMarker)null);
    public HashMap cachedViews2;

    public static final void access$forwardSelection(EmojiClassFragment fragment, EmojiCategory emojiClass, EmojiItem emojiItem) {
        fragment.forwardSelection(emojiClass, emojiItem);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // If there are no arguments, no "EMOJI_CLASS" entry, or a parcelable of another type, the
        // grid gets no adapter and stays empty without an error.
        Bundle var4 = this.getArguments();
        if (var4 != null) {
            Parcelable var5 = var4.getParcelable("EMOJI_CLASS");
            EmojiCategory var3;
            if (var5 instanceof EmojiCategory) {
                var3 = (EmojiCategory)var5;
            } else {
                var3 = null;
            }

            if (var3 != null) {
                MultiTypeAdapter var7 = new MultiTypeAdapter(this.buildBinders(var3), null, 2, null);
                View var13 = view.findViewById(org.galrino.gtvapp.R.id.emojis);
                RecyclerView var12 = (RecyclerView)var13;
                // Four columns, so for example 10 emojis fill three rows of 4, 4 and 2.
                var12.setLayoutManager(new GridLayoutManager(this.getContext(), 4));
                var12.setAdapter(var7);
                var7.submitList(var3.getEmojis());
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
        // attachToRoot is false because the returned view is attached by the fragment's container.
        View var5 = inflater.inflate(org.galrino.gtvapp.R.layout.fragment_emoji_item, container, var6);
        return var5;
    }

    @Override
    public void clearCachedViews() {
        HashMap var1 = this.cachedViews2;
        if (var1 != null) {
            var1.clear();
        }

    }

    /**
     * The map holds a single entry, keyed by the binder's item class, so every item is bound by
     * EmojiItemBinder.
     */
    public final Map buildBinders(EmojiCategory emojiClass) {
        BaseListAdapter var3 = new EmojiItemBinder(emojiClass, new SelectionCallback());
        return MapsKt.mapOf(TuplesKt.to(var3.getItemClass(), var3));
    }

    /**
     * A selection is dropped silently when there is no parent fragment or the parent does not
     * implement EmojiSelectionListener.
     */
    public final void forwardSelection(EmojiCategory emojiClass, EmojiItem emojiItem) {
        Fragment var4 = this.getParentFragment();
        Object var3 = !(var4 instanceof EmojiSelectionListener) ? null : var4;
        EmojiSelectionListener var5 = (EmojiSelectionListener)var3;
        if (var5 != null) {
            var5.onEmojiItemSelected(emojiClass, emojiItem);
        }

    }

    public EmojiClassFragment() {
    }

    public static final class Factory {

        /**
         * Create pages through this so the class is stored in the arguments, which are kept when
         * the fragment is recreated.
         */
        public final EmojiClassFragment newInstance(EmojiCategory emojiClass) {
            Intrinsics.checkNotNullParameter(emojiClass, "emojiClass");
            EmojiClassFragment var2 = new EmojiClassFragment();
            Bundle var3 = new Bundle();
            var3.putParcelable("EMOJI_CLASS", (Parcelable)emojiClass);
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
     * invoke casts its two arguments, so anything other than (EmojiCategory, EmojiItem) throws
     * ClassCastException.
     */
    final class SelectionCallback extends Lambda implements Function2 {
        public SelectionCallback() {
            super(2);
        }

        public final void select(EmojiCategory clazz, EmojiItem item) {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            Intrinsics.checkNotNullParameter(item, "item");
            EmojiClassFragment var10000 = EmojiClassFragment.this;
            var10000.forwardSelection(clazz, item);
        }

        @Override
        public Object invoke(Object var1, Object var2) {
            this.select((EmojiCategory)var1, (EmojiItem)var2);
            return Unit.INSTANCE;
        }

    }
}
