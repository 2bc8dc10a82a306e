/*
 * Each public track method passes a fixed event name to track(). track() reads the user id and the
 * selected merchant uuid from ShorePreferences at the moment of the call, adds the device kind,
 * and writes one info-level log line. The class is a singleton, so the device kind is worked out
 * once, from the Context given at the first injection.
 */
package de.calrorix.merchant.app.analytics

import android.content.Context
import android.util.Log
import de.calrorix.merchant.commons.extensions.isTablet
import de.calrorix.merchant.util.ShorePreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Log tag for every line written by track().
 */
private const val TAG = "AnalyticsService"

/**
 * Tracks what the user does. No analytics package is part of the app, so each event is handed to
 * the log, with the account, the selected merchant and the device kind, and sent nowhere.
 */
@Singleton
class AnalyticsService @Inject constructor(
    context: Context,
    private val shorePreferences: ShorePreferences
) {

    /**
     * Fixed at construction and never read again from the context. Where isTablet is true, every
     * event says device=tablet.
     */
    private val device = if (context.isTablet) "tablet" else "phone"

    fun trackOpenApplication() = track("application_opened")

    fun trackCloseApplication() = track("application_closed")

    fun trackClickAgendaList() = track("agenda_list_clicked")

    fun trackClickCalendarDayList() = track("calendar_day_list_clicked")

    fun trackClickCalendar3DayList() = track("calendar_3_day_list_clicked")

    fun trackClickCalendarWeekList() = track("calendar_week_list_clicked")

    fun trackClickCalendarResourceList() = track("calendar_resource_list_clicked")

    fun trackClickAppointmentDetail() = track("appointment_detail_clicked")

    fun trackClickOpenAppointments() = track("open_appointments_clicked")

    fun trackClickCustomerDetail() = track("customer_detail_clicked")

    fun trackClickCustomerCall() = track("customer_call_clicked")

    fun trackClickMessagesSend() = track("messages_send_clicked")

    fun trackClickControlCenter() = track("control_center_clicked")

    fun trackSettingsTabOpen() = track("settings_tab_opened")

    fun trackSettingsReferFriendsOpen() = track("settings_refer_friends_opened")

    /**
     * The preferences are read on each call rather than cached, so an event after a merchant
     * switch carries the new merchant. For example, trackClickCalendarWeekList on a phone logs
     * "calendar_week_list_clicked user=<id> merchant=<uuid> device=phone".
     */
    private fun track(event: String) {
        Log.i(TAG, "$event user=${shorePreferences.userId().get()} " +
                "merchant=${shorePreferences.selectedMerchantUuid().get()} device=$device")
    }
}
