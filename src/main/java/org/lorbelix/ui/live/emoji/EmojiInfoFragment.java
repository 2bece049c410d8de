/*
 * Shows the URL-based emojis of one group in a four-column grid and reports a tapped emoji to the
 * parent fragment. Factory.newInstance stores the group under the argument key "EMOJI_CLASS", the
 * same key EmojiClassFragment uses, and onViewCreated reads it back only if it is an EmojiGroup.
 * The adapter is built from a single EmojiUrlBinder whose SelectionCallback ends in
 * onEmojiInfoSelected, which calls onEmojiUrlSelected on the parent if the parent is an
 * EmojiSelectionListener. Missing arguments or a value of the wrong type leave the grid without an
 * adapter.
 */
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

public final class EmojiInfoFragment extends BaseFragment {
    /**
     * Shared entry point; newInstance is the only place the group is written into the arguments.
     */
    public static final EmojiInfoFragment.Factory factory = new EmojiInfoFragment.Factory();
    public HashMap viewCache;

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            Parcelable parcelable = arguments.getParcelable("EMOJI_CLASS");
            EmojiGroup emojiGroup;
            // A parcelable of another type under the shared key, such as an EmojiCategory, fails
            // this check and nothing is shown.
            if (parcelable instanceof EmojiGroup) {
                emojiGroup = (EmojiGroup)parcelable;
            } else {
                emojiGroup = null;
            }

            if (emojiGroup != null) {
                MultiTypeAdapter adapter = new MultiTypeAdapter(this.buildBinders(emojiGroup), null, 2, null);
                RecyclerView emojis = view.findViewById(org.galrino.gtvapp.R.id.emojis);
                // Four cells per row, e.g. nine emojis make three rows with one in the last.
                emojis.setLayoutManager(new GridLayoutManager(this.getContext(), 4));
                emojis.setAdapter(adapter);
                // The group's items are shown as given; the adapter handles those of the binder's
                // item class.
                adapter.submitList(emojiGroup.getItems());
            }
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Shares its layout with EmojiClassFragment, which must hold a RecyclerView with the id
        // emojis.
        return inflater.inflate(org.galrino.gtvapp.R.layout.fragment_emoji_item, container, false);
    }

    @Override
    public void clearCachedViews() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Builds a single-entry map keyed by the binder's item class; the new SelectionCallback sends
     * taps back to this fragment.
     */
    public final Map buildBinders(EmojiGroup emojiClass) {
        BaseListAdapter binder = new EmojiUrlBinder(emojiClass, new SelectionCallback());
        return MapsKt.mapOf(TuplesKt.to(binder.getItemClass(), binder));
    }

    public final void onEmojiInfoSelected(EmojiGroup emojiInfo, EmojiUrl emojiUrl) {
        Fragment parent = this.getParentFragment();
        // A missing parent, or one that is not a listener, means the tap is silently ignored.
        EmojiSelectionListener listener = !(parent instanceof EmojiSelectionListener) ? null : (EmojiSelectionListener)parent;
        if (listener != null) {
            listener.onEmojiUrlSelected(emojiInfo, emojiUrl);
        }

    }

    /**
     * No-argument constructor so the framework can recreate the fragment; its data lives only in
     * the arguments.
     */
    public EmojiInfoFragment() {
    }

    public static final class Factory {

        /**
         * Rejects a null group and relies on EmojiGroup being Parcelable for the cast.
         */
        public final EmojiInfoFragment newInstance(EmojiGroup emojiClass) {
            Intrinsics.checkNotNullParameter(emojiClass, "emojiClass");
            EmojiInfoFragment fragment = new EmojiInfoFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("EMOJI_CLASS", (Parcelable) emojiClass);
            fragment.setArguments(arguments);
            return fragment;
        }

        public Factory() {
        }
    }
    final class SelectionCallback extends Lambda implements Function2 {
        public SelectionCallback() {
            // Declares arity two, matching Function2.
            super(2);
        }

        public final void select(EmojiGroup clazz, EmojiUrl item) {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            Intrinsics.checkNotNullParameter(item, "item");
            EmojiInfoFragment.this.onEmojiInfoSelected(clazz, item);
        }

        @Override
        public Object invoke(Object clazz, Object item) {
            this.select((EmojiGroup)clazz, (EmojiUrl)item);
            // Unit.INSTANCE stands for the absent result of the Kotlin function type; a
            // non-EmojiGroup or non-EmojiUrl argument makes the casts above throw
            // ClassCastException.
            return Unit.INSTANCE;
        }

    }
}
