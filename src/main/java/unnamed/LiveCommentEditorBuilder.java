package unnamed;

import org.lorbelix.ui.widget.editor.LiveCommentEditorFragment;
import androidx.fragment.app.FragmentManager;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Collects editor settings. toObservable later hands this builder to a LiveCommentEditorFragment.
 */
public final class LiveCommentEditorBuilder<T> {

      public Function<String, Observable<T>> action;
      public boolean enabled;
      public String hint;
      public Object payload;
      public Function0<Unit> listener;
      public String initialText;
      public int priority;
      public final FragmentManager fragmentManager;

      public final Function<String, Observable<T>> getAction() {
         return this.action;
      }

      public final void setAction(Function<String, Observable<T>> action) {
         this.action = action;
      }

      public final boolean isEnabled() {
         return this.enabled;
      }

      public final String getHint() {
         return this.hint;
      }

      public final Object getPayload() {
         return this.payload;
      }


      public final Function0<Unit> getListener() {
         return this.listener;
      }


      public final String getInitialText() {
         return this.initialText;
      }


      public final int getPriority() {
         return this.priority;
      }


      public final LiveCommentEditorBuilder<T> setEnabled(boolean enabled) {
         this.enabled = enabled;
         return this;
      }


      /**
       * Only the listener is checked with Intrinsics.checkNotNullParameter; the other setters
       * accept any value, including null.
       */
      public final LiveCommentEditorBuilder<T> setListener(Function0<Unit> listener) {
         Intrinsics.checkNotNullParameter(listener, "listener");
         this.listener = listener;
         return this;
      }


      public final LiveCommentEditorBuilder<T> setInitialText(String initialText) {
         this.initialText = initialText;
         return this;
      }


      public final LiveCommentEditorBuilder<T> setSilent(boolean silent) {
         return this;
      }


      public final LiveCommentEditorBuilder<T> setPriority(int priority) {
         this.priority = priority;
         return this;
      }


      public final LiveCommentEditorBuilder<T> setCancelable(boolean cancelable) {
         return this;
      }


      /**
       * The fragment is built inside subscribe, so each call of it creates and shows a new
       * fragment wired to that emitter.
       */
      public final Observable<T> toObservable() {
         Observable<T> observable = Observable.create(new ObservableOnSubscribe() {

            @Override
            public final void subscribe(ObservableEmitter emitter) {
               Intrinsics.checkNotNullParameter(emitter, "emitter");
               LiveCommentEditorFragment fragment = new LiveCommentEditorFragment<>();
               fragment.setListener(emitter);
               fragment.setConfig(LiveCommentEditorBuilder.this);
               // The payload is read when subscribe runs, so a payload changed after toObservable
               // still reaches the fragment.
               fragment.setTag(LiveCommentEditorBuilder.this.getPayload());
               // Passes the manager given at construction together with the fixed tag
               // "content_editor".
               fragment.show(fragmentManager, "content_editor");
            }
         });
         Intrinsics.checkNotNullExpressionValue(observable, "Observable.create { emit\u2026nt_editor\")\n      }\n    }");
         return observable;
      }

      public LiveCommentEditorBuilder(FragmentManager fragmentManager) {
         Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
         this.fragmentManager = fragmentManager;
         // Priority starts at -1. enabled starts false, and every reference field starts null
         // until set.
         this.priority = -1;
      }

      public static final class Companion {

         /**
          * Builds a builder with only the action set; everything else keeps its constructor
          * defaults.
          */
         public final <T> LiveCommentEditorBuilder<T> create(FragmentManager fragmentManager, Function<String, Observable<T>> action) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(action, "action");
            LiveCommentEditorBuilder<T> builder = new LiveCommentEditorBuilder<>(fragmentManager);
            builder.setAction(action);
            return builder;
         }

         public Companion() {}

         public Companion(DefaultConstructorMarker marker) {
            this();
         }

      }


      public static final LiveCommentEditorBuilder.Companion Companion = new LiveCommentEditorBuilder.Companion(null);
}
