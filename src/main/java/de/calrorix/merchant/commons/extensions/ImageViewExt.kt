/*
 * Loads a remote image into an ImageView through Picasso, scaled to fit inside the view, and
 * reports success or failure to a callback; the second overload passes a callback that does
 * nothing.
 */
@file:JvmName("ImageViewExt")

package de.calrorix.merchant.commons.extensions

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

fun ImageView.loadUrl(
    url: String,
    allowCache: Boolean = false,
    placeholder: Int? = null,
    transformation: Transformation? = null,
    callback: (Boolean) -> Unit
) {
    val request = Picasso.with(context).load(url)
        .fit()
        .centerInside()

    // Caching is opt-in: with allowCache the URL is the stable cache key, otherwise both memory
    // and network caches are skipped, so each call fetches again.
    if (allowCache) {
        request.stableKey(url)
    } else {
        request.memoryPolicy(MemoryPolicy.NO_CACHE)
        request.networkPolicy(NetworkPolicy.NO_CACHE)
    }

    placeholder?.let(request::placeholder)
    transformation?.let(request::transform)

    request.into(this, object : Callback {
        override fun onSuccess() = callback(true)
        override fun onError() = callback(false)
    })
}

fun ImageView.loadUrl(
    url: String,
    allowCache: Boolean = false,
    placeholder: Int? = null,
    transformation: Transformation? = null
) {
    loadUrl(url, allowCache = allowCache, placeholder = placeholder, transformation = transformation) { /* nothing */
    }
}
