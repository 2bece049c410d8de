/*
 * Bottom sheet that lists the audience of a live room. A caller binds an Observable of user id
 * lists with bindUserSource and may pass broadcaster ids with setBroadcasters. Each emitted list
 * loses ids that start with "visitor" or are broadcasters, is cut to 512, and is turned into users
 * by SimpleUserManager. On view creation a RecyclerView gets a MultiTypeAdapter with one
 * AudienceItemDelegate. The fragment then dismisses if no source was bound, or else observes it
 * and switches between progress bar, list, empty group and retry group, and resizes its window on
 * start and on configuration changes.
 */
package org.lorbelix.ui.live;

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
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lorbelix.persistence.SimpleUser;
import org.lorbelix.persistence.SimpleUserManager;
import org.lorbelix.ui.widget.dialog.BottomSheetFragment;

import unnamed.BaseListAdapter;
import unnamed.EmojiImageBinder;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import unnamed.MultiTypeAdapter;
import unnamed.AudienceItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import unnamed.AudienceViewHolder;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.ObservableSource;
import unnamed.DialogLiveRoomAudienceListBinding;
import kotlin.collections.CollectionsKt;
import unnamed.AudienceItemDelegate;
import kotlin.text.StringsKt;
import unnamed.Result;
import unnamed.Success;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.TuplesKt;

public final class AudienceListFragment extends BottomSheetFragment {
    /**
     * Created in onViewCreated, so requireAdapter throws before the view exists.
     */
    public MultiTypeAdapter audienceAdapter;
    /**
     * Read on every emission of the bound source, so it can be set before or after bindUserSource;
     * while null, no id is dropped as a broadcaster.
     */
    public Set<String> broadcasters;
    /**
     * Set in onCreateView; observeAudience and the result handler throw if it is still unset.
     */
    public DialogLiveRoomAudienceListBinding binding;
    public HashMap viewCache;
    /**
     * Null until bindUserSource runs; onViewCreated checks it once, so binding must happen before
     * the view is created or the sheet dismisses itself.
     */
    public Observable<List<SimpleUser>> usersSource;

    /**
     * Throws Kotlin's uninitialized-property exception naming "adapter" when unset; the throw
     * after that call never runs because the call always throws.
     */
    public final MultiTypeAdapter requireAdapter() {
        MultiTypeAdapter adapter = this.audienceAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return adapter;
    }

    public final DialogLiveRoomAudienceListBinding requireBinding() {
        DialogLiveRoomAudienceListBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return viewBinding;
    }

    /**
     * Static accessor for the broadcaster set, null when setBroadcasters was never called.
     */
    public static final Set getBroadcasters(AudienceListFragment fragment) {
        return fragment.broadcasters;
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * One entry, keyed by the class the delegate reports from getItemClass.
     */
    public final Map<Class<?>, BaseListAdapter> createItemDelegates() {
        BaseListAdapter<AudienceItem, AudienceViewHolder> delegate = new AudienceItemDelegate();
        return MapsKt.mapOf(TuplesKt.to(delegate.getItemClass(), delegate));
    }

    /**
     * Sizes the dialog window, and does nothing while there is no dialog or window. In portrait it
     * uses full width, half the screen height and gravity BOTTOM. In landscape it uses half the
     * width, full height and gravity END. For example, a 1080x2340 portrait display gives a height
     * of 1170; odd sizes round down through the int cast.
     */
    public final void updateDialogSize() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Point point = new Point();
                Intrinsics.checkNotNullExpressionValue(window, "it");
                WindowManager windowManager = window.getWindowManager();
                Intrinsics.checkNotNullExpressionValue(windowManager, "it.windowManager");
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Intrinsics.checkNotNullExpressionValue(defaultDisplay, "it.windowManager.defaultDisplay");
                // The point receives the display size in pixels, which the branches below halve.
                defaultDisplay.getSize(point);
                Resources resources = getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                int gravity = Gravity.BOTTOM;
                // Any orientation other than portrait, including undefined, takes the landscape
                // branch.
                if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (point.y * 0.5));
                } else {
                    window.setLayout((int) (point.x * 0.5), ViewGroup.LayoutParams.MATCH_PARENT);
                    gravity = Gravity.END;
                }
                window.setGravity(gravity);
            }
        }
    }

    public final void observeAudience() {
        // With a source bound, this shows the progress bar, hides both notices, then subscribes.
        // Each step rereads binding and throws the uninitialized-property exception if it is
        // unset, so onCreateView must have run.
        Observable<List<SimpleUser>> observable = this.usersSource;
        if (observable != null) {
            DialogLiveRoomAudienceListBinding progressBinding = this.binding;
            if (progressBinding != null) {
                ProgressBar progressBar = progressBinding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                progressBar.setVisibility(View.VISIBLE);
                DialogLiveRoomAudienceListBinding retryBinding = this.binding;
                if (retryBinding != null) {
                    View retryRoot = retryBinding.retryGroup.getRoot();
                    Intrinsics.checkNotNullExpressionValue(retryRoot, "binding.retryGroup.root");
                    retryRoot.setVisibility(View.GONE);
                    DialogLiveRoomAudienceListBinding emptyBinding = this.binding;
                    if (emptyBinding != null) {
                        View emptyRoot = emptyBinding.emptyGroup.getRoot();
                        Intrinsics.checkNotNullExpressionValue(emptyRoot, "binding.emptyGroup.root");
                        emptyRoot.setVisibility(View.GONE);
                        // bindToLifecycle hands each value, or the error, on as a Result.
                        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");

                        // Shows the loaded users, or the empty or retry group
                        final class AudienceResultHandler extends Lambda implements Function1 {
                            AudienceResultHandler() {
                                super(1);
                            }

                            /**
                             * Every result hides the progress bar and the notice of the one
                             * before. A non-empty success replaces the list, an empty success
                             * empties it and shows the empty group, and any other result type
                             * shows the retry group.
                             */
                            public final void onResult(Result<List<SimpleUser>> result) {
                                Intrinsics.checkNotNullParameter(result, "r");
                                ProgressBar loadingBar = requireBinding().progressBar;
                                Intrinsics.checkNotNullExpressionValue(loadingBar, "binding.progressBar");
                                loadingBar.setVisibility(View.GONE);
                                // Both notices are hidden first so only the one chosen below, if
                                // any, is visible afterwards.
                                requireBinding().emptyGroup.getRoot().setVisibility(View.GONE);
                                requireBinding().retryGroup.getRoot().setVisibility(View.GONE);
                                View view;
                                String message;
                                if (result instanceof Success) {
                                    Success<List<SimpleUser>> success = (Success) result;
                                    if (!success.getData().isEmpty()) {
                                        ListAdapter listAdapter = requireAdapter();
                                        Iterable iterable = success.getData();
                                        // Each user becomes an AudienceItem with false as its
                                        // second argument, in the order received; capacity is the
                                        // collection size, or 10 if the iterable is not a
                                        // collection.
                                        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                        for (SimpleUser user : (Iterable<SimpleUser>) iterable) {
                                            list.add(new AudienceItem(user, false));
                                        }
                                        listAdapter.submitList(list);
                                        // Returning here leaves both notices hidden while the list
                                        // is shown.
                                        return;
                                    }
                                    // An empty list is submitted so rows from an earlier result do
                                    // not stay on screen under the empty notice.
                                    requireAdapter().submitList(CollectionsKt.emptyList());
                                    view = requireBinding().emptyGroup.getRoot();
                                    message = "binding.emptyGroup.root";
                                } else {
                                    // Any result that is not a Success shows the retry group and
                                    // leaves the list unchanged.
                                    view = requireBinding().retryGroup.getRoot();
                                    message = "binding.retryGroup.root";
                                }
                                Intrinsics.checkNotNullExpressionValue(view, message);
                                view.setVisibility(View.VISIBLE);
                            }

                            /**
                             * Bridge for the untyped Function1 call: casts to Result, handles it
                             * and returns Unit.
                             */
                            @Override
                            public Object invoke(Object o) {
                                onResult((Result) o);
                                return Unit.INSTANCE;
                            }
                        }
                        // Each onViewCreated reaches here once, so a recreated view starts a fresh
                        // subscription with the new view's lifecycle owner.
                        EmojiImageBinder.bindToLifecycle(observable, viewLifecycleOwner, new AudienceResultHandler());
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // No source: hide the progress bar and show the retry group, again throwing if binding is
        // unset.
        DialogLiveRoomAudienceListBinding progressBinding = this.binding;
        if (progressBinding != null) {
            ProgressBar progressBar = progressBinding.progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
            progressBar.setVisibility(View.GONE);
            DialogLiveRoomAudienceListBinding retryBinding = this.binding;
            if (retryBinding != null) {
                View retryRoot = retryBinding.retryGroup.getRoot();
                Intrinsics.checkNotNullExpressionValue(retryRoot, "binding.retryGroup.root");
                retryRoot.setVisibility(View.VISIBLE);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setBroadcasters(Set<String> set) {
        // Stores the caller's set itself, so later changes to it are seen on the next emission.
        Intrinsics.checkNotNullParameter(set, "broadcaster");
        this.broadcasters = set;
    }

    public final void bindUserSource(Observable<List<String>> observable) {
        Intrinsics.checkNotNullParameter(observable, "observable");
        // Replaces any earlier source. flatMap starts a lookup for every emitted id list and
        // merges the results without cancelling older lookups, so users from an older list can
        // arrive after those from a newer one.
        this.usersSource = observable.flatMap(new Function() {
            public final ObservableSource<? extends List<SimpleUser>> apply(List<String> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Skips visitors and broadcasters, then loads at most 512 users
                List<String> filtered = new ArrayList<>();
                // Id order is kept and duplicates are not removed.
                for (String userId : it) {
                    boolean keep = false;
                    // Case-sensitive prefix test: "visitor_7" is dropped, "Visitor7" is kept.
                    if (!StringsKt.startsWith(userId, "visitor", false)) {
                        Set set = AudienceListFragment.this.broadcasters;
                        if (set == null || !set.contains(userId)) {
                            keep = true;
                        }
                    }
                    if (keep) {
                        filtered.add(userId);
                    }
                }
                // Keeps the first 512 in their original order; for 600 kept ids the last 88 are
                // not loaded, and shorter lists pass whole.
                List list = CollectionsKt.take(filtered, 512);
                return SimpleUserManager.INSTANCE.getUsers(list);
            }

            // Bridge for RxJava's untyped apply.
            @Override
            public Object apply(Object o) {
                return apply((List) o);
            }
        });
    }

    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        // Resized after super so the new orientation in the resources decides the layout.
        updateDialogSize();
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached to the container here; the fragment returns the root for the framework to
        // attach.
        DialogLiveRoomAudienceListBinding inflated = DialogLiveRoomAudienceListBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DialogLiveRoomAudienceLi…flater, container, false)");
        this.binding = inflated;
        // inflated was already checked for null above, so this branch is always taken.
        if (inflated != null) {
            return inflated.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is emptied after the base class destroys the view.
        clearCache();
    }

    public void onStart() {
        super.onStart();
        // Sized after super.onStart, when the dialog window is expected to exist; updateDialogSize
        // skips if it does not.
        updateDialogSize();
    }

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        DialogLiveRoomAudienceListBinding viewBinding = this.binding;
        if (viewBinding != null) {
            RecyclerView recyclerView = viewBinding.recyclerView;
            // A fresh adapter per view, built from the single delegate map.
            this.audienceAdapter = new MultiTypeAdapter(createItemDelegates(), null, 2, null);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "it");
            // Vertical linear list using the fragment's context.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            MultiTypeAdapter adapter = this.audienceAdapter;
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
                // With no source bound, dismiss() runs and nothing is observed.
                if (this.usersSource == null) {
                    dismiss();
                    return;
                } else {
                    observeAudience();
                    return;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
