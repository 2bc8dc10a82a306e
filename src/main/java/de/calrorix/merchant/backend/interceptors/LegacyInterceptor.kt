/*
 * Decorates each outgoing request with the headers the legacy backend expects: the API version, a
 * client id built from the package name and device class, the app version, the selected merchant's
 * slug, and a Bearer access token. Preferences and token storage are created once per interceptor.
 * The merchant and token are read again on every request, so a change of either shows up on the
 * next call. A client_secret header is added only when Keys supplies one.
 */
package de.calrorix.merchant.backend.interceptors

import android.content.Context

import com.brivotra.android.libs.commons.util.AndroidUtil
import com.brivotra.api.core.storage.SharedPreferenceLocalStorage
import com.brivotra.api.domain.Merchant

import de.calrorix.merchant.app.Keys
import de.calrorix.merchant.commons.extensions.isTablet
import de.calrorix.merchant.util.ShorePreferences

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LegacyInterceptor(context: Context) : Interceptor {
  private val AUTH_METHOD: String = "Bearer"

  private val preferences = ShorePreferences(context)
  private val localStorage: SharedPreferenceLocalStorage = SharedPreferenceLocalStorage.newBuilder()
      .setDefaultPreferences(context)
      .build()

  private val bundleIdentifier = context.packageName
  /**
   * The device class is fixed when the interceptor is built. For example, a phone build of package
   * a.b gives the client_id "a.b.android:phone".
   */
  private val device: String = if (context.isTablet) "tablet" else "phone"

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain?): Response? {
    return chain?.request()?.let { request ->
      val selectedMerchant: Merchant = preferences.selectedMerchant().get()
      val builder: Request.Builder = request.newBuilder()
          .addHeader("Accept", "application/vnd.calrorix.de; version=4.0")
          .addHeader("client_id", "$bundleIdentifier.android:$device")
          .addHeader("client_bundle_identifier", bundleIdentifier)
          .addHeader("client_version", AndroidUtil.getVersionName())
          .addHeader("service_provider_id", selectedMerchant.slug)
          .addHeader("Authorization", String.format("%s %s", AUTH_METHOD, localStorage.retrieveToken().accessToken))


      // Keys.get() or its backendClientSecret may be null; either case skips the client_secret
      // header and leaves the rest of the request unchanged.
      Keys.get()?.let {
        it.backendClientSecret?.let {
          builder.addHeader("client_secret", it)
        }
      }

      chain.proceed(builder.build())
    }
  }

}
