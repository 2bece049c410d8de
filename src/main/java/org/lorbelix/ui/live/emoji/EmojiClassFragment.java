/*
 * Shows the emojis of one category in a four-column grid and passes a tapped emoji up to the
 * parent fragment. Factory.newInstance stores the category in the arguments under "EMOJI_CLASS".
 * onViewCreated reads it back, builds a MultiTypeAdapter from a binder map and submits the
 * category's emoji list. A tap travels from EmojiItemBinder through SelectionCallback to
 * forwardSelection, which reaches the parent only if it implements EmojiSelectionListener. When
 * the arguments or the category are missing, the grid gets no adapter and stays empty.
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
import unnamed.EmojiCategory;
import unnamed.EmojiItem;
import unnamed.EmojiItemBinder;
import unnamed.EmojiSelectionListener;
import unnamed.MultiTypeAdapter;

public final class EmojiClassFragment extends BaseFragment {
    /**
     * Shared entry point for creating instances; going through newInstance is what puts the
     * category into the arguments.
     */
    public static final EmojiClassFragment.Factory factory = new EmojiClassFragment.Factory();
    public HashMap viewCache;

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Same key that Factory.newInstance writes; a value of any other type under this key
            // is treated like a missing one.
            Parcelable parcelable = arguments.getParcelable("EMOJI_CLASS");
            EmojiCategory emojiClass;
            if (parcelable instanceof EmojiCategory) {
                emojiClass = (EmojiCategory)parcelable;
            } else {
                emojiClass = null;
            }

            if (emojiClass != null) {
                MultiTypeAdapter adapter = new MultiTypeAdapter(this.buildBinders(emojiClass), null, 2, null);
                RecyclerView emojis = view.findViewById(org.galrino.gtvapp.R.id.emojis);
                // Four cells per row: for example ten emojis fill three rows, the last holding
                // two.
                emojis.setLayoutManager(new GridLayoutManager(this.getContext(), 4));
                emojis.setAdapter(adapter);
                adapter.submitList(emojiClass.getEmojis());
            }
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.clearCachedViews();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Same layout as EmojiInfoFragment; onViewCreated expects it to contain a RecyclerView
        // with the id emojis.
        return inflater.inflate(org.galrino.gtvapp.R.layout.fragment_emoji_item, container, false);
    }

    @Override
    public void clearCachedViews() {
        // Safe to call before viewCache was ever assigned; it then does nothing.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Returns a one-entry map from the binder's item class to the binder, so the adapter hands
     * each list element of that class to it. A fresh SelectionCallback links taps back to this
     * fragment.
     */
    public final Map buildBinders(EmojiCategory emojiClass) {
        BaseListAdapter binder = new EmojiItemBinder(emojiClass, new SelectionCallback());
        return MapsKt.mapOf(TuplesKt.to(binder.getItemClass(), binder));
    }

    public final void forwardSelection(EmojiCategory emojiClass, EmojiItem emojiItem) {
        Fragment parent = this.getParentFragment();
        // With no parent fragment, or one that does not implement the listener, the selection is
        // dropped without any error.
        EmojiSelectionListener listener = !(parent instanceof EmojiSelectionListener) ? null : (EmojiSelectionListener)parent;
        if (listener != null) {
            listener.onEmojiItemSelected(emojiClass, emojiItem);
        }

    }

    /**
     * The framework recreates fragments through the no-argument constructor, so all state must
     * travel in the arguments bundle.
     */
    public EmojiClassFragment() {
    }

    public static final class Factory {

        /**
         * Requires a non-null category and stores it as a Parcelable, so the category type must be
         * Parcelable for the cast to succeed.
         */
        public final EmojiClassFragment newInstance(EmojiCategory emojiClass) {
            Intrinsics.checkNotNullParameter(emojiClass, "emojiClass");
            EmojiClassFragment fragment = new EmojiClassFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("EMOJI_CLASS", (Parcelable)emojiClass);
            fragment.setArguments(arguments);
            return fragment;
        }

        public Factory() {
        }
    }
    /**
     * invoke casts its two arguments, so anything other than (EmojiCategory, EmojiItem) throws
     * ClassCastException.
     */
    final class SelectionCallback extends Lambda implements Function2 {
        public SelectionCallback() {
            // Arity 2 matches the two arguments of the Function2 contract.
            super(2);
        }

        public final void select(EmojiCategory clazz, EmojiItem item) {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            Intrinsics.checkNotNullParameter(item, "item");
            // Forwards through the outer fragment, so the parent lookup happens at tap time and
            // not when the callback is made.
            EmojiClassFragment.this.forwardSelection(clazz, item);
        }

        @Override
        public Object invoke(Object clazz, Object item) {
            this.select((EmojiCategory)clazz, (EmojiItem)item);
            // Unit.INSTANCE is the required return value of a Kotlin function with no result.
            return Unit.INSTANCE;
        }

    }
}
