/*
 * Builds the dashboard's side navigation drawer: it labels and wires the drawer buttons, fills the
 * header with the stored merchants, and shows badges for open appointments, messages, news and the
 * referral entry. onViewCreated does all setup once the view exists, then runs loadDefaultPage,
 * populateHeaderView and loadBadges in that order. The host must call setDrawerLayout before
 * closeDrawer has any effect and before each drawer opening refreshes the appointment and news
 * badges. Page buttons go through OnActionClickListener to loadPage, which closes the drawer,
 * while the logout, data, referral and news buttons start other activities directly. Bus events
 * registered in registerEvents update the messages and appointments badges on the main thread.
 */
package de.calrorix.merchant.modules.dashboard.navigation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.mikepenz.iconics.IconicsDrawable
import com.brivotra.api.domain.Merchant
import com.brivotra.api.services.BeamerService

import dagger.MembersInjector

import de.calrorix.merchant.R
import de.calrorix.merchant.app.Keys
import de.calrorix.merchant.app.UserService
import de.calrorix.merchant.app.analytics.AnalyticsService
import de.calrorix.merchant.data.MerchantUUID
import de.calrorix.merchant.data.repository.CalendarRepository
import de.calrorix.merchant.events.MessageCreatedEvent
import de.calrorix.merchant.events.OpenAppointmentsCounterEvent
import de.calrorix.merchant.events.UpdateMessagesCounterEvent
import de.calrorix.merchant.iconfonts.ShoreFont
import de.calrorix.merchant.modules.dashboard.DashboardPage
import de.calrorix.merchant.modules.login.LoginActivityIntentBuilder
import de.calrorix.merchant.modules.messaging.conversations.list.ConversationManager
import de.calrorix.merchant.modules.webview.PdfViewActivity
import de.calrorix.merchant.modules.webview.WebViewActivity
import de.calrorix.merchant.util.ShorePreferences

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.IOException
import java.util.Calendar
import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.google.gson.JsonObject

/**
 * All injected fields are lateinit, so they must be filled before onViewCreated runs; reading one
 * earlier throws UninitializedPropertyAccessException.
 */
class NavigationDrawerFragment : BaseNavigationFragment() {

    /**
     * Used to inject the header view, which is inflated from the layout rather than created by the
     * injector.
     */
    @Inject
    lateinit var  navigationHeaderViewMembersInjector: MembersInjector<NavigationHeaderView>
    @Inject
    lateinit var  userService: UserService
    @Inject
    lateinit var  beamerService: BeamerService
    @Inject
    lateinit var  conversationManager: ConversationManager
    /**
     * Its uuid scopes the pending-events query behind the open-appointments badge.
     */
    @Inject
    lateinit var  selectedMerchantId: MerchantUUID
    @Inject
    lateinit var  calendarRepository: CalendarRepository
    @Inject
    lateinit var  shorePreferences: ShorePreferences
    @Inject
    lateinit var  analyticsService: AnalyticsService

    /**
     * Stays null until setDrawerLayout is called; while null, closeDrawer does nothing.
     */
    private var drawerLayout: DrawerLayout? = null

    /**
     * Filled in onViewCreated with seven pages, one button each; when the view is recreated, the
     * same keys are overwritten with the new buttons instead of adding entries.
     */
    private val drawerButtonViews = HashMap<DashboardPage, DrawerButtonView>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_navigation_drawer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only four buttons get an OnActionClickListener here. Referral and data get their own
        // listeners further down, and the news button gets a click handler only after a news
        // response arrives.
        requireView().findViewById<DrawerButtonView>(R.id.buttonOpenAppointments).setName(R.string.drawer_open_appointments)
        requireView().findViewById<DrawerButtonView>(R.id.buttonOpenAppointments).setIcon(ShoreFont.Icon.sh_n_warning)
        requireView().findViewById<DrawerButtonView>(R.id.buttonOpenAppointments).setOnClickListener(OnActionClickListener(DashboardPage.OPEN_APPOINTMENTS))
        requireView().findViewById<DrawerButtonView>(R.id.buttonCustomers).setName(R.string.drawer_customers)
        requireView().findViewById<DrawerButtonView>(R.id.buttonCustomers).setIcon(ShoreFont.Icon.sh_customers)
        requireView().findViewById<DrawerButtonView>(R.id.buttonCustomers).setOnClickListener(OnActionClickListener(DashboardPage.CUSTOMERS))
        requireView().findViewById<DrawerButtonView>(R.id.buttonMessages).setName(R.string.drawer_messages)
        requireView().findViewById<DrawerButtonView>(R.id.buttonMessages).setIcon(ShoreFont.Icon.sh_message)
        requireView().findViewById<DrawerButtonView>(R.id.buttonMessages).setOnClickListener(OnActionClickListener(DashboardPage.MESSAGES))
        requireView().findViewById<DrawerButtonView>(R.id.buttonControlCenter).setName(R.string.drawer_control_center)
        requireView().findViewById<DrawerButtonView>(R.id.buttonControlCenter).setIcon(ShoreFont.Icon.sh_desktop)
        requireView().findViewById<DrawerButtonView>(R.id.buttonControlCenter).setOnClickListener(OnActionClickListener(DashboardPage.CONTROL_CENTER))
        requireView().findViewById<DrawerButtonView>(R.id.buttonReferral).setName(R.string.drawer_refer_friends)
        requireView().findViewById<DrawerButtonView>(R.id.buttonReferral).setIcon(ShoreFont.Icon.sh_new_customer)
        requireView().findViewById<DrawerButtonView>(R.id.buttonNews).setName(R.string.drawer_news)
        requireView().findViewById<DrawerButtonView>(R.id.buttonNews).setIcon(ShoreFont.Icon.sh_chat)
        requireView().findViewById<DrawerButtonView>(R.id.buttonData).setName(R.string.drawer_data)
        requireView().findViewById<DrawerButtonView>(R.id.buttonData).setIcon(ShoreFont.Icon.sh_info)
        drawerButtonViews[DashboardPage.OPEN_APPOINTMENTS] = requireView().findViewById<DrawerButtonView>(R.id.buttonOpenAppointments)
        drawerButtonViews[DashboardPage.CUSTOMERS] = requireView().findViewById<DrawerButtonView>(R.id.buttonCustomers)
        drawerButtonViews[DashboardPage.MESSAGES] = requireView().findViewById<DrawerButtonView>(R.id.buttonMessages)
        drawerButtonViews[DashboardPage.CONTROL_CENTER] = requireView().findViewById<DrawerButtonView>(R.id.buttonControlCenter)
        drawerButtonViews[DashboardPage.NEWS] = requireView().findViewById<DrawerButtonView>(R.id.buttonNews)
        drawerButtonViews[DashboardPage.DATA_PROCESSING] = requireView().findViewById<DrawerButtonView>(R.id.buttonData)
        drawerButtonViews[DashboardPage.REFER_FRIENDS] = requireView().findViewById<DrawerButtonView>(R.id.buttonReferral)
        // The header must be injected before setContainerMerchants and populateHeaderView use it.
        navigationHeaderViewMembersInjector.injectMembers(requireView().findViewById<NavigationHeaderView>(R.id.headerView))
        setupButtonVisibility()
        requireView().findViewById<NavigationHeaderView>(R.id.headerView).setContainerMerchants(requireView().findViewById<LinearLayout>(R.id.containerDrawerMerchants))
        // Choosing a merchant in the header asks the callback to force a recreate; when callback
        // is null, nothing happens.
        requireView().findViewById<NavigationHeaderView>(R.id.headerView).setCallback { merchant -> callback?.forceRecreate() }
        // The logout icon is 20dp, tinted with the text colour and placed in the left
        // compound-drawable slot.
        requireView().findViewById<TextView>(R.id.buttonLogout).setCompoundDrawables(getIcon(ShoreFont.Icon.sh_logout).colorRes(R.color.color_text), null, null, null)
        // Logout order: close the drawer, log out, start the login screen, then finish this
        // activity so Back cannot return to the dashboard.
        requireView().findViewById<TextView>(R.id.buttonLogout).setOnClickListener {
            closeDrawer()
            userService.logout()

            LoginActivityIntentBuilder(activity).startActivity()

            activity?.finish()
        }
        // Opens the PDF viewer on a bundled raw resource, passing its id under the extra key
        // "rawId".
        requireView().findViewById<DrawerButtonView>(R.id.buttonData).setOnClickListener {
            closeDrawer()
            val intent = Intent(context, PdfViewActivity::class.java)
            intent.putExtra("rawId", R.raw.avv)
            startActivity(intent)
        }

        requireView().findViewById<DrawerButtonView>(R.id.buttonReferral).setOnClickListener {
            analyticsService.trackSettingsReferFriendsOpen()
            // The click is recorded before the drawer closes, so the badge cleared in onStart
            // stays cleared afterwards.
            shorePreferences.clickReferral()

            closeDrawer()
            val intent = Intent(context, WebViewActivity::class.java)

            // Picks the URL by locale language: "de" or "gsw" gives the German page, "es" or any
            // code starting with "es" gives the Spanish page, and anything else, for example "fr",
            // keeps the English default.
            var url = REFERRAL_URL_EN
            val language = this.requireActivity().resources.configuration.locale.language
            when {
                language in listOf("de", "de_at", "gsw") -> url = REFERRAL_URL_DE
                language.startsWith("es") -> url = REFERRAL_URL_ES
            }
            intent.putExtra("url", url)
            startActivity(intent)
        }

        // loadDefaultPage also clears the selections; the header and badges are filled after it.
        loadDefaultPage(savedInstanceState)
        populateHeaderView()
        loadBadges()
    }

    override fun onStart() {
        super.onStart()

        // Checked on every start, so the badge goes away once the referral entry has been clicked
        // and the user comes back.
        requireView().findViewById<DrawerButtonView>(R.id.buttonReferral).markBadge(!shorePreferences.isReferalClicked())
    }

    private fun setupButtonVisibility() {
        requireView().findViewById<DrawerButtonView>(R.id.buttonMessages).visibility = View.VISIBLE
    }

    private fun populateHeaderView() {
        // The header always receives the stored merchant list, but a selected merchant is set only
        // when one is stored.
        val merchants = shorePreferences.merchants().get()
        requireView().findViewById<NavigationHeaderView>(R.id.headerView).setMerchants(merchants)
        val merchant: Merchant? = shorePreferences.selectedMerchant().get()
        if (merchant != null) {
            requireView().findViewById<NavigationHeaderView>(R.id.headerView).setSelectedMerchant(merchant)
        }
    }

    private fun loadBadges() {
        // The messages badge is not set here; it changes only through the bus events handled
        // below.
        conversationManager.loadFirstPage()
        sendOpenAppointmentsRequest()
        sendNewsRequest()
    }

    private fun sendNewsRequest() {
        // When Keys.get() returns null, no news request is sent and the news badge keeps its
        // current state.
        Keys.get()?.let { keys ->
            beamerService.feedRequestUrlAsync(keys.beamerKey, keys.beamerUserId).enqueue(object : Callback<JsonObject> {
                // This runs on the main thread after the network call; if the fragment's view has
                // been destroyed by then, the reply is ignored.
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>?) {
                    if (view?.findViewById<DrawerButtonView>(R.id.buttonNews) == null) return
                    // The badge is the body's "count" field, so {"count": 3} shows 3; a missing
                    // body, a missing key or a null value shows 0.
                    requireView().findViewById<DrawerButtonView>(R.id.buttonNews).setBadgeCount(if (response?.body()?.get("count")?.asInt != null) response.body()?.get("count")?.asInt as Int else 0)
                    requireView().findViewById<DrawerButtonView>(R.id.buttonNews)?.setOnClickListener {
                        closeDrawer()
                        val intent = Intent(context, WebViewActivity::class.java)
                        // The URL is read from the captured response at click time. Each new
                        // response replaces the listener, so the latest response's URL is opened.
                        intent.putExtra("url", response?.body()?.get("url")?.asString)
                        startActivity(intent)
                    }
                }

                // Failures are dropped, leaving the previous badge and click handler in place.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
            })
        }
    }

    private fun sendOpenAppointmentsRequest() {
        // The coroutine is not tied to the fragment lifecycle; if the view is gone when the
        // main-thread block runs, the badge update is skipped. Failures from the repository are
        // printed and otherwise ignored.
        GlobalScope.launch {
            try {
                // Pending events are listed for the current moment and the selected merchant; a
                // null result leaves the badge unchanged.
                val result = calendarRepository.listPendingEvents(Calendar.getInstance(), selectedMerchantId.uuid)

                if (result != null) {
                    withContext(Dispatchers.Main) {
                        // The badge shows the number of pending events, so a list of 4 shows 4.
                        view?.findViewById<DrawerButtonView>(R.id.buttonOpenAppointments)?.setBadgeCount(result.size)

                        calculateAndUpdateTotalBadge()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getIcon(icon: ShoreFont.Icon): IconicsDrawable {
        // Throws if the fragment has no activity; every icon is sized to 20dp.
        return IconicsDrawable(activity!!, icon).sizeDp(20)
    }

    fun setDrawerLayout(drawerLayout: DrawerLayout) {
        this.drawerLayout = drawerLayout
        // Each call adds one more listener, so every drawer opening sends one appointments request
        // and one news request per call made.
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                sendOpenAppointmentsRequest()
                sendNewsRequest()
            }
        })
    }

    override fun loadDefaultPage(savedInstanceState: Bundle?) {
        super.loadDefaultPage(savedInstanceState)
        // Selections are cleared after the base class loads its default page.
        clearSelections()
    }

    override fun loadPage(page: DashboardPage) {
        super.loadPage(page)
        // Every page change through this fragment closes the drawer after the base class loads the
        // page.
        closeDrawer()
    }

    internal fun closeDrawer() {
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    override fun registerEvents() {
        super.registerEvents()

        // All three streams are observed on the main thread because the handlers touch views, and
        // they are bound to the lifecycle so they stop with it. MessageCreatedEvent uses register,
        // while the counter events use registerSticky.
        rxBus.register(MessageCreatedEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe { onEvent(it) }

        rxBus.registerSticky(UpdateMessagesCounterEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe { onEvent(it) }

        rxBus.registerSticky(OpenAppointmentsCounterEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe { onEvent(it) }
    }

    private fun onEvent(event: MessageCreatedEvent) {
        // A newly created message always turns the messages badge on, whatever the unread state.
        requireView().findViewById<DrawerButtonView>(R.id.buttonMessages).markBadge(true)
        calculateAndUpdateTotalBadge()
    }

    private fun onEvent(event: UpdateMessagesCounterEvent) {
        // Unlike MessageCreatedEvent, this can also turn the badge off when the event reports no
        // unread conversations.
        requireView().findViewById<DrawerButtonView>(R.id.buttonMessages).markBadge(event.hasUnreadConversations())
        calculateAndUpdateTotalBadge()
    }

    private fun onEvent(event: OpenAppointmentsCounterEvent) {
        // Sets the open-appointments badge directly from the event's count, the same badge the
        // repository query in sendOpenAppointmentsRequest updates.
        requireView().findViewById<DrawerButtonView>(R.id.buttonOpenAppointments).setBadgeCount(event.count)
        calculateAndUpdateTotalBadge()
    }

    internal fun calculateAndUpdateTotalBadge() {
        // Only reads each button's counter; no total is shown
        for (view in drawerButtonViews.values) {
            view.badgeCounter
        }
    }

    /**
     * Shared by the four page buttons: it loads the page, which closes the drawer, and then clears
     * the selections.
     */
    private inner class OnActionClickListener(private val pageId: DashboardPage) : View.OnClickListener {
        override fun onClick(v: View) {
            loadPage(pageId)
            clearSelections()
        }
    }

    companion object {
        /**
         * The fully qualified class name.
         */
        val TAG = NavigationDrawerFragment::class.java.name
        const val REFERRAL_URL_DE = "https://landing.example/de/kundenwerbenkunden/";
        const val REFERRAL_URL_EN = "https://landing.example/en/refer_a_friend/";
        const val REFERRAL_URL_ES = "https://landing.example/es/programa-recomendaciones-clientes/";
    }
}
