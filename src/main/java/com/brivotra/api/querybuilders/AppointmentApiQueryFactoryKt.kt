/*
 * Three top-level functions build finished ApiQuery objects for appointments. Each one starts a
 * fresh AppointmentApiQueryFactory.Builder, configures it inside apply and then calls build(). The
 * list query pages through appointments that overlap a time window, optionally only those updated
 * after a timestamp. The pending query selects pending appointments starting after a point, and
 * the plain query only leaves out deleted ones. All three restrict the services, resources and
 * appointments fields to their domain classes and use DEFAULT_PAGE_SIZE. The JvmName annotation
 * fixes the class name that Java callers use.
 */
@file:JvmName("AppointmentApiQueryFactoryKt")

package com.brivotra.api.querybuilders

import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.Resource
import com.brivotra.api.domain.Service
import com.brivotra.api.querybuilders.base.ApiQuery
import java.util.Locale

/**
 * Together, the ends_at > start and starts_at < end filters select every appointment that overlaps
 * the window. For example, with a start of 10:00 and an end of 12:00, a 09:00–11:00 appointment
 * matches because 11:00 > 10:00 and 09:00 < 12:00.
 */
fun appointmentsListApiQuery(
    merchantId: String,
    start: String,
    end: String,
    page: Int,
    updated: String?,
    deleted: Boolean
): ApiQuery {
    return AppointmentApiQueryFactory.Builder().apply {
        include(
            AppointmentApiQueryFactory.IncludeOption.CUSTOMER,
            AppointmentApiQueryFactory.IncludeOption.SERIES,
            AppointmentApiQueryFactory.IncludeOption.RESOURCES,
            AppointmentApiQueryFactory.IncludeOption.SERVICES,
            AppointmentApiQueryFactory.IncludeOption.ATTACHMENTS,
            AppointmentApiQueryFactory.IncludeOption.ORDER
        )
        filter(AppointmentApiQueryFactory.FilterOption.MERCHANT, merchantId)
        // When deleted is true, the single value "false,true" asks for deleted and non-deleted
        // rows alike. When it is false, only non-deleted rows are requested.
        filter(AppointmentApiQueryFactory.FilterOption.DELETED, if (deleted) "false,true" else "false")

        // Filter on ends_at so appointments still running at start are included too
        filter(AppointmentApiQueryFactory.FilterOption.ENDS_AT_GREATER_THAN, start)
        // A null updated value adds no change filter and returns the whole window. A non-null
        // value narrows the result to rows changed after it.
        if (updated != null) {
            filter(AppointmentApiQueryFactory.FilterOption.UPDATED_AT_GREATER_THAN, updated)
        }
        filter(AppointmentApiQueryFactory.FilterOption.STARTS_AT_LESS_THAN, end)
        // Each fields call pairs a type name in the response with the domain class that its
        // attributes map to.
        fields("services", Service::class.java)
        fields("resources", Resource::class.java)
        fields("appointments", Appointment::class.java)
        page().size(DEFAULT_PAGE_SIZE)
        // The caller's page number is passed through unchanged. Each call fetches one page of up
        // to DEFAULT_PAGE_SIZE rows.
        page().number(page)
        // The Sort returned here is ignored, because apply returns the Builder regardless.
        sort(AppointmentApiQueryFactory.SortOption.UPDATED_AT)
    }.build()
}

/**
 * Create a query to fetch pending appointments starting after [start]
 */
fun appointmentsPendingApiQuery(
    merchantId: String,
    start: String
): ApiQuery {
    // Unlike the list query, this one sets no page number and no sort order, and it always
    // excludes deleted rows.
    return AppointmentApiQueryFactory.Builder().apply {
        include(
            AppointmentApiQueryFactory.IncludeOption.CUSTOMER,
            AppointmentApiQueryFactory.IncludeOption.SERIES,
            AppointmentApiQueryFactory.IncludeOption.RESOURCES,
            AppointmentApiQueryFactory.IncludeOption.SERVICES,
            AppointmentApiQueryFactory.IncludeOption.ATTACHMENTS,
            AppointmentApiQueryFactory.IncludeOption.ORDER
        )
        filter(AppointmentApiQueryFactory.FilterOption.MERCHANT, merchantId)
        filter(AppointmentApiQueryFactory.FilterOption.DELETED, "false")
        // Only appointments starting after start
        filter(AppointmentApiQueryFactory.FilterOption.STARTS_AT_GREATER_THAN, start)
        filter(
            AppointmentApiQueryFactory.FilterOption.STATE,
            Appointment.State.PENDING.name.toLowerCase(Locale.ROOT)
        )
        fields("services", Service::class.java)
        fields("resources", Resource::class.java)
        fields("appointments", Appointment::class.java)
        page().size(DEFAULT_PAGE_SIZE)
    }.build()
}

/**
 * No merchant, time or state filter is set, and ORDER is not included. Only deleted rows are
 * filtered out.
 */
fun appointmentsApiQuery(): ApiQuery {
    return AppointmentApiQueryFactory.Builder().apply {
        include(
            AppointmentApiQueryFactory.IncludeOption.CUSTOMER,
            AppointmentApiQueryFactory.IncludeOption.RESOURCES,
            AppointmentApiQueryFactory.IncludeOption.SERIES,
            AppointmentApiQueryFactory.IncludeOption.SERVICES,
            AppointmentApiQueryFactory.IncludeOption.ATTACHMENTS
        )
        filter(AppointmentApiQueryFactory.FilterOption.DELETED, "false")
        fields("services", Service::class.java)
        fields("resources", Resource::class.java)
        fields("appointments", Appointment::class.java)
        page().size(DEFAULT_PAGE_SIZE)
    }.build()
}
