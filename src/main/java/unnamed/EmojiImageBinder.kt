/*
 * Loads live room images through Glide and adapts RxJava streams to the main thread and to Android
 * lifecycles. Every image load uses a 300 ms cross-fade and starts only for a view whose context
 * passes isContextValid. toLiveData keeps its subscription only while the LiveData has active
 * observers. bindToLifecycle keeps its subscription until the owner is destroyed.
 */
@file:JvmName("EmojiImageBinder")

package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

// Image loading, account and thread helpers of the live room and its chat.

private const val CROSS_FADE_DURATION = 300

/**
 * The user id in an RTC or RTM account: the text before the first "_" ("5e59…_2" gives
 * "5e59…"), the whole account when it has none.
 */
fun String.accountToUserId(): String = substringBefore('_')

/** The user id field of a chat signal, percent-decoded. */
fun decodeName(name: String): String = Uri.decode(name)

/** Runs at once on the main thread, else posts to it. */
fun runOnMainThread(block: () -> Unit) {
    ThreadUtil.runOnMainThread { block() }
}

/** Loads an image URL (or resource path) into the view, cropped to a circle when asked. */
@JvmOverloads
fun ImageView.loadImage(url: String?, circle: Boolean = false) {
    // Checked before Glide.with, so no request is made for a missing, finishing or destroyed
    // activity.
    if (!isContextValid(context)) {
        return
    }
    // ImageUrlBuilder.build turns the stored value into what Glide loads; circle picks circleCrop,
    // and both branches get the same cross-fade.
    val request = Glide.with(this).load(ImageUrlBuilder.build(url))
    (if (circle) request.circleCrop() else request).transition(defaultTransition()).into(this)
}

/** Shows an emoji of a category; with a description, the description is the view's text. */
fun bindImage(imageView: ImageView, emojiItem: EmojiItem, hasDescription: Boolean) {
    // Set to null when hasDescription is false, so a reused view keeps no old description.
    imageView.contentDescription = if (hasDescription) emojiItem.description else null
    imageView.loadImage(emojiItem.url)
}

/** False for an activity that is finishing or destroyed. */
fun isContextValid(context: Context?): Boolean {
    if (context == null) {
        return false
    }
    if (context is Activity) {
        return !context.isFinishing && !context.isDestroyed
    }
    return true
}

fun getCrossFadeDuration(): Int = CROSS_FADE_DURATION

fun defaultTransition(): DrawableTransitionOptions =
    DrawableTransitionOptions.withCrossFade(CROSS_FADE_DURATION)

/** Logs a failed emoji load with the emoji's URL and the config's emoji count. */
fun createRequestListener(url: String?, isRetry: Boolean, count: Int): RequestListener<Drawable> =
    object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean,
        ): Boolean {
            Logger.debug("emoji load failed: %s (retry %s, %d emojis)", url ?: "", isRetry, count)
            // Returning false lets Glide carry on with its usual failure handling, such as an
            // error drawable.
            return false
        }

        // Also false, so the target still receives the drawable.
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean = false
    }

/**
 * Only the delivery thread changes; where the upstream work runs stays as it was.
 */
fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/** The values and the error of the observable as load results, while the LiveData is observed. */
fun <T> Observable<T>.toLiveData(): LiveData<LoadResult<T>> {
    // Captured because inside the object expression this refers to the LiveData.
    val source = this
    return object : LiveData<LoadResult<T>>() {
        var disposable: Disposable? = null

        /**
         * Each activation starts a new subscription, so a cold Observable runs its work again.
         */
        override fun onActive() {
            disposable = source.observeOnMain().subscribe(
                { value = LoadSuccess(it) },
                { value = LoadError(it) },
            )
        }

        /**
         * Disposes when the last observer goes inactive; the last value set stays in place.
         */
        override fun onInactive() {
            disposable?.dispose()
        }
    }
}

fun <T> LiveData<T>.observe(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner, Observer { onChanged(it) })
}

/** Delivers the values and the error on the main thread until the owner is destroyed. */
fun <T> Observable<T>.bindToLifecycle(owner: LifecycleOwner, onResult: (Result<T>) -> Unit): Disposable {
    // Subscribes at once, whatever the owner's state, so values arrive even while the owner is
    // stopped.
    val disposable = observeOnMain().subscribe({ onResult(Success(it)) }, { onResult(Result.Error(it)) })
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposable.dispose()
        }
    })
    return disposable
}
