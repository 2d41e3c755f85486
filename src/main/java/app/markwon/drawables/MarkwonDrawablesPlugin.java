/*
 * Adds asynchronous image loading to Markwon-rendered TextViews. The scheduler is installed
 * through the configuration builder. For each async drawable it is asked to load, the scheduler
 * builds a request from the host's Context, passes it to the loader, and keeps the returned
 * disposable in a map keyed by that drawable so a later cancel can dispose it. After setText, span
 * callbacks are re-registered only when the text's hash differs from the one stored in a view tag.
 */
package app.markwon.drawables;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import f9.i_2;
import f9.j_2;

import io.noties.markwon.R;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import r9.d_2;
import r9.e_2;
import r9.f_2;

import u.c_2;

import yc.m_2;

public final class MarkwonDrawablesPlugin extends f9.a_2 {
   public final AsyncDrawableScheduler scheduler;

   @Override
   public final void afterSetText(@NonNull TextView view) {
      int lastHashKey = R.id.markwon_drawables_scheduler_last_text_hashcode;
      Integer lastHash = (Integer) view.getTag(lastHashKey);
      int hashCode = view.getText().hashCode();
      // only reschedule when the text actually changed
      if (lastHash == null || lastHash != hashCode) {
         // The hash is stored before the spans are examined, so text without spans is still
         // remembered and is not checked again.
         view.setTag(lastHashKey, hashCode);
         f_2[] spans = e_2.a(view);
         if (spans != null && spans.length > 0) {
            int schedulerKey = R.id.markwon_drawables_scheduler;
            // The scheduler tag marks that the listener is already attached, so each view gets
            // exactly one listener however often its text changes.
            if (view.getTag(schedulerKey) == null) {
               d_2 listener = new d_2(view);
               view.addOnAttachStateChangeListener(listener);
               view.setTag(schedulerKey, listener);
            }

            e_2.b invalidator = new e_2.b(view);
            for (f_2 span : spans) {
               r9.a_2 asyncDrawable = span.b;
               asyncDrawable.d(new e_2.a_2(view, invalidator, asyncDrawable.getBounds()));
            }
         }
      }
   }

   public MarkwonDrawablesPlugin(@NonNull DrawableHost host, @NonNull j.e_2 cache) {
      this.scheduler = new AsyncDrawableScheduler(host, cache);
   }

   @Override
   public final void beforeSetText(@NonNull TextView view, @NonNull Spanned spanned) {
      e_2.b(view);
   }

   @Override
   public final void configureConfiguration(@NonNull f9.f_2.a_2 builder) {
      builder.b = this.scheduler;
   }

   @Override
   public final void configureSpansFactory(@NonNull i_2.a_2 builder) {
      r9.i_2 factory = new r9.i_2();
      ((j_2.a_2) builder).b(m_2.class, factory);
   }

   public static final class AsyncDrawableScheduler extends r9.b {
      /**
       * The map holds disposables for pending loads, keyed by async drawable. An entry means b can
       * still cancel that load.
       */
      public final HashMap cache;
      public final DrawableHost host;
      public final j.e_2 loader;

      @Override
      @Nullable
      public final void e() {
      }

      @Override
      public final void d(@NonNull r9.a_2 asyncDrawable) {
         DrawableCallback callback = new DrawableCallback(asyncDrawable, new AtomicBoolean(false));
         // The host must be a ContextHolder; any other DrawableHost fails here with a
         // ClassCastException.
         ContextHolder contextHolder = (ContextHolder) host;
         // build a request for the drawable's destination, then attach the callback as its target
         u.f_2.a_2 builder = new u.f_2.a_2(contextHolder.context);
         builder.c = asyncDrawable.a_5;
         u.f_2.a_2 requestBuilder = u.f_2.a(builder.a());
         requestBuilder.d = callback;
         requestBuilder.M = null;
         requestBuilder.N = null;
         requestBuilder.O = 0;
         u.f_2 request = requestBuilder.a();
         // The disposable is stored only if the callback's flag is still false after loader.b
         // returns. Because method a sets that flag, a load that completes during loader.b leaves
         // no entry behind.
         c_2 disposable = loader.b(request);
         if (!callback.cancelled.get()) {
            callback.cancelled.set(true);
            this.cache.put(asyncDrawable, disposable);
         }

      }

      public AsyncDrawableScheduler(@NonNull DrawableHost host, @NonNull j.e_2 loader) {
         super();
         this.host = host;
         this.loader = loader;
         this.cache = new HashMap(2);
      }

      @Override
      public final void b(@NonNull r9.a_2 asyncDrawable) {
         // Removing the entry before disposing means a second cancel of the same drawable disposes
         // nothing. A drawable whose callback has already removed its entry is also skipped.
         c_2 disposable = (c_2) this.cache.remove(asyncDrawable);
         if (disposable != null) {
            ((ContextHolder) host).getClass();
            disposable.dispose();
         }

      }

      public final class DrawableCallback implements w.a_2 {
         public final r9.a_2 asyncDrawable;
         public final AtomicBoolean cancelled;

         public DrawableCallback(r9.a_2 asyncDrawable, AtomicBoolean cancelled) {
            this.asyncDrawable = asyncDrawable;
            this.cancelled = cancelled;
         }

         // called on failure, possibly with an error drawable
         @Override
         public final void b(@Nullable Drawable drawable) {
             // Failure output is applied only while the map entry still existed and
             // asyncDrawable.c() is true. r9.b.a is run on the drawable before it is set.
             if (cache.remove(this.asyncDrawable) != null && drawable != null && this.asyncDrawable.c()) {
                r9.b.a(drawable);
                this.asyncDrawable.e(drawable);
             }
         }

         // called with a placeholder drawable
         @Override
         public final void c(@Nullable Drawable drawable) {
            // Unlike b and a, this method neither checks nor removes the map entry, so the load
            // stays cancellable after a placeholder is shown.
            if (drawable != null && this.asyncDrawable.c()) {
               r9.b.a(drawable);
               this.asyncDrawable.e(drawable);
            }

         }

         // called with the loaded drawable
         @Override
         public final void a(@NonNull Drawable drawable) {
             // The result is accepted if the entry was still stored, or if d has not yet stored
             // one. Setting the flag then keeps d from storing a disposable for a load that has
             // already finished.
             if (cache.remove(this.asyncDrawable) != null || !this.cancelled.get()) {
                this.cancelled.set(true);
                if (this.asyncDrawable.c()) {
                  r9.b.a(drawable);
                  this.asyncDrawable.e(drawable);
               }
            }

         }
      }
   }

   public interface DrawableHost {
   }
}
