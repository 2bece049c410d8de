/*
 * Shows a live-room invite as a fixed-width dialog and lets the user join the inviter's session
 * now or later. Companion.newInstance puts the invite message into the arguments. onViewCreated
 * reads it back, fills the views and observes the view model's join result. On success the result
 * goes to resultCallback and the dialog closes; on error a toast appears. The joinLater flag is
 * shared by the two option buttons, updateJoinOptions and the confirm handler. The window is
 * resized on start and again on every configuration change.
 */
package org.lorbelix.ui.live.invite;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

import org.galrino.gtvapp.R;

import unnamed.DialogLiveRoomHandleInviteBinding;
import unnamed.EmojiImageBinder;
import unnamed.InviteBroadcastMessage;
import unnamed.InviteViewModel;
import unnamed.LiveChannelInfo;
import unnamed.Result;
import unnamed.ResultUtils;
import unnamed.TranscodingLayouts;

public final class InviteHandleDialog extends DialogFragment {
    /**
     * Built in the constructor against this dialog's own ViewModelStore, so the view model lives
     * exactly as long as this fragment.
     */
    public final Lazy viewModelLazy;

    /**
     * Assigned in onViewCreated from the arguments. setupViews and updateJoinOptions throw an
     * uninitialized-property exception if they run before that.
     */
    public InviteBroadcastMessage inviteMessage;

    /**
     * Assigned in onCreateView; each later read checks it and throws if it is still unset.
     */
    public DialogLiveRoomHandleInviteBinding binding;

    /**
     * The constructor sets this to true, so the dialog opens with "join later" selected. The
     * confirm handler reads it to decide between dismissing and joining.
     */
    public boolean joinLater;

    public HashMap viewCache;

    public static final Companion companion = new Companion();

    /**
     * Receives the joined channel info when the view model reports a success with data. When null,
     * a success only dismisses the dialog.
     */
    public Function1<? super LiveChannelInfo, Unit> resultCallback;

    /**
     * Invoked only when confirm is pressed with "join now" selected, and its value is passed to
     * join. When it is null, join receives null.
     */
    public Function0<LiveChannelInfo> contentSupplier;

    /**
     * Does nothing when the map was never created.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public final Function1<LiveChannelInfo, Unit> getResultCallback() {
        return (Function1<LiveChannelInfo, Unit>) this.resultCallback;
    }

    public final Function0<LiveChannelInfo> getContentSupplier() {
        return this.contentSupplier;
    }

    public final InviteViewModel getInviteViewModel() {
        // The first call creates the view model through the lazy; later calls return the same
        // instance.
        return (InviteViewModel)this.viewModelLazy.getValue();
    }

    public final void setResultCallback(Function1<? super LiveChannelInfo, Unit> callback) {
        this.resultCallback = callback;
    }

    public final void setContentSupplier(Function0<LiveChannelInfo> supplier) {
        this.contentSupplier = supplier;
    }

    /**
     * Sets the window width to match the orientation, with a wrap-content height and centered
     * gravity. This does nothing while the dialog or its window is absent.
     */
    public final void adjustDialogSize() {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Point size = new Point();
                WindowManager windowManager = window.getWindowManager();
                Intrinsics.checkNotNullExpressionValue(windowManager, "it.windowManager");
                Display display = windowManager.getDefaultDisplay();
                Intrinsics.checkNotNullExpressionValue(display, "it.windowManager.defaultDisplay");
                display.getSize(size);
                Resources resources = this.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                // Square or undefined orientations take the landscape branch.
                boolean portrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                int width;
                // Portrait scales the width from a 375-wide design; landscape takes half the screen
                if (portrait) {
                    // For a 1080-pixel-wide portrait screen this gives 1080 * 300 / 375 = 864
                    // pixels. The float result is truncated toward zero by the int cast.
                    width = (int)((float)size.x * 300.0F / 375.0F);
                } else {
                    // For a 2340-pixel-wide landscape screen this gives 1170 pixels.
                    width = (int)((float)size.x * 0.5);
                }

                // The height wraps its content, so the dialog grows with the text and buttons
                // instead of filling the screen.
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.CENTER);
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Orientation decides the width formula, so the size must be recomputed whenever the
        // configuration changes.
        this.adjustDialogSize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the title. The style resource supplies the transparent background.
        this.setStyle(STYLE_NO_TITLE, R.style.TransparentBackgroundDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart, so the first resize takes effect here.
        this.adjustDialogSize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to the container, because the dialog fragment installs the returned root
        // view itself.
        DialogLiveRoomHandleInviteBinding inflated = DialogLiveRoomHandleInviteBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DialogLiveRoomHandleInvi…flater, container, false)");
        this.binding = inflated;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        DialogLiveRoomHandleInviteBinding currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // Ties the layout's data bindings to the view lifecycle, so bound LiveData stops updating
        // views once the view is destroyed.
        currentBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // The layout reads the view model directly through this binding variable.
        currentBinding.setViewModel(this.getInviteViewModel());
        currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return currentBinding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Back presses cannot close the dialog, and the next call blocks outside taps. It closes
        // only through the close button, confirm with "join later", a successful result or a
        // missing message.
        this.setCancelable(false);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }

        Bundle arguments = this.getArguments();
        InviteBroadcastMessage parcelable = null;
        if (arguments != null) {
            // A missing arguments bundle or a missing key leaves this null.
            parcelable = (InviteBroadcastMessage) arguments.getParcelable("INVITE_MSG");
        }

        InviteBroadcastMessage message;
        // instanceof is also false for null, so a missing message goes to the final dismiss.
        if (parcelable instanceof InviteBroadcastMessage) {
            message = parcelable;
        } else {
            message = null;
        }

        if (message != null) {
            this.inviteMessage = message;
            this.setupViews();
            // When restored from saved state, the views are still set up but the dialog dismisses
            // itself at once instead of observing the result again.
            if (savedInstanceState != null) {
                this.dismiss();
            } else {
                // The observer uses the fragment itself as its lifecycle owner, not the view
                // lifecycle owner, so it stays registered until the fragment is destroyed.
                this.getInviteViewModel().getResult().observe(this, new Observer() {
                    public final void accept(Result<LiveChannelInfo> it) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        // A success that carries null data is not an Error either, so it falls
                        // through both branches and nothing happens.
                        if (ResultUtils.isSuccess(it) && ResultUtils.getData(it) != null) {
                            Function1<LiveChannelInfo, Unit> callback = InviteHandleDialog.this.getResultCallback();
                            if (callback != null) {
                                Object data = ResultUtils.getData(it);
                                Intrinsics.checkNotNull(data);
                                ((Function1)callback).invoke(data);
                            }

                            // Dismisses whether or not a callback was set.
                            InviteHandleDialog.this.dismiss();
                        } else if (it instanceof Result.Error) {
                            // The message resource is chosen from the error's throwable. The
                            // dialog stays open, so the user can confirm again.
                            Toast.makeText(InviteHandleDialog.this.getContext(), TranscodingLayouts.INSTANCE.getJoinErrorResId(((Result.Error) it).getThrowable()), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onChanged(Object value) {
                        accept((Result<LiveChannelInfo>) value);
                    }
                });
            }
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    /**
     * Needs binding and inviteMessage to be set first; onViewCreated assigns the message just
     * before calling this. It wires the four click handlers, fills the avatar and invite text,
     * then syncs the option UI with joinLater.
     */
    public final void setupViews() {
        DialogLiveRoomHandleInviteBinding currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                InviteHandleDialog.this.dismiss();
            }
        });
        currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ImageView avatarView = currentBinding.avatar;
        Intrinsics.checkNotNullExpressionValue(avatarView, "binding.avatar");
        InviteBroadcastMessage message = this.inviteMessage;
        if (this.inviteMessage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inviteMessage");
        }

        // The avatar is loaded from the message's head picture.
        EmojiImageBinder.loadImage(avatarView, message.getHeadPic());
        currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        TextView descView = currentBinding.inviteDesc;
        Intrinsics.checkNotNullExpressionValue(descView, "binding.inviteDesc");
        Object[] formatArgs = new Object[1];
        message = this.inviteMessage;
        if (this.inviteMessage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inviteMessage");
        }

        formatArgs[0] = message.getNickname();
        // The inviter's nickname is the single format argument of the invite description.
        descView.setText(this.getString(R.string.invite_desc_message, formatArgs));
        currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.btnJoinLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // The option buttons only change local state and refresh the UI. Nothing is sent
                // until confirm is pressed.
                InviteHandleDialog.this.joinLater = true;
                InviteHandleDialog.this.updateJoinOptions();
            }
        });
        currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.btnJoinNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                InviteHandleDialog.this.joinLater = false;
                InviteHandleDialog.this.updateJoinOptions();
            }
        });
        currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        currentBinding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // Confirming "join later" just closes the dialog without contacting the view
                // model.
                if (InviteHandleDialog.this.joinLater) {
                    InviteHandleDialog.this.dismiss();
                } else {
                    InviteViewModel viewModel = InviteHandleDialog.this.getInviteViewModel();
                    InviteBroadcastMessage message = InviteHandleDialog.this.inviteMessage;
                    if (message == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("inviteMessage");
                    }
                    String sessionId = message.getSessionId();
                    Function0<LiveChannelInfo> supplier = InviteHandleDialog.this.getContentSupplier();
                    // The join outcome is not returned here; it arrives through the result
                    // LiveData observed in onViewCreated.
                    viewModel.join(sessionId, supplier != null ? supplier.invoke() : null);
                }

            }
        });
        // Applies the initial joinLater value, which is true from the constructor, before any user
        // input.
        this.updateJoinOptions();
    }

    /**
     * Mirrors joinLater onto both option buttons. The chosen option gets the start-side checked
     * icon, the other option's icon is cleared, and the hint text is set. Only the join-now hint
     * includes the inviter's nickname.
     */
    public final void updateJoinOptions() {
        DialogLiveRoomHandleInviteBinding currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        FrameLayout laterButton = currentBinding.btnJoinLater;
        Intrinsics.checkNotNullExpressionValue(laterButton, "binding.btnJoinLater");
        laterButton.setSelected(this.joinLater);
        currentBinding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        FrameLayout nowButton = currentBinding.btnJoinNow;
        Intrinsics.checkNotNullExpressionValue(nowButton, "binding.btnJoinNow");
        // XOR with true negates the flag, so exactly one of the two buttons is selected at a time.
        nowButton.setSelected(this.joinLater ^ true);
        if (this.joinLater) {
            currentBinding = this.binding;
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            // The zeros mean no drawable at the top, end and bottom positions.
            currentBinding.joinLaterIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_invite_live_checked, 0, 0, 0);
            currentBinding = this.binding;
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.joinNowIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            currentBinding = this.binding;
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.checkDesc.setText(R.string.invite_join_later_hint);
        } else {
            currentBinding = this.binding;
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.joinNowIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_invite_live_checked, 0, 0, 0);
            currentBinding = this.binding;
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            currentBinding.joinLaterIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            currentBinding = this.binding;
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            TextView descView = currentBinding.checkDesc;
            Intrinsics.checkNotNullExpressionValue(descView, "binding.checkDesc");
            Object[] formatArgs = new Object[1];
            InviteBroadcastMessage message = this.inviteMessage;
            if (this.inviteMessage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("inviteMessage");
            }

            formatArgs[0] = message.getNickname();
            descView.setText(this.getString(R.string.invite_join_now_hint, formatArgs));
        }

    }

    public InviteHandleDialog() {
        // The store producer returns this fragment's own store, and the null factory producer
        // means the default view model factory is used.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InviteViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                ViewModelStore store = ((ViewModelStoreOwner)InviteHandleDialog.this).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
                return store;
            }
        }, null);
        // Starts with "join later" selected, which setupViews then shows through
        // updateJoinOptions.
        this.joinLater = true;
    }

    public static final class Companion {
        public final InviteHandleDialog newInstance(InviteBroadcastMessage inviteBroadcastMessage) {
            Intrinsics.checkNotNullParameter(inviteBroadcastMessage, "inviteBroadcastMessage");
            InviteHandleDialog dialog = new InviteHandleDialog();
            Bundle bundle = new Bundle();
            // The key must match the "INVITE_MSG" key read in onViewCreated, otherwise the dialog
            // dismisses itself on creation.
            bundle.putParcelable("INVITE_MSG", inviteBroadcastMessage);
            dialog.setArguments(bundle);
            return dialog;
        }

        public Companion() {
        }
    }
}
