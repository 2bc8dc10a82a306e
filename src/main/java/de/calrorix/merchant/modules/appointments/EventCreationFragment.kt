/*
 * Hosts a two-tab screen for creating either an appointment or a closing time, starting at a given
 * time or at the next rounded time. onCreate applies the start-time argument before the lazily
 * built child fragments first read it. The toolbar's confirm action goes to the appointment child
 * on tab 0 and to the closing-time view model otherwise. Both activity-scoped view models are
 * observed so the screen closes once either reports done. They are unobserved and reset in
 * onDestroy.
 */
package de.calrorix.merchant.modules.appointments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import de.calrorix.merchant.R
import de.calrorix.merchant.base.fragments.BaseFragment
import de.calrorix.merchant.commons.extensions.createConfirmationBar
import de.calrorix.merchant.commons.extensions.nextRoundedTime
import de.calrorix.merchant.commons.extensions.resolveColor
import kotlinx.android.synthetic.main.fragment_calendar_create.*
import java.util.Calendar

class EventCreationFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    companion object {
        const val EXTRA_START_DATE = "EXTRA_START_DATE"
        const val EXTRA_RESOURCE_ID = "EXTRA_RESOURCE_ID"

        /**
         * @param date          start time in milliseconds, or null to start at the next rounded time
         */
        fun newInstance(date: Long? = null, resourceId: String? = null): EventCreationFragment {
            val fragment = EventCreationFragment()
            val args = Bundle()
            // The resource id is stored even when null; both child fragments read it back from
            // these arguments.
            args.putString(EXTRA_RESOURCE_ID, resourceId)
            // The start date is only put when given, so onCreate can use containsKey to tell an
            // absent date from a zero one.
            if (date != null) {
                args.putLong(EXTRA_START_DATE, date)
            }
            fragment.arguments = args
            return fragment
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // View Model
    ///////////////////////////////////////////////////////////////////////////

    private var startCalendar: Calendar = Calendar.getInstance().nextRoundedTime

    /**
     * Reuses an AppointmentEditFragment already attached to the child manager, such as one
     * restored after recreation, so saveClicked reaches the instance actually shown. It reads
     * startCalendar on first access, which must come after onCreate has applied EXTRA_START_DATE.
     */
    private val appointmentFragment by lazy {
        childFragmentManager.fragments.filterIsInstance<AppointmentEditFragment>().firstOrNull()
                ?: AppointmentEditFragment.newInstance(startCalendar.timeInMillis, arguments?.getString(EXTRA_RESOURCE_ID), null, true)
    }

    /**
     * Unlike appointmentFragment, this never looks for an attached instance and always builds a
     * new one.
     */
    private val closingTimeFragment by lazy {
        ClosingTimeEditFragment.newInstance(startCalendar.timeInMillis, arguments?.getString(EXTRA_RESOURCE_ID), true)
    }

    /**
     * Scoped to the activity rather than this fragment, so other fragments of the same activity
     * get the same instance; activity!! throws if first accessed while detached.
     */
    private val closingTimeViewModel by lazy { ViewModelProviders.of(activity!!).get(ClosingTimeViewModel::class.java) }
    private val appointmentEditViewModel by lazy { ViewModelProviders.of(activity!!).get(AppointmentEditViewModel::class.java) }

    ///////////////////////////////////////////////////////////////////////////
    // Life Cycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { args ->
            if (args.containsKey(EXTRA_START_DATE)) {
                // This must run before either child fragment is first created, since each captures
                // timeInMillis only once.
                startCalendar.timeInMillis = args.getLong(EXTRA_START_DATE)
            }
        }

        // The app bar follows the appointment's resolved colour, and the screen closes when the
        // appointment state reports done.
        appointmentEditViewModel.observe(this) { viewState ->
            viewState?.appointment?.let { appointment ->
                val color = appointment.resolveColor(context)
                appbar.setBackgroundColor(color)
            }
            if (viewState != null) {
                if (viewState.isDone) {
                    closeFragment()
                }
            }
        }
        // A finished closing time only closes the screen and leaves the colour unchanged.
        closingTimeViewModel.observe(this) { viewState ->
            if (viewState != null) {
                if (viewState.isDone) {
                    closeFragment()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view models outlive this fragment because they belong to the activity. Resetting
        // them keeps this screen's state from carrying over into the next creation screen.
        appointmentEditViewModel.removeObserve(this)
        closingTimeViewModel.removeObserve(this)
        appointmentEditViewModel.reset()
        closingTimeViewModel.reset()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calendar_create, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        // The green placeholder shows until an appointment colour arrives. Without a context the
        // colour falls back to 0.
        appbar.setBackgroundColor(context?.resources?.getColor(R.color.default_green_placeholder) ?: 0)

        toolbar.createConfirmationBar(this::saveClicked).setNavigationOnClickListener { closeFragment() }
        tabLayout.addOnTabSelectedListener(this)
        tabLayout.setupWithViewPager(viewPager)
        // A count of 2 matches the two titles and the two pages that getItem can return.
        viewPager.adapter = PagerAdapter(childFragmentManager, 2)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Actions
    ///////////////////////////////////////////////////////////////////////////

    private fun saveClicked() {

        // Page 0 uses the appointment child's own save. Any other page asks the shared
        // closing-time view model to create, and the onCreate observer closes the screen once it
        // reports done.
        if (viewPager.currentItem == 0) {
            appointmentFragment.saveClicked()
        } else {
            closingTimeViewModel.create()
        }

    }


    ///////////////////////////////////////////////////////////////////////////
    // Tab Layout Listener
    ///////////////////////////////////////////////////////////////////////////

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {

        // Tab 0 with a loaded appointment gets its colour, and tab 0 without one gets the green
        // placeholder. Tab 1 gets grey, and so does a null tab, since null is not equal to 0.
        val color = if (tab?.position == 0) {
            val appointment = appointmentEditViewModel.viewStateLiveData.value?.appointment
            if (appointment != null) {
                appointment.resolveColor(context)
            } else {
                context?.resources?.getColor(R.color.default_green_placeholder) ?: 0
            }
        } else {
            context?.resources?.getColor(R.color.color_grey) ?: 0
        }

        appbar.setBackgroundColor(color)

    }


    ///////////////////////////////////////////////////////////////////////////
    // Pager Adapter
    ///////////////////////////////////////////////////////////////////////////

    inner class PagerAdapter(fm: FragmentManager, var mNumOfTabs: Int) :
            FragmentPagerAdapter(fm) {

        /**
         * The titles are resolved once when the adapter is built, in the same order as the getItem
         * positions. Each is empty if there is no context.
         */
        private val titles = arrayListOf(
                context?.getString(R.string.calendar_creation_appointment) ?: "",
                context?.getString(R.string.calendar_creation_closing_time) ?: ""
        )

        override fun getItem(position: Int): Fragment {
            // Every position other than 0 maps to the closing-time page.
            return if (position == 0) appointmentFragment else closingTimeFragment
        }

        override fun getCount(): Int {
            // Counts above 2 would make getPageTitle index past the two titles.
            return mNumOfTabs
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

}
