package unnamed;

import org.lorbelix.ui.widget.editor.LiveCommentEditorFragment;

/**
 * Collects editor settings. toObservable later hands this builder to a LiveCommentEditorFragment.
 */
public final class LiveCommentEditorBuilder<T> {

      public gi3<String, hh3<T>> action;
      public boolean enabled;
      public String hint;
      public Object payload;
      public vp3<dn3> listener;
      public String initialText;
      public int priority;
      public final ve fragmentManager;

      public final gi3<String, hh3<T>> getAction() {
         return this.action;
      }

      public final void setAction(gi3<String, hh3<T>> action) {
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


      public final vp3<dn3> getListener() {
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
       * Only the listener is checked with er3.e; the other setters accept any value, including
       * null.
       */
      public final LiveCommentEditorBuilder<T> setListener(vp3<dn3> listener) {
         er3.e(listener, "listener");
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
      public final hh3<T> toObservable() {
         hh3<T> observable = hh3.m(new jh3() {

            @Override
            public final void subscribe(ih3 emitter) {
               er3.e(emitter, "emitter");
               LiveCommentEditorFragment fragment = new LiveCommentEditorFragment<>();
               fragment.setListener(emitter);
               fragment.setConfig(LiveCommentEditorBuilder.this);
               // The payload is read when subscribe runs, so a payload changed after toObservable
               // still reaches the fragment.
               fragment.setTag(LiveCommentEditorBuilder.this.getPayload());
               // Passes the manager given at construction together with the fixed tag
               // "content_editor".
               fragment.S(LiveCommentEditorBuilder.getFragmentManager(LiveCommentEditorBuilder.this), "content_editor");
            }
         });
         er3.d(observable, "Observable.create { emit\u2026nt_editor\")\n      }\n    }");
         return observable;
      }

      public LiveCommentEditorBuilder(ve fragmentManager) {
         er3.e(fragmentManager, "fragmentManager");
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
         public final <T> LiveCommentEditorBuilder<T> create(ve fragmentManager, gi3<String, hh3<T>> action) {
            er3.e(fragmentManager, "fragmentManager");
            er3.e(action, "action");
            LiveCommentEditorBuilder<T> builder = new LiveCommentEditorBuilder<>(fragmentManager);
            builder.setAction(action);
            return builder;
         }

         public Companion() {}

         public Companion(yq3 marker) {
            this();
         }

      }


      public static final ve getFragmentManager(LiveCommentEditorBuilder builder) {
         return builder.fragmentManager;
      }

      public static final LiveCommentEditorBuilder.Companion Companion = new LiveCommentEditorBuilder.Companion(null);
}
