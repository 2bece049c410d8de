package org.lorbelix.ui.live;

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

import unnamed.bi4;
import unnamed.dd4;
import unnamed.dn3;
import unnamed.do3;
import unnamed.ed4;
import unnamed.eg4;
import unnamed.er3;
import unnamed.fr3;
import unnamed.gi3;
import unnamed.gq3;
import unnamed.hh3;
import unnamed.id4;
import unnamed.ig;
import unnamed.kh3;
import unnamed.DialogLiveRoomAudienceListBinding;
import unnamed.on3;
import unnamed.pd4;
import unnamed.ut3;
import unnamed.v24;
import unnamed.vn3;
import unnamed.w24;
import unnamed.wi;
import unnamed.zm3;

/**
 * Bottom sheet that lists audience users. Call setBroadcasters and bindUserSource before the view
 * is created: onViewCreated reads usersSource only once.
 */
public final class AudienceListFragment extends BottomSheetFragment {
    public ed4 audienceAdapter;
    public Set<String> broadcasters;
    public DialogLiveRoomAudienceListBinding binding;
    public HashMap viewCache3;
    public hh3<List<SimpleUser>> usersSource;

    /**
     * The adapter exists only after onViewCreated; calling this earlier fails.
     */
    public static final ed4 requireAdapter(AudienceListFragment fragment) {
        ed4 adapter = fragment.audienceAdapter;
        if (adapter == null) {
            er3.q("adapter");
            throw null;
        }
        return adapter;
    }

    public static final DialogLiveRoomAudienceListBinding requireBinding(AudienceListFragment fragment) {
        DialogLiveRoomAudienceListBinding viewBinding = fragment.binding;
        if (viewBinding == null) {
            er3.q("binding");
            throw null;
        }
        return viewBinding;
    }

    public static final Set getBroadcasters(AudienceListFragment fragment) {
        return fragment.broadcasters;
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache3;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Registers a single row delegate under the key that the delegate itself reports.
     */
    public final Map<Class<? extends Object>, dd4<Object, RecyclerView.d0>> createItemDelegates() {
        dd4<eg4, id4> delegate = new pd4();
        return do3.c(zm3.a(delegate.g(), delegate));
    }

    /**
     * Sizes the dialog window, and does nothing while there is no dialog or window. In portrait it
     * uses full width (-1 is MATCH_PARENT), half the screen height and gravity 80 (BOTTOM). In
     * landscape it uses half the width, full height and gravity 8388613 (END). For example, a
     * 1080x2340 portrait display gives a height of 1170; odd sizes round down through the int
     * cast.
     */
    public final void updateDialogSize() {
        Dialog dialog = H();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Point point = new Point();
                er3.d(window, "it");
                WindowManager windowManager = window.getWindowManager();
                er3.d(windowManager, "it.windowManager");
                Display defaultDisplay = windowManager.getDefaultDisplay();
                er3.d(defaultDisplay, "it.windowManager.defaultDisplay");
                defaultDisplay.getSize(point);
                Resources resources = getResources();
                er3.d(resources, "resources");
                int i = 80;
                // Orientation 1 is ORIENTATION_PORTRAIT. Any other value, including undefined,
                // takes the landscape branch.
                if (resources.getConfiguration().orientation == 1) {
                    window.setLayout(-1, (int) (point.y * 0.5));
                } else {
                    window.setLayout((int) (point.x * 0.5), -1);
                    i = 8388613;
                }
                window.setGravity(i);
            }
        }
    }

    /**
     * With no source bound, only the retry group is shown. Otherwise progress is shown and the
     * retry and empty groups are hidden before subscribing. The subscription is tied to the view
     * lifecycle owner, not to the fragment.
     */
    public final void observeAudience() {
        hh3<List<SimpleUser>> observable = this.usersSource;
        if (observable != null) {
            DialogLiveRoomAudienceListBinding progressBinding = this.binding;
            if (progressBinding != null) {
                ProgressBar progressBar = progressBinding.progressBar;
                er3.d(progressBar, "binding.progressBar");
                progressBar.setVisibility(0);
                DialogLiveRoomAudienceListBinding retryBinding = this.binding;
                if (retryBinding != null) {
                    View retryRoot = retryBinding.retryGroup.getRoot();
                    er3.d(retryRoot, "binding.retryGroup.root");
                    retryRoot.setVisibility(8);
                    DialogLiveRoomAudienceListBinding emptyBinding = this.binding;
                    if (emptyBinding != null) {
                        View emptyRoot = emptyBinding.emptyGroup.getRoot();
                        er3.d(emptyRoot, "binding.emptyGroup.root");
                        emptyRoot.setVisibility(8);
                        hh3 wrapped = bi4.c(observable);
                        ig viewLifecycleOwner = getViewLifecycleOwner();
                        er3.d(viewLifecycleOwner, "viewLifecycleOwner");

                        // Shows the loaded users, or the empty or retry group
                        final class AudienceResultHandler extends fr3 implements gq3 {
                            AudienceResultHandler() {
                                super(1);
                            }

                            /**
                             * Every result hides the progress bar. A non-empty success replaces
                             * the list, an empty success shows the empty group, and any other
                             * result type shows the retry group.
                             */
                            public final void onResult(v24<List<SimpleUser>> result) {
                                er3.e(result, "r");
                                ProgressBar loadingBar = requireBinding(AudienceListFragment.this).progressBar;
                                er3.d(loadingBar, "binding.progressBar");
                                loadingBar.setVisibility(8);
                                View view;
                                String message;
                                if (result instanceof w24) {
                                    w24<List<SimpleUser>> success = (w24) result;
                                    if (!success.a().isEmpty()) {
                                        wi listAdapter = requireAdapter(AudienceListFragment.this);
                                        Iterable iterable = success.a();
                                        ArrayList list = new ArrayList<>(on3.p(iterable, 10));
                                        for (SimpleUser user : (Iterable<SimpleUser>) iterable) {
                                            list.add(new eg4(user, false));
                                        }
                                        listAdapter.J(list);
                                        return;
                                    }
                                    view = requireBinding(AudienceListFragment.this).emptyGroup.getRoot();
                                    message = "binding.emptyGroup.root";
                                } else {
                                    view = requireBinding(AudienceListFragment.this).retryGroup.getRoot();
                                    message = "binding.retryGroup.root";
                                }
                                er3.d(view, message);
                                view.setVisibility(0);
                            }

                            @Override
                            public Object invoke(Object o) {
                                onResult((v24) o);
                                return dn3.a;
                            }
                        }
                        bi4.l(wrapped, viewLifecycleOwner, new AudienceResultHandler());
                        return;
                    }
                    er3.q("binding");
                    throw null;
                }
                er3.q("binding");
                throw null;
            }
            er3.q("binding");
            throw null;
        }
        DialogLiveRoomAudienceListBinding progressBinding = this.binding;
        if (progressBinding != null) {
            ProgressBar progressBar = progressBinding.progressBar;
            er3.d(progressBar, "binding.progressBar");
            progressBar.setVisibility(8);
            DialogLiveRoomAudienceListBinding retryBinding = this.binding;
            if (retryBinding != null) {
                View retryRoot = retryBinding.retryGroup.getRoot();
                er3.d(retryRoot, "binding.retryGroup.root");
                retryRoot.setVisibility(0);
                return;
            }
            er3.q("binding");
            throw null;
        }
        er3.q("binding");
        throw null;
    }

    /**
     * Replaces the set that the filter in bindUserSource reads each time a list is emitted. A call
     * made after binding still affects later emissions.
     */
    public final void setBroadcasters(Set<String> set) {
        er3.e(set, "broadcaster");
        this.broadcasters = set;
    }

    public final void bindUserSource(hh3<List<String>> observable) {
        er3.e(observable, "observable");
        // Every emitted list of ids is mapped to a user lookup through SimpleUserManager.
        this.usersSource = observable.q(new gi3() {
            public final kh3<? extends List<SimpleUser>> apply(List<String> it) {
                er3.e(it, "it");
                // Skips visitors and broadcasters, then loads at most 512 users
                List<String> filtered = new ArrayList<>();
                for (String userId : it) {
                    boolean keep = false;
                    if (!ut3.D(userId, "visitor", false, 2, null)) {
                        Set set = getBroadcasters(AudienceListFragment.this);
                        // A null broadcaster set removes nothing here, so only visitors are
                        // dropped.
                        if (set == null || !set.contains(userId)) {
                            keep = true;
                        }
                    }
                    if (keep) {
                        filtered.add(userId);
                    }
                }
                // The 512 cap applies after filtering, so visitors and broadcasters do not count
                // toward it.
                List list = vn3.U(filtered, 512);
                return SimpleUserManager.INSTANCE.getUsers(list);
            }

            @Override
            public Object apply(Object o) {
                return apply((List) o);
            }
        });
    }

    public void onConfigurationChanged(Configuration configuration) {
        er3.e(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        updateDialogSize();
    }

    /**
     * The binding is kept in a field for onViewCreated and for the result handler, which read it
     * later.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        er3.e(layoutInflater, "inflater");
        DialogLiveRoomAudienceListBinding inflated = DialogLiveRoomAudienceListBinding.inflate(layoutInflater, viewGroup, false);
        er3.d(inflated, "DialogLiveRoomAudienceLi…flater, container, false)");
        this.binding = inflated;
        if (inflated != null) {
            return inflated.getRoot();
        }
        er3.q("binding");
        throw null;
    }

    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    /**
     * Resized on every start and configuration change, so the sheet follows rotation.
     */
    public void onStart() {
        super.onStart();
        updateDialogSize();
    }

    public void onViewCreated(View view, Bundle bundle) {
        er3.e(view, "view");
        super.onViewCreated(view, bundle);
        DialogLiveRoomAudienceListBinding viewBinding = this.binding;
        if (viewBinding != null) {
            RecyclerView recyclerView = viewBinding.recyclerView;
            // The adapter is created before it is attached, because observeAudience and the result
            // handler both require it.
            this.audienceAdapter = new ed4(createItemDelegates(), null, 2, null);
            er3.d(recyclerView, "it");
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            ed4 adapter = this.audienceAdapter;
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
                // With no source bound, E() runs and nothing is observed.
                if (this.usersSource == null) {
                    E();
                    return;
                } else {
                    observeAudience();
                    return;
                }
            } else {
                er3.q("adapter");
                throw null;
            }
        } else {
            er3.q("binding");
            throw null;
        }
    }
}
