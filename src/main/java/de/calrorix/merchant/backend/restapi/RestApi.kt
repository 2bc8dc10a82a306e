/*
 * Builds Retrofit service instances by pairing one of several OkHttp client builders with one of
 * three Retrofit builders, which differ in converters and call adapter. All client getters except
 * the plain one add RestInterceptor with 20 s connect and 30 s read timeouts, and differ only in
 * the interceptor placed before it. Construction creates the AuthenticationService on the basic
 * client; the auth client then feeds that service into AuthenticationInterceptor, so it only works
 * once init has run. getService takes the base URL from httpUrl, or from the endpoints root when
 * httpUrl is null.
 */
package de.calrorix.merchant.backend.restapi

import android.content.Context

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.github.jasminb.jsonapi.ResourceConverter
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.brivotra.api.core.JsonUtil
import com.brivotra.api.core.ResourceUtil
import com.brivotra.api.core.storage.SharedPreferenceLocalStorage
import com.brivotra.api.factories.DefaultEndpoints
import com.brivotra.api.factories.Endpoints
import com.brivotra.api.services.AuthenticationService
import com.brivotra.api.time.AndroidTimeProvider

import de.calrorix.merchant.backend.BackendUrl
import de.calrorix.merchant.backend.interceptors.AuthenticationInterceptor
import de.calrorix.merchant.backend.interceptors.BypassAuthInterceptor
import de.calrorix.merchant.backend.interceptors.LegacyInterceptor
import de.calrorix.merchant.backend.interceptors.RestInterceptor
import de.calrorix.merchant.commons.BiSingletonHolder

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

@Singleton
class RestApi(val context: Context, val httpUrl: HttpUrl?) {

    /**
     * One instance shared by both JSON:API builders; Retrofit asks converter factories in the
     * order added, so JSON:API gets first chance at each type and Jackson takes what it declines.
     */
    private val resourceConverter: ResourceConverter = ResourceUtil.getResponseConverter()

    // Jackson mapper, created lazily
    private val jacksonMapper: ObjectMapper by lazy {
        // Lazy in form, but the builder initializers below read it during construction; disabling
        // FAIL_ON_EMPTY_BEANS writes property-less objects as empty JSON instead of throwing.
        val jacksonMapper = JsonUtil.getMapper()
        jacksonMapper.configure(
            SerializationFeature.FAIL_ON_EMPTY_BEANS,
            false
        )
        jacksonMapper
    }

    //JSONAPI Converter as base
    val defaultRetrofitBuilder: Retrofit.Builder = Retrofit.Builder()
        .addConverterFactory(JSONAPIConverterFactory(resourceConverter))
        .addConverterFactory(JacksonConverterFactory.create(jacksonMapper))

    //JSONAPI with coroutine call adapter
    val coroutinesRetrofitBuilder: Retrofit.Builder = Retrofit.Builder()
        .addConverterFactory(JSONAPIConverterFactory(resourceConverter))
        .addConverterFactory(JacksonConverterFactory.create(jacksonMapper))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())

    //Gson converter only
    val gsonRetrofitBuilder: Retrofit.Builder = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create())

    //Plain client without timeouts or interceptors
    val simpleOkHttpClient: OkHttpClient.Builder
        get() = OkHttpClient.Builder()

    //Default API-client with timeouts and RestInterceptor, used for the authentication service
    val basicOkHttpClient: OkHttpClient.Builder
        get() {
            // Each read returns a new builder with a new RestInterceptor, so callers may change it
            // without touching other clients.
            val okHttpBuilder = OkHttpClient.Builder()
            okHttpBuilder.connectTimeout(20, TimeUnit.SECONDS)
            okHttpBuilder.readTimeout(30, TimeUnit.SECONDS)
            okHttpBuilder.addInterceptor(RestInterceptor(context))

            return okHttpBuilder
        }

    //Like basic client but with the auth bypass interceptor
    val basicAuthOkHttpClient: OkHttpClient.Builder
        get() {
            // Interceptors run in the order added, so BypassAuthInterceptor sees each request
            // before RestInterceptor.
            val okHttpBuilder = OkHttpClient.Builder()
                .addInterceptor(byPassAuthInterceptor)
                .addInterceptor(RestInterceptor(context))
            okHttpBuilder.connectTimeout(20, TimeUnit.SECONDS)
            okHttpBuilder.readTimeout(30, TimeUnit.SECONDS)

            return okHttpBuilder
        }

    //OKHTTP-Instance to use auth interceptor
    val authOkHttpClient: OkHttpClient.Builder
        get() {
            // Reads authInterceptor, which needs authenticationService; reading this before init
            // has assigned it makes the lateinit access throw.
            val okHttpBuilder = OkHttpClient.Builder()
                .addInterceptor(authInterceptor)
                .addInterceptor(RestInterceptor(context))
            okHttpBuilder.connectTimeout(20, TimeUnit.SECONDS)
            okHttpBuilder.readTimeout(30, TimeUnit.SECONDS)

            return okHttpBuilder
        }

    val legacyOkHttpClient: OkHttpClient.Builder
        get() {
            // LegacyInterceptor is added first, so it runs before RestInterceptor.
            val okHttpBuilder = OkHttpClient.Builder()
                .addInterceptor(LegacyInterceptor(context))
            okHttpBuilder.addInterceptor(RestInterceptor(context))
            okHttpBuilder.connectTimeout(20, TimeUnit.SECONDS)
            okHttpBuilder.readTimeout(30, TimeUnit.SECONDS)

            return okHttpBuilder
        }

    private lateinit var authenticationService: AuthenticationService

    /**
     * Must stay above the init block: initializers run top-down, and getService in init reads
     * endpoints, which would still be null below it.
     */
    private val endpoints: Endpoints = DefaultEndpoints.newBuilder()
        .setRootUrl(BackendUrl.or("https://api.brivotra.com/"))
        .build()

    init {
        authenticationService = getService(
            AuthenticationService::class.java, basicOkHttpClient, defaultRetrofitBuilder
        )
    }

    //Creates a service with the given builders; falls back to the default endpoint when no url is set
    fun <T> getService(
        cls: Class<T>,
        okHttpBuilder: OkHttpClient.Builder,
        retrofitBuilder: Retrofit.Builder
    ): T {
        // client() changes and returns the builder passed in, so a shared builder keeps this
        // client and base URL until the next call replaces them.
        val builder = retrofitBuilder.client(okHttpBuilder.build())

        // A non-null httpUrl overrides the endpoints root for every service this instance creates.
        return builder.baseUrl(
            httpUrl ?: HttpUrl.parse(
                endpoints.rootUrl()
            )
        )
            .build().create(cls)
    }

    private val authInterceptor: AuthenticationInterceptor
        get() = AuthenticationInterceptor.newBuilder()
            .setTimeProvider(AndroidTimeProvider.newBuilder().build())
            .setAuthenticationService(authenticationService)
            .setLocalStorage(
                SharedPreferenceLocalStorage.newBuilder().setDefaultPreferences(context).build()
            )
            .build()

    private val byPassAuthInterceptor: Interceptor
        get() {
            return BypassAuthInterceptor(
                context
            )
        }

    /**
     * Companion holder built from the two-argument constructor reference.
     */
    companion object : BiSingletonHolder<RestApi, Context, HttpUrl>(::RestApi)

}
