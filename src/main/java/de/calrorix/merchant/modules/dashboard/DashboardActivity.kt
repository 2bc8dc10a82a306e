/*
 * Runs the merchant calendar dashboard by wiring the toolbar, drawer, floating button and calendar
 * pager to a DashboardViewModel and reacting to its LiveData. Picking a view goes through
 * selectCalendarType into the view model, whose calendarType observer tracks analytics, saves the
 * type in ShorePreferences and redraws calendarViewPager. Page swipes and date picks feed the
 * chosen calendar back the same way. onCreate also posts the messaging token for the merchant,
 * applies the merchant time zone, starts Pusher and may show a rating prompt whose counters live
 * in a private SharedPreferences file.
 */
package de.calrorix.merchant.modules.dashboard

import android.app.Activity
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessaging
import com.mikepenz.iconics.IconicsDrawable
import com.brivotra.android.libs.commons.fragments.BaseFragmentUtilCompat
import com.brivotra.android.libs.commons.intents.Navigator
import com.brivotra.android.libs.commons.util.ViewUtil
import com.brivotra.api.domain.RefreshToken
import com.brivotra.api.services.MerchantAccountService
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import de.calrorix.merchant.R
import de.calrorix.merchant.app.MerchantApplication
import de.calrorix.merchant.app.UserService
import de.calrorix.merchant.app.analytics.AnalyticsService
import de.calrorix.merchant.app.services.PusherService
import de.calrorix.merchant.base.components.drawables.FilterDrawable
import de.calrorix.merchant.base.components.drawables.TextOverIconicsDrawable
import de.calrorix.merchant.base.navigation.NavActivity
import de.calrorix.merchant.commons.extensions.isTablet
import de.calrorix.merchant.commons.extensions.shortDate
import de.calrorix.merchant.events.TokenExpiredEvent
import de.calrorix.merchant.iconfonts.ShoreFont
import de.calrorix.merchant.modules.appointments.EventCreationFragment
import de.calrorix.merchant.modules.calendar.CalendarPusher
import de.calrorix.merchant.modules.controlcenter.home.narrow.ControlCenterNarrowFragment
import de.calrorix.merchant.modules.controlcenter.home.wide.ControlCenterWideFragment
import de.calrorix.merchant.modules.customers.list.CustomerListRootFragment
import de.calrorix.merchant.modules.dashboard.navigation.NavigationDrawerCallbacks
import de.calrorix.merchant.modules.dashboard.navigation.NavigationDrawerFragment
import de.calrorix.merchant.modules.login.LoginActivityIntentBuilder
import de.calrorix.merchant.modules.messaging.conversations.list.ConversationListFragment
import de.calrorix.merchant.modules.onboarding.SplashActivityIntentBuilder
import de.calrorix.merchant.modules.openAppointments.list.OpenAppointmentsFragment
import de.calrorix.merchant.util.ShorePreferences
import de.calrorix.merchant.widgets.resources.FilterResourcesDialog
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_dashboard.*
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements NavigationDrawerCallbacks so the NavigationDrawerFragment built in setupDrawer can
 * call onNavigationDrawerItemSelected and forceRecreate on this activity.
 */
class DashboardActivity : NavActivity(), HasAndroidInjector, NavigationDrawerCallbacks {


    private lateinit var dashboardViewModel: DashboardViewModel

    companion object {
        /**
         * Twenty days in milliseconds: 20 × 24 × 3600 × 1000 = 1,728,000,000. Starting with 20L
         * keeps the whole product in Long arithmetic.
         */
        const val RATING_MIN_TIME: Long = 20L * 24 * 3600 * 1000
        /**
         * checkRating compares this with the count read before it increments it, so the prompt can
         * first appear on the 12th onCreate, when the stored count of 11 is greater than 10.
         */
        const val RATING_MIN_USED_TIMES = 10
        const val RATING_PREFERENCES = "RATING_PREFERENCES"
        /**
         * Set to true by both the rate button and the never button; once it is true, checkRating
         * returns false.
         */
        const val RATING_NEVER = "RATING_NEVER"
        /**
         * Counts onCreate runs, including recreations; the later button resets it to 0.
         */
        const val RATING_USED_TIMES = "RATING_USED_TIMES"
        /**
         * Holds the time of first use and later the time of each prompt; the twenty-day wait is
         * measured from this value.
         */
        const val RATING_DATE_SHOWED = "RATING_DATE_SHOWED"
    }

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var shorePreferences: ShorePreferences

    @Inject
    lateinit var calendarPusher: CalendarPusher

    @Inject
    lateinit var merchantAccountService: MerchantAccountService

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * On first access this attaches a collapse icon matching the title's text colour and size,
     * then returns tv_title, so the icon is set only once.
     */
    private val titleTextView: TextView by lazy {
        val collapseIcon = IconicsDrawable(this)
                .icon(ShoreFont.Icon.sh_collapse)
                .paddingDp(2)
                .color(tv_title.currentTextColor)
                .sizePx(tv_title.textSize.toInt())
        tv_title.compoundDrawablePadding = ViewUtil.dpToPixels(this, 5)
        tv_title.setCompoundDrawablesWithIntrinsicBounds(null, null, collapseIcon, null)
        tv_title
    }

    private val sharedPref: SharedPreferences by lazy {
        getSharedPreferences(RATING_PREFERENCES, Activity.MODE_PRIVATE)
    }

    /**
     * A single instance is shared so that onCreateOptionsMenu and setFilterCount change the same
     * icon shown on the filter item.
     */
    private val filterIcon: FilterDrawable by lazy {
        FilterDrawable(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        setSupportActionBar(toolbar)


        //send token to Backend
        lifecycleScope.launchWhenCreated {
            // Asks Firebase Messaging for the current token; the listener runs once the task
            // completes and does nothing if it failed.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result
                    // Reads the merchant id from the stored merchant account at callback time, so
                    // the token is posted for the merchant that is current then.
                    val merchantId = shorePreferences.merchantAccount().get().id
                    // This launch uses the scope of the enclosing launchWhenCreated block, which
                    // sends the token to the backend through execute.
                    launch {
                        merchantAccountService.refreshToken(merchantId, RefreshToken(merchantId, token)).execute()
                    }
                }
            }
        }

        // update token
        lifecycleScope.launch(IO) {
            // Resends the token stored in preferences; if none is stored, nothing is sent. An
            // IOException from the request is only printed.
            shorePreferences.firebaseToken().get()?.let {
                val merchantId = shorePreferences.merchantAccount().get().id
                val token = RefreshToken(merchantId, it)
                try {
                    merchantAccountService.refreshToken(merchantId, token).execute()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }//lifecycleScope.launch(IO)

        lifecycleScope.launchWhenCreated {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result
                    val merchantId = shorePreferences.merchantAccount().get().id
                    // Sends the same refresh request on the IO dispatcher, printing any
                    // IOException instead of letting it escape.
                    lifecycleScope.launch(IO) {
                        try {
                            merchantAccountService.refreshToken(merchantId, RefreshToken(merchantId, token)).execute()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        // set default timezone
        shorePreferences.selectedMerchant().get().timeZone?.let {
            // Replaces the process-wide default time zone, so later Calendar.getInstance calls use
            // the merchant's zone; a null zone leaves the default unchanged.
            TimeZone.setDefault(TimeZone.getTimeZone(it))
        }

        setupDrawer()

        dashboardViewModel = ViewModelProviders.of(this)[DashboardViewModel::class.java]


        // Init Pusher
        (application as MerchantApplication).getPusher {
            PusherService.start(this)

            calendarPusher.connect(it)
        }

        //Rating
        if (checkRating()) {
            showRatingAlert()
        }

        // Opens the date picker on the view model's current calendar; the picker writes the chosen
        // date into that same object.
        toolbar.setOnClickListener { v -> this.showCalendar(dashboardViewModel.calendarValue) }

        fab.setOnClickListener {
            navigateTo(EventCreationFragment())
        }

        // Swiping the pager pushes the new page's calendar into the view model.
        calendarViewPager.onChangePage = { calendar -> dashboardViewModel.setCalendar(calendar) }

        // Restores the last saved view. LiveData gives its latest value to a new observer once the
        // activity is started, so the observer added below still gets this type.
        selectCalendarType(shorePreferences.calendarType().get())

        dashboardViewModel.calendarType.observe(this, Observer { calendarType ->

            calendarType?.let {

                // Only these five types send analytics; any other value skips tracking but is
                // still saved and drawn.
                when (it) {
                    CalendarType.LIST -> analyticsService.trackClickAgendaList()
                    CalendarType.DAY -> analyticsService.trackClickCalendarDayList()
                    CalendarType.THREE_DAYS -> analyticsService.trackClickCalendar3DayList()
                    CalendarType.WEEK -> analyticsService.trackClickCalendarWeekList()
                    CalendarType.RESOURCES -> analyticsService.trackClickCalendarResourceList()
                    else -> {
                    }
                }//when(calendarType)

                // Saving here means every change of type, from the menu or at start, is remembered
                // for the next launch.
                shorePreferences.calendarType().set(it)

                calendarViewPager.update(it, dashboardViewModel.calendarValue, supportFragmentManager)
            }//let

        })//observe(calendarType)

        // Reading titleTextView here is what first sets up its collapse icon.
        dashboardViewModel.title.observe(this, Observer<String?> { name -> titleTextView.text = name })

        // The alert is hidden only when online is true; false or null shows it, and if the layout
        // has no internetAlert view nothing happens.
        dashboardViewModel.isConnected.observe(this, Observer { online ->
            val alert: View? = findViewById(R.id.internetAlert)
            if (alert != null) {
                alert.visibility = if (online == true) View.GONE else View.VISIBLE
            }
        })//observe(isConnected)

    }//onCreate()

    override fun onNavigationDrawerItemSelected(page: DashboardPage) {

        // Each supported page opens in its own NavActivity. The control centre picks the wide or
        // narrow fragment based on isTablet.
        val nextFragment = when (page) {

            DashboardPage.OPEN_APPOINTMENTS -> OpenAppointmentsFragment()
            DashboardPage.CUSTOMERS -> CustomerListRootFragment()
            DashboardPage.MESSAGES -> ConversationListFragment()
            DashboardPage.CONTROL_CENTER -> if (isTablet) ControlCenterWideFragment() else ControlCenterNarrowFragment()
            else -> return

        }

        val intent = Intent(this, NavActivity::class.java)


        // The fragment is stored in Navigator.Holder, and only the returned id travels in the
        // extra for the new activity to look up.
        intent.putExtra("key_fragment_holder_id",
                Navigator.Holder.store(nextFragment))

        startActivity(intent)
    }

    override fun forceRecreate() {

        // Removes the drawer fragment by its tag before leaving for the splash screen and
        // finishing this activity.
        BaseFragmentUtilCompat.removeFragment(supportFragmentManager, NavigationDrawerFragment.TAG)

        SplashActivityIntentBuilder(this)
                .startActivity()

        finish()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.calendar_menu, menu)

        // The count is -1 when shown and total resource lists are the same size; otherwise it is
        // the shown size. With 3 of 5 shown it is 3, and with 5 of 5 it is -1.
        if (shorePreferences.shownResources().get().size == shorePreferences.resources().get().size) {

            filterIcon.count = -1
        } else {
            filterIcon.count = shorePreferences.shownResources().get().size
        }

        // The safe calls cover a null menu or a layout that has no filter item.
        menu?.findItem(R.id.action_filter_resource)
                ?.icon = filterIcon

        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {

        // Handle item selection
        if (menuItem.isCheckable && menuItem.isChecked) {
            return false
        }

        when (menuItem.itemId) {

        //Show Agenda view
            R.id.action_agenda -> selectCalendarType(CalendarType.LIST)


        //Show 3-day view
            R.id.action_3days -> selectCalendarType(CalendarType.THREE_DAYS)


        //Show week view
            R.id.action_week -> selectCalendarType(CalendarType.WEEK)

            R.id.action_resource -> selectCalendarType(CalendarType.RESOURCES)


        //Show single day view
            R.id.action_tag -> selectCalendarType(CalendarType.DAY)


            R.id.action_filter_resource -> {
                // Passes the ids of the resources shown now so the dialog opens with them
                // preselected.
                val selectedIds: List<String> = shorePreferences.shownResources().get().map { it.id }
                FilterResourcesDialog
                        .newInstance(selectedIds, true)
                        .also {
                            it.onSelectResources = (object : FilterResourcesDialog.OnSelectResources {
                                override fun onSelectResources(selectedResources: ArrayList<String>) {
                                    // Keeps the full resource list filtered to the chosen ids, so
                                    // stored order follows resources(), not the order of
                                    // selection.
                                    shorePreferences.shownResources().set(shorePreferences.resources().get().filter {
                                        selectedResources.contains(it.id)
                                    })

                                    // Redraws the pager with the current type and date so the new
                                    // filter applies at once, then refreshes the icon count.
                                    calendarViewPager.update(dashboardViewModel.calendarTypeValue, dashboardViewModel.calendarValue, supportFragmentManager)

                                    setFilterCount()
                                }
                            })
                        }
                        .show(supportFragmentManager, "")
            }
            else -> return false
        }

        return true
    }


    private fun setupDrawer() {


        val toggle = object : ActionBarDrawerToggle(
                this,
                drawer_layout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {}

        // The default indicator is turned off and replaced by a burger icon; clicks on it go to
        // toggleDrawer.
        toggle.isDrawerIndicatorEnabled = false

        toggle.setHomeAsUpIndicator(TextOverIconicsDrawable(applicationContext)
                .icon(ShoreFont.Icon.sh_burger)
                .colorRes(R.color.color_text)
                .sizeDp(18))

        toggle.toolbarNavigationClickListener = View.OnClickListener { toggleDrawer() }

        // syncState matches the indicator to the drawer's current state, and adding the toggle as
        // a listener keeps them in step.
        toggle.syncState()
        drawer_layout.addDrawerListener(toggle)


        // The fragment gets the drawer layout and this activity as its callback before it is
        // placed in navigation_drawer under its tag; forceRecreate removes it by that tag.
        val fragment = NavigationDrawerFragment()

        fragment.setDrawerLayout(drawer_layout)
        fragment.setCallback(this)

        BaseFragmentUtilCompat.replaceFragmentToLayout(R.id.navigation_drawer,
                supportFragmentManager,
                fragment,
                NavigationDrawerFragment.TAG)

        // The drawer starts closed.
        drawer_layout.closeDrawer(GravityCompat.START)
    }

    private fun selectCalendarType(calendarType: CalendarType) {

        // The view model change sets off the calendarType observer; the rest only updates the
        // checked menu item.
        dashboardViewModel.setCalendarType(calendarType)


        val menu = toolbar.menu


        // findItem returns null if the item is missing, and the safe call then skips the check.
        when (calendarType) {

            CalendarType.LIST -> menu.findItem(R.id.action_agenda)

            CalendarType.DAY -> menu.findItem(R.id.action_tag)

            CalendarType.THREE_DAYS -> menu.findItem(R.id.action_3days)

            CalendarType.WEEK -> menu.findItem(R.id.action_week)

            CalendarType.RESOURCES -> menu.findItem(R.id.action_resource)


        }
            ?.isChecked = true
    }

    private fun setFilterCount() {
        // Applies the same -1 or shown-count rule as onCreateOptionsMenu after the filter dialog
        // changes the shown resources.
        if (shorePreferences.shownResources().get().size == shorePreferences.resources().get().size) {
            filterIcon.count = -1
        } else {
            filterIcon.count = shorePreferences.shownResources().get().size
        }
    }

    override fun onStart() {
        super.onStart()

        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps repeated onStart calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()

        if (EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * Runs on the main thread, so it can start an activity and finish this one directly.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenExpired(event: TokenExpiredEvent) {

        // Logs out before opening login and finishing, so the dashboard is not left behind the
        // login screen.
        userService.logout()
        LoginActivityIntentBuilder(this)
                .startActivity()

        finish()
    }

    // Show Rating Alert
    private fun checkRating(): Boolean {
        // Defaults to now when nothing is stored, so on first use the elapsed time is about zero
        // and the prompt cannot show.
        val timeShowed = sharedPref.getLong(RATING_DATE_SHOWED, System.currentTimeMillis())
        val usesTimes = sharedPref.getInt(RATING_USED_TIMES, 0)
        val never = sharedPref.getBoolean(RATING_NEVER, false)

        val editor = sharedPref.edit()
        // Stores the incremented count, but the check below uses the old value, usesTimes.
        editor.putInt(RATING_USED_TIMES, usesTimes + 1)
        // start the waiting period on first use
        if (!sharedPref.contains(RATING_DATE_SHOWED)) {
            editor.putLong(RATING_DATE_SHOWED, timeShowed)
        }
        editor.apply()

        // All three conditions must hold. For example, a stored count of 11 and 21 days since the
        // saved time gives true unless never is set.
        return (!never && usesTimes > RATING_MIN_USED_TIMES
                && System.currentTimeMillis() - timeShowed > RATING_MIN_TIME)
    }

    private fun showRatingAlert() {
        val editor = sharedPref.edit()
        // Restarts the twenty-day wait before the dialog shows, whichever button is pressed next.
        editor.putLong(RATING_DATE_SHOWED, System.currentTimeMillis())
        editor.apply()


        // Not cancelable, so it closes only through one of the three buttons.
        AlertDialog.Builder(this)
                .setMessage(getString(R.string.rating_message))
                .setPositiveButton(getString(R.string.rating_button)) { dialog, which ->
                    var prefix: String
                    try {
                        // Looks up the store app's package; if it is installed, the market scheme
                        // opens it directly.
                        packageManager.getPackageInfo("com.android.vending", 0)
                        prefix = "market://details?id="
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        // When the store app is not installed, a web address for the same details
                        // page is used instead.
                        prefix = "https://play.google.com/store/apps/details?id="
                    } catch (e: Exception) {
                        e.printStackTrace()
                        prefix = "market://details?id="
                    }

                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(prefix + baseContext.packageName)))
                    // After sending the user to rate, the prompt is turned off for good.
                    val ed = sharedPref.edit()
                    ed.putBoolean(RATING_NEVER, true)
                    ed.apply()

                }
                .setNegativeButton(getString(R.string.rating_never)) { dialog, which ->
                    val ed = sharedPref.edit()
                    ed.putBoolean(RATING_NEVER, true)
                    ed.apply()

                }
                .setNeutralButton(getString(R.string.rating_later)) { dialog, which ->
                    val ed = sharedPref.edit()
                    // Later only resets the launch count, so at least twelve more onCreate runs
                    // and a new twenty-day wait must pass.
                    ed.putInt(RATING_USED_TIMES, 0)
                    ed.apply()

                }
                .setCancelable(false)
                .show()
    }

    private fun showCalendar(calendar: Calendar) {
        // The picker opens on the given calendar's date; months are zero-based in both Calendar
        // and the picker, so they pass through unchanged.
        val dialog = DatePickerDialog(
                this,
                //set on date selection callback
                OnDateSetListener { view, year, month, dayOfMonth ->

                    calendar[Calendar.YEAR] = year
                    // Writes into the calendar passed in, which is the view model's calendarValue
                    // object, before redrawing the pager with it.
                    calendar[Calendar.MONTH] = month
                    calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

                    System.out.println("calendar: " + calendar.shortDate + " : " + dayOfMonth + " : " + month)

                    // Expects calendarType to already hold a value; the selectCalendarType call in
                    // onCreate sets it.
                    calendarViewPager.update(dashboardViewModel.calendarType.value!!, calendar, supportFragmentManager)
                }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])

        // The neutral button jumps to today using a fresh Calendar in the default time zone set in
        // onCreate, without changing the view model's calendar.
        dialog.setButton(DatePickerDialog.BUTTON_NEUTRAL, getString(R.string.today), DialogInterface.OnClickListener { dialog, which ->

            calendarViewPager.update(dashboardViewModel.calendarType.value!!, Calendar.getInstance(), supportFragmentManager)

        })
        dialog.show()
    }

    /**
     * Returns dispatchingAndroidInjector as the injector this activity offers through
     * HasAndroidInjector.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    private fun toggleDrawer() {

        // Closes the start drawer if it is open; otherwise opens it and tracks the opening, so
        // closing is never tracked.
        if (drawer_layout.isDrawerOpen(GravityCompat.START))
            drawer_layout.closeDrawer(GravityCompat.START)
        else {
            drawer_layout.openDrawer(GravityCompat.START)

            //Track Analyics
            analyticsService.trackSettingsTabOpen()
        }

    }//toggleDrawer()
}
