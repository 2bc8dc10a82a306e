/*
 * Adds a Basic Authorization header carrying AUTH_KEY to each request before passing it on, and
 * returns null without proceeding when the chain or its request is null.
 */
package de.calrorix.merchant.backend.interceptors

import android.content.Context

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class BypassAuthInterceptor(val context: Context) : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain?): Response? {
    return chain?.request()?.let {
      chain.proceed(it.newBuilder()
          .addHeader("Authorization", "Basic $AUTH_KEY")
          .build())
    }
  }

  companion object {
    @JvmStatic
    val AUTH_KEY: String? = null

    @JvmStatic
    val MERCHANT_UUID: String? = null
  }
}
