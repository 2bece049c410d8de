/*
 * Shows a live channel's chat messages in a RecyclerView and decides whether to follow new
 * messages or show a tip. The view model comes from the parent fragment's scope, so the parent and
 * this fragment see the same state. onCreateView must run first to set viewModel and binding.
 * onViewCreated then builds the adapter and observes the channel results, the message list and uid
 * updates. scrollOffset, with isScrolling, lets refreshNewMessageTips choose between scrolling to
 * the bottom and revealing newMessageTips. Taps on a sender go through onUserClick to a self,
 * plain or actionable user dialog, and single taps on the list ask a parent ViewCallback to
 * finish.
 */
package org.lorbelix.ui.live;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import org.lorbelix.base.BaseFragment;
import org.lorbelix.persistence.User;

import unnamed.BaseMessage;
import kotlin.jvm.functions.Function2;
import unnamed.ChatUserStore;
import kotlin.collections.CollectionsKt;
import unnamed.FragmentLiveRtmBinding;
import kotlin.jvm.functions.Function1;
import unnamed.EventObserver;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LiveChannelInfo;
import unnamed.LiveChannelViewModel;
import unnamed.MessageListAdapter;
import androidx.lifecycle.Observer;
import unnamed.ChannelResult;
import unnamed.ChannelResults;
import kotlin.Unit;
import unnamed.ViewCallback;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * 实时聊天页面, 消息列表们
 */
public class RtmFragment extends BaseFragment {

    /**
     * Unset until onCreateView. Each access checks it and throws
     * UninitializedPropertyAccessException instead of failing later with a NullPointerException.
     */
    public FragmentLiveRtmBinding binding;
    /**
     * Last LiveChannelInfo from a successful channel result that carried data.
     */
    public LiveChannelInfo channelInfo;
    /**
     * Obtained in onCreateView from the parent fragment's ViewModelProvider, so it is shared with
     * the parent.
     */
    public LiveChannelViewModel viewModel;

    /**
     * Rebuilt in each onViewCreated; scrollToBottom and the message and uid observers read it.
     */
    public MessageListAdapter adapter;

    /**
     * Filled from each successful channel result, "" when the info has no session id.
     * showUserDialog throws if no result has arrived yet.
     */
    public String sessionId;
    /**
     * Owner id from the channel result, "" when unknown. onUserClick compares it with both the
     * tapped user and the current user.
     */
    public String ownerId;

    /**
     * True only while the user drags the list. Settling after a fling or going idle sets it false.
     */
    public boolean isScrolling;
    /**
     * Running sum of vertical scroll deltas since the last reset. Scrolling up from the bottom
     * makes it negative, so readers use its absolute value. It returns to 0 at the bottom and in
     * scrollToBottom.
     */
    public int scrollOffset;
    /**
     * Created in onViewCreated and fed every touch on the message list.
     */
    public GestureDetector gestureDetector;
    public HashMap cachedViews;

    /**
     * Tracks drag state and distance so the tip logic can tell whether the reader is near the
     * newest message.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrollStateChanged(recyclerView, newState);
            isScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive toward the end of the list. After dragging up 300 px the offset is
            // -300, and its absolute value of 300 keeps the tip logic in the far-away branch.
            scrollOffset += dy;
            // Within 200 px of the reset point the newest messages are nearly in view, so the tip
            // is hidden.
            if (getAbsScrollOffset() < 200) {
                FragmentLiveRtmBinding binding = RtmFragment.this.binding;
                if (binding == null) {
                    // The call always throws, so the throw null that follows is never reached; it
                    // only ends the branch for Java's flow analysis.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = binding.newMessageTips;
                Intrinsics.checkNotNull(textView);
                textView.setVisibility(View.GONE);
            }

            // Reached the bottom of the list: reset the tracked offset
            if (!recyclerView.canScrollVertically(1)) {
                scrollOffset = 0;
            }
        }
    };

    /**
     * Runs after each message list change and each non-empty uid refresh. At offset 150 with no
     * drag, the scroll to the bottom waits for the next layout. At offset 450 the tip is shown
     * instead. At offset 150 during a drag nothing happens, so the user's gesture is not
     * interrupted.
     */
    public final void refreshNewMessageTips() {
        // Close to the bottom: follow new messages; otherwise show the "new messages" tip
        if (getAbsScrollOffset() < 200) {
            if (!isScrolling) {
                FragmentLiveRtmBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Waiting for the next global layout lets the new items be laid out first, so
                // getItemCount and the scroll include them.
                ViewTreeObserver vto = binding.messageList.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        FragmentLiveRtmBinding binding = RtmFragment.this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Removing itself first makes the listener fire once; otherwise every
                        // later layout would pull the list back to the bottom.
                        binding.messageList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        scrollToBottom();
                    }
                });
            }
        } else {
            FragmentLiveRtmBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = binding.newMessageTips;
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used for the 200 px threshold, whichever direction the offset went.
     */
    public final int getAbsScrollOffset() {
        return Math.abs(scrollOffset);
    }

    /**
     * A tap on the signed-in user opens the self dialog. Otherwise the actionable dialog opens
     * only when a non-empty current user id exists, the view model accepts peer messages for that
     * id, and the tapped user is not the owner. Every other case opens a plain UserDetailDialog
     * with all flags false and no session.
     */
    public void onUserClick(String userId, BaseMessage message) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(message, "message");
        String currentUser = ChatUserStore.INSTANCE.getCurrentUserId();
        // Stays true for a null or empty current user id, which sends the tap to the plain dialog.
        boolean isEmpty = true;
        DialogFragment fragment;
        String tag;
        if (ChatUserStore.INSTANCE.isCurrentUser(userId)) {
            fragment = UserSelfDetailDialog.Companion.newInstance(userId);
            tag = "user_self_detail";
            fragment.show(getChildFragmentManager(), tag);
            return;
        }

        if (currentUser != null) {
            if (currentUser.length() != 0)
                isEmpty = false;
        }
        if (!isEmpty) {
            if (viewModel.shouldAcceptPeerMessage(currentUser)) {
                if (!Intrinsics.areEqual(ownerId, userId)) {
                    // canMute is true only when the current user is the channel owner.
                    showUserDialog(userId, Intrinsics.areEqual(ChatUserStore.INSTANCE.getCurrentUserId(), ownerId));
                    return;
                }
            }
        }

        fragment = UserDetailDialog.FACTORY.newInstance(userId, false, false, false, null);
        tag = "user_detail";
        fragment.show(getChildFragmentManager(), tag);
    }

    /**
     * Builds the actionable UserDetailDialog and wires two callbacks. Mute changes go to
     * MuteChangeHandler, and kicks go to a KickUserCallback built with the same userId, canMute
     * and account name.
     */
    public final void showUserDialog(String userId, boolean canMute) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        // A null or empty account name makes hasName false, and also makes KickUserCallback skip
        // the kick notice and the name update.
        String userName = viewModel.getAccount(userId);
        UserDetailDialog.Companion factory = UserDetailDialog.FACTORY;
        boolean hasName = !(userName == null || userName.length() == 0);
        String sessionId = this.sessionId;
        if (sessionId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionId");
            throw null;
        }
        UserDetailDialog dialog = factory.newInstance(userId, true, hasName, canMute, sessionId);
        // The LiveData value is null until the view model sets it.
        dialog.setSessionIds(viewModel.getMutedUsers().getValue());
        // Two-argument Kotlin function that the dialog calls with the user and the new mute state.
        final class MuteChangeHandler extends Lambda implements Function2 {
            MuteChangeHandler() {
                super(2);
            }

            void onMuteChanged(User user, boolean muted) {
                Intrinsics.checkNotNullParameter(user, "user");
                // Mute and unmute act on the captured userId, not on the id of the User passed in.
                if (muted) {
                    viewModel.muteUser(userId);
                } else {
                    viewModel.unmuteUser(userId);
                }

                // The mute state is recorded after the mute call. The nickname is stored only when
                // muting, with a null nickname stored as "".
                viewModel.setUserMuted(userId, muted);

                if (muted) {
                    String nickName = user.getNickname();
                    if (nickName == null) {
                        nickName = "";
                    }
                    viewModel.setUserName(userId, nickName);
                }
            }

            @Override
            public Object invoke(Object o, Object b) {
                onMuteChanged((User) o, ((Boolean) b).booleanValue());
                return Unit.INSTANCE;
            }
        }
        dialog.setOnMuteChanged(new MuteChangeHandler());
        dialog.setOnUserAction(new KickUserCallback(dialog, this, userId, canMute, userName));
        dialog.show(getChildFragmentManager(), "user_detail");
    }

    /**
     * Resets scrollOffset first so the tip logic sees the list as at the bottom. With 10 items it
     * jumps to position 9, then scrolls 1000 px more so the end of a tall last item shows. The
     * onScrolled this triggers adds dy, but reaching the end sets the offset back to 0.
     */
    public final void scrollToBottom() {
        scrollOffset = 0;
        FragmentLiveRtmBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = binding.messageList;
        MessageListAdapter adapter = RtmFragment.this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        FragmentLiveRtmBinding scrollBinding = this.binding;
        if (scrollBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        scrollBinding.messageList.scrollBy(0, 1000);
    }

    /**
     * Must run before onViewCreated, because it sets viewModel and binding, which later code reads
     * through checks that throw when unset.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        Fragment fragment = getParentFragment();
        Intrinsics.checkNotNull(fragment);
        // Scoped to the parent fragment, so getParentFragment must not be null; checkNotNull
        // throws otherwise.
        ViewModel viewModel = new ViewModelProvider(fragment, factory).get(LiveChannelViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(parent\u2026ider).get(VM::class.java)");
        this.viewModel = (LiveChannelViewModel) viewModel;
        this.binding = FragmentLiveRtmBinding.inflate(inflater, container, false);
        FragmentLiveRtmBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = binding.messageList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.messageList");
        // Added here and cleared in onDestroyView, so each created view has one listener from this
        // fragment.
        recyclerView.addOnScrollListener(this.scrollListener);

        FragmentLiveRtmBinding listBinding = this.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView messageList = listBinding.messageList;
        Intrinsics.checkNotNullExpressionValue(messageList, "binding.messageList");
        // Without an item animator, changed and refreshed items redraw at once with no change
        // animation.
        messageList.setItemAnimator(null);

        FragmentLiveRtmBinding tipsBinding = this.binding;
        if (tipsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Tapping the tip hides it and jumps to the newest message.
        tipsBinding.newMessageTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FragmentLiveRtmBinding binding = RtmFragment.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = binding.newMessageTips;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.newMessageTips");
                textView.setVisibility(View.GONE);
                scrollToBottom();
            }
        });
        FragmentLiveRtmBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return rootBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Removes the scroll listeners before the view goes away. The binding field is not
        // cleared, so the next onCreateView replaces it.
        FragmentLiveRtmBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.messageList.clearOnScrollListeners();
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter and every observer are tied to getViewLifecycleOwner, so they stop when the
        // view is destroyed and a recreated view registers fresh ones.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Function reference that passes each (userId, message) tap from the adapter to
        // onUserClick on the captured fragment.
        final class UserClickReference extends FunctionReferenceImpl implements Function2 {
            UserClickReference(RtmFragment fragment) {
                super(2, fragment, RtmFragment.class, "onUserClick",
                        "onUserClick(Ljava/lang/String;Lorg/lorbelix/ui/live/message/MessageWrapper;)V", 0);
            }

            public final void handleClick(String userId, BaseMessage message) {
                Intrinsics.checkNotNullParameter(userId, "userId");
                Intrinsics.checkNotNullParameter(message, "message");
                ((RtmFragment) receiver).onUserClick(userId, message);
            }

            @Override
            public Object invoke(Object userId, Object message) {
                handleClick((String) userId, (BaseMessage) message);
                return Unit.INSTANCE;
            }
        }
        adapter = new MessageListAdapter(new UserClickReference(this));
        FragmentLiveRtmBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = binding.messageList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.messageList");
        MessageListAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);

        LiveChannelViewModel vm = this.viewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // On a successful channel result, the ids are stored (empty strings when absent), the info
        // is kept, and the connected observer is rebound. Other results change nothing.
        vm.getChannelResult().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handleChannelInfo((ChannelResult<LiveChannelInfo>) o);
            }

            void handleChannelInfo(ChannelResult<LiveChannelInfo> it) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // A success without data still sets sessionId and ownerId to "", but leaves
                // channelInfo and the connected observer unchanged.
                if (ChannelResults.isSuccess(it)) {
                    LiveChannelInfo info = ChannelResults.getOrNull(it);
                    String newSessionId = info != null ? info.getSessionId() : null;
                    RtmFragment.this.setSessionId(newSessionId == null ? "" : newSessionId);
                    LiveChannelInfo ownerInfo = ChannelResults.getOrNull(it);
                    String id = null;
                    if (ownerInfo != null) {
                        User owner = ownerInfo.getOwner();
                        if (owner != null) {
                            id = owner.getId();
                        }
                    }
                    RtmFragment.this.setOwnerId(id != null ? id : "");
                    LiveChannelInfo newLiveChannel = ChannelResults.getOrNull(it);
                    if (newLiveChannel != null) {
                        RtmFragment.this.channelInfo = newLiveChannel;
                        // Each success that carries data replaces the observer on
                        // getConnected(), which calls onChatConnected on a true value.
                        RtmFragment.this.getViewModel().getConnected().removeObservers(RtmFragment.this.getViewLifecycleOwner());
                        RtmFragment.this.getViewModel().getConnected().observe(RtmFragment.this.getViewLifecycleOwner(), new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean success) {
                                Intrinsics.checkNotNullExpressionValue(success, "success");
                                // Only a true value acts, and only when the parent fragment
                                // implements ViewCallback.
                                if (success) {
                                    Fragment fragment = getParentFragment();
                                    ViewCallback callback = (ViewCallback) (!(fragment instanceof ViewCallback) ? null : fragment);
                                    if (callback != null) {
                                        callback.onChatConnected();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

        vm = this.viewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Each new message list replaces the adapter's items, then the tip logic chooses between
        // following the list and showing the tip.
        vm.getMessages().observe(getViewLifecycleOwner(), new Observer<List<? extends BaseMessage>>() {
            @Override
            public void onChanged(List<? extends BaseMessage> it) {
                MessageListAdapter adapter = RtmFragment.this.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(it, "it");
                adapter.updateItems(it);
                refreshNewMessageTips();
            }
        });

        vm = this.viewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Refreshes the adapter items for the uids carried by each update event.
        final class UidUpdateHandler extends Lambda implements Function1 {
            UidUpdateHandler() {
                super(1);
            }

            void handleUids(List<Integer> ids) {
                Intrinsics.checkNotNullParameter(ids, "ids");
                // An empty list does nothing. Duplicates are removed so each uid refreshes once;
                // for example, [3, 5, 3] refreshes 3 and then 5.
                if (!ids.isEmpty()) {
                    for (int uid : CollectionsKt.distinct(ids)) {
                        RtmFragment.this.adapter.refreshItem(uid);
                    }
                    refreshNewMessageTips();
                }
            }

            @Override
            public Object invoke(Object ids) {
                handleUids((List<Integer>) ids);
                return Unit.INSTANCE;
            }
        }
        vm.getUidUpdates().observe(getViewLifecycleOwner(), new EventObserver<>(new UidUpdateHandler()));
        // A single tap on the list asks the parent ViewCallback, if there is one, to finish.
        // Returning false leaves the tap unconsumed.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Intrinsics.checkNotNullParameter(e, "e");
                Fragment fragment = getParentFragment();
                ViewCallback callback = (ViewCallback) (!(fragment instanceof ViewCallback) ? null : fragment);
                if (callback != null) {
                    callback.onFinish();
                }
                return false;
            }
        });

        FragmentLiveRtmBinding touchBinding = this.binding;
        if (touchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        touchBinding.messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                // Returning false passes every touch on to the RecyclerView, so scrolling and item
                // clicks still work while the detector watches.
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
    }

    @Override
    public void clearCachedViews() {
        HashMap cachedViews = this.cachedViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    /**
     * Throws until onCreateView sets the field. KickUserCallback reaches the view model through
     * this method.
     */
    public final LiveChannelViewModel getViewModel() {
        LiveChannelViewModel vm = this.viewModel;
        if (vm != null) {
            return vm;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Throws until a successful channel result sets the owner id.
     */
    public final String getOwnerId() {
        String id = this.ownerId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ownerId");
            throw null;
        }
        return id;
    }

    public final String getSessionId() {
        String id = this.sessionId;
        if (id != null) {
            return id;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionId");
        throw null;
    }

    /**
     * Null is rejected here, so the channel observer passes "" instead of null.
     */
    public final void setOwnerId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.ownerId = id;
    }

    public final void setSessionId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.sessionId = id;
    }

}
