/*
 * Wires the backend networking layer into Dagger. A base HttpUrl feeds a RestApi, which exposes
 * three OkHttpClient builders under names. Each Retrofit service is built by pairing one of those
 * client builders with one of RestApi's Retrofit builders. Managers are bound from their Impl
 * classes to their interfaces, and CustomerRepository sits on top of the coroutine customer
 * service. No provider here carries a scope, so Dagger runs it again for every injection that
 * needs it, including the RestApi behind each service.
 */
package de.calrorix.merchant.di

import android.content.Context

import com.brivotra.api.services.AttachmentsService
import com.brivotra.api.services.BeamerService
import com.brivotra.api.services.CustomerNotesService
import com.brivotra.api.services.CustomerService
import com.brivotra.api.services.FilesService
import com.brivotra.api.services.LegacyCustomerService
import com.brivotra.api.services.ResourcesService
import com.brivotra.api.services.coroutines.AppointmentService
import com.brivotra.api.services.coroutines.BookableRangesService
import com.brivotra.api.services.coroutines.ClosingTimesService
import com.brivotra.api.services.coroutines.CustomerCoroutinesService

import dagger.Module
import dagger.Provides

import de.calrorix.merchant.backend.BackendUrl
import de.calrorix.merchant.backend.manager.AttachmentsManager
import de.calrorix.merchant.backend.manager.AttachmentsManagerImpl
import de.calrorix.merchant.backend.manager.CustomerManager
import de.calrorix.merchant.backend.manager.CustomerManagerImpl
import de.calrorix.merchant.backend.manager.CustomerNotesManager
import de.calrorix.merchant.backend.manager.CustomerNotesManagerImpl
import de.calrorix.merchant.backend.manager.ExternalManager
import de.calrorix.merchant.backend.manager.ExternalManagerImpl
import de.calrorix.merchant.backend.manager.FileManager
import de.calrorix.merchant.backend.manager.FileManagerImpl
import de.calrorix.merchant.backend.manager.ResourcesManager
import de.calrorix.merchant.backend.manager.ResourcesManagerImpl
import de.calrorix.merchant.backend.restapi.RestApi
import de.calrorix.merchant.data.repository.CustomerRepository

import javax.inject.Named

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

@Module
class NewApiModule {

    /**
     * The literal is handed to BackendUrl.or and its result is parsed. HttpUrl.parse returns null
     * for a malformed URL, so the !! turns a bad value into a NullPointerException at injection
     * time.
     */
    @Provides
    fun providesHttpUrl(): HttpUrl {
        return HttpUrl.parse(BackendUrl.or("https://api.merchant.example/"))!!
    }

    @Provides
    fun providesRestApi(context: Context, httpUrl: HttpUrl): RestApi {
        return RestApi(context, httpUrl)
    }

    /**
     * These three named providers expose RestApi's client builders so that each service can pick
     * one by its qualifier. The qualifier name must match exactly at the injection site.
     */
    @Provides
    @Named("authOkHttpClient")
    fun providesAuthenticatedOkHttpClientBuilder(restApi: RestApi): OkHttpClient.Builder {
        return restApi.authOkHttpClient
    }

    @Provides
    @Named("legacyOkHttpClient")
    fun providesLegacyOkHttpClientBuilder(restApi: RestApi): OkHttpClient.Builder {
        return restApi.legacyOkHttpClient
    }

    @Provides
    @Named("simpleOkHttpClient")
    fun providesSimpleOkHttpClientBuilder(restApi: RestApi): OkHttpClient.Builder {
        return restApi.simpleOkHttpClient
    }

    /**
     * Pairs the authenticated client with the default Retrofit builder. The customer notes and
     * resources services below use the same pairing.
     */
    @Provides
    fun providesNewCustomersService(
        restApi: RestApi,
        @Named("authOkHttpClient") okHttpClient: OkHttpClient.Builder,
    ): CustomerService {
        return restApi.getService(
            CustomerService::class.java,
            okHttpClient,
            restApi.defaultRetrofitBuilder
        )
    }

    @Provides
    fun providesCustomerNotesService(
        restApi: RestApi,
        @Named("authOkHttpClient") okHttpClient: OkHttpClient.Builder,
    ): CustomerNotesService {
        return restApi.getService(
            CustomerNotesService::class.java,
            okHttpClient,
            restApi.defaultRetrofitBuilder
        )
    }


    @Provides
    fun providesResourcesService(
        restApi: RestApi,
        @Named("authOkHttpClient") okHttpClient: OkHttpClient.Builder,
    ): ResourcesService {
        return restApi.getService(
            ResourcesService::class.java,
            okHttpClient,
            restApi.defaultRetrofitBuilder
        )
    }


    /**
     * Pairs the legacy client with the Gson Retrofit builder, the same combination
     * LegacyCustomerService uses below.
     */
    @Provides
    fun providesAttachmentsServices(
        restApi: RestApi,
        @Named("legacyOkHttpClient") okHttpClient: OkHttpClient.Builder,
    ): AttachmentsService {
        return restApi.getService(
            AttachmentsService::class.java,
            okHttpClient,
            restApi.gsonRetrofitBuilder
        )
    }

    @Provides
    fun providesCustomersService(
        restApi: RestApi,
        @Named("legacyOkHttpClient") okHttpClient: OkHttpClient.Builder,
    ): LegacyCustomerService {
        return restApi.getService(
            LegacyCustomerService::class.java,
            okHttpClient,
            restApi.gsonRetrofitBuilder
        )
    }


    @Provides
    fun providesFilesService(
        restApi: RestApi,
        @Named("authOkHttpClient") okHttpClient: OkHttpClient.Builder,
    ): FilesService {
        // This is the only service here that pairs the authenticated client with the Gson Retrofit
        // builder rather than the default or coroutines one.
        return restApi.getService(
            FilesService::class.java,
            okHttpClient,
            restApi.gsonRetrofitBuilder
        )
    }


    /**
     * Each manager binding returns the injected Impl as its interface. Dagger must therefore be
     * able to construct the Impl, while callers only ever see the interface type.
     */
    @Provides
    fun providesAttachmentsManager(manager: AttachmentsManagerImpl): AttachmentsManager {
        return manager
    }

    @Provides
    fun providesCustomerManager(manager: CustomerManagerImpl): CustomerManager {
        return manager
    }

    @Provides
    fun providesCustomerNotesManager(manager: CustomerNotesManagerImpl): CustomerNotesManager {
        return manager
    }

    @Provides
    fun providesExternalManager(manager: ExternalManagerImpl): ExternalManager {
        return manager
    }

    @Provides
    fun providesFileManager(manager: FileManagerImpl): FileManager {
        return manager
    }


    @Provides
    fun providesResourcesManager(manager: ResourcesManagerImpl): ResourcesManager {
        return manager
    }

    /**
     * Closing times, bookable ranges, appointments and the coroutine customer service all use the
     * authenticated client with the coroutines Retrofit builder.
     */
    @Provides
    fun providesClosingTimesService(
        restApi: RestApi,
        @Named("authOkHttpClient") okHttpClient: OkHttpClient.Builder,
    ): ClosingTimesService {
        return restApi.getService(
            ClosingTimesService::class.java,
            okHttpClient,
            restApi.coroutinesRetrofitBuilder
        )
    }


    @Provides
    fun providesBookableService(
        restApi: RestApi,
        @Named("authOkHttpClient") okHttpClient: OkHttpClient.Builder,
    ): BookableRangesService {
        return restApi.getService(
            BookableRangesService::class.java,
            okHttpClient,
            restApi.coroutinesRetrofitBuilder
        )
    }



    @Provides
    fun providesAppointmentService(
        restApi: RestApi,
        @Named("authOkHttpClient") okHttpClient: OkHttpClient.Builder,
    ): AppointmentService {
        return restApi.getService(
            AppointmentService::class.java,
            okHttpClient,
            restApi.coroutinesRetrofitBuilder
        )
    }


    @Provides
    fun providesCoroutinesCustomerService(
        restApi: RestApi,
        @Named("authOkHttpClient") okHttpClient: OkHttpClient.Builder,
    ): CustomerCoroutinesService {
        return restApi.getService(
            CustomerCoroutinesService::class.java,
            okHttpClient,
            restApi.coroutinesRetrofitBuilder
        )
    }


    /**
     * The repository wraps the coroutine customer service, so its calls go through that service's
     * authenticated client and coroutines builder.
     */
    @Provides
    fun providesCustomerRepository(customerService: CustomerCoroutinesService) = CustomerRepository(customerService)
    /**
     * Unlike the other services, this one skips restApi.getService. It builds a client from the
     * simple builder and sets its own base URL on the Gson Retrofit builder. That URL comes from
     * BackendUrl.or with a different literal than the one in providesHttpUrl.
     */
    @Provides
    fun providesBeamerService(
        restApi: RestApi,
        @Named("simpleOkHttpClient") okHttpClient: OkHttpClient.Builder
    ): BeamerService {
        return restApi.gsonRetrofitBuilder
            .client(okHttpClient.build())
            .baseUrl(BackendUrl.or("https://api.getbeamer.com"))
            .build()
            .create(BeamerService::class.java)
    }
}
