/*
 * Forwards the incoming request unchanged and returns its response; a null chain or request gives
 * null without calling proceed.
 */
package de.calrorix.merchant.backend.interceptors

import android.content.Context

import de.calrorix.merchant.commons.extensions.getClientId

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class RestInterceptor(val context: Context) : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain?): Response? {
    return chain?.request()?.let { request ->
      val response = chain.proceed(request)

      request.newBuilder().let {
        it.addHeader("client_id", context.getClientId())
        it.build()
      }

      response
    }
  }
}
