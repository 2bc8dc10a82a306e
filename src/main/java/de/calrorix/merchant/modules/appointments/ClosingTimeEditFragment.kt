/*
 * Edits one closing time, either an existing one looked up by id or a new one seeded with an
 * optional resource id and start date. All editable state lives in an activity-scoped
 * ClosingTimeViewModel. The fragment observes its view state to toggle a progress dialog, close
 * itself, show errors and refresh the list adapter. Taps in ClosingTimeEditAdapter arrive in
 * onAction, which opens pickers and dialogs whose results are written back into view model
 * properties. Save and delete ask whether to affect following, all or this occurrence when the
 * closing time has a template. onCreate must prime the view model before onViewCreated starts
 * observing it, and onDestroyView detaches and resets it.
 */
package de.calrorix.merchant.modules.appointments

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import de.calrorix.merchant.R
import de.calrorix.merchant.base.fragments.BaseFragment
import de.calrorix.merchant.commons.extensions.createConfirmationBar
import de.calrorix.merchant.modules.dashboard.DashboardViewModel
import de.calrorix.merchant.util.FragmentUtilCompat
import de.calrorix.merchant.widgets.MinuteTimePickerDialog
import de.calrorix.merchant.widgets.resources.FilterResourcesDialog
import de.calrorix.merchant.widgets.simpleselection.SingleSelectionDialog
import java.util.Calendar

/**
 * The fragment is its own adapter listener and view state observer, so onViewCreated passes this
 * for both roles.
 */
class ClosingTimeEditFragment: BaseFragment(),
    ClosingTimeEditAdapter.OnInteractionListener,
    Observer<ClosingTimeViewModel.ClosingTimeViewState> {

    companion object {
        private const val CLOSING_TIME_ID = "CLOSING_TIME_ID"
        private const val EXTRA_RESOURCE_ID = "EXTRA_RESOURCE_ID"
        private const val EXTRA_START_DATE = "EXTRA_START_DATE"
        private const val HIDE_ACTION_BAR = "EXTRA_HIDE_ACTION_BAR"
        /**
         * Builds a fragment for an existing closing time; onCreate checks CLOSING_TIME_ID first,
         * so this id decides edit mode.
         */
        fun newInstance(closingTimeId: String): ClosingTimeEditFragment {
            val args = Bundle()
            val fragment = ClosingTimeEditFragment()
            args.putString(CLOSING_TIME_ID, closingTimeId)
            fragment.arguments = args

            return fragment
        }

        /**
         * Builds a fragment for a new closing time; every parameter is optional and hideActionBar
         * defaults to showing the toolbar.
         */
        fun newInstance(
                date: Long? = null,
                resourceId: String? = null,
                hideActionBar: Boolean = false
        ): ClosingTimeEditFragment {
            val args = Bundle()
            val fragment = ClosingTimeEditFragment()
            args.putBoolean(HIDE_ACTION_BAR, hideActionBar)
            args.putString(EXTRA_RESOURCE_ID, resourceId)
            // The start date is stored only when given. Bundle.getLong returns 0 for a missing
            // key, so onCreate then passes 0 rather than null to setNewClosingTime.
            if (date != null) {
                args.putLong(EXTRA_START_DATE, date)
            }
            fragment.arguments = args

            return fragment
        }
    }


    private lateinit var editAdapter: ClosingTimeEditAdapter

    /**
     * Scoped to the activity, so this instance outlives the fragment and is shared with other
     * fragments of the same activity. activity!! throws if it is first read while detached;
     * onCreate is the first reader.
     */
    private val closingTimeViewModel by lazy {
        ViewModelProviders.of(activity!!).get(ClosingTimeViewModel::class.java)
    }

    private val dashboardViewModel by lazy {
        ViewModelProviders.of(activity!!).get(DashboardViewModel::class.java)
    }

    /**
     * Maps each stored reason key to its localized label, in insertion order. The block runs once
     * on first access and yields null if no context is attached then; onViewCreated is the first
     * reader, when a context exists.
     */
    private val reasons by lazy {
        context?.run {
            mapOf(
                    "break" to this.getString(R.string.closing_time_reason_break),
                    "holiday" to this.getString(R.string.closing_time_reason_holiday),
                    "vacation" to this.getString(R.string.closing_time_reason_vacation),
                    "sick-leave" to this.getString(R.string.closing_time_reason_sick_leave),
                    "lunch" to this.getString(R.string.closing_time_reason_lunch),
                    "private-appointment" to this.getString(
                            R.string.closing_time_reason_private_appointment
                    )
            )
        }
    }

    /**
     * A present id loads that closing time; otherwise a new one is started from the resource and
     * date arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val closingTimeId = arguments?.getString(CLOSING_TIME_ID)
        if (closingTimeId != null) {
            closingTimeViewModel.set(this, closingTimeId)
        } else {
            closingTimeViewModel.setNewClosingTime(
                    arguments?.getString(EXTRA_RESOURCE_ID),
                    arguments?.getLong(EXTRA_START_DATE)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calendar_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        // A caller can embed the editor without its own toolbar. In that case the toolbar is only
        // hidden and gets no save action.
        if(arguments?.getBoolean(HIDE_ACTION_BAR) == true) {
            requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        } else {
            createToolbar()
        }
        // The adapter gets the reasons map to label entries and this fragment to receive its
        // Action callbacks.
        editAdapter = ClosingTimeEditAdapter(context, reasons, this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = editAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // Registered through the view model's own observe method and removed again in
        // onDestroyView, because the view model outlives this view.
        closingTimeViewModel.observe(this, this)

        dashboardViewModel.isConnected.observe(viewLifecycleOwner, Observer {
            // A null connectivity value counts as offline, so the internet alert shows until true
            // arrives.
            requireView().findViewById<TextView>(R.id.internetAlert).visibility = if (it ?: false) View.GONE else View.VISIBLE
        })
    }

    /**
     * The shared view model would otherwise keep calling onChanged on a destroyed view and keep
     * this edit's state for the next editor.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        closingTimeViewModel.removeObserve(this)
        closingTimeViewModel.reset()
    }

    /**
     * Handles each view state in a fixed order: progress, closing, error, then adapter data. The
     * return inside let leaves onChanged entirely.
     */
    override fun onChanged(viewState: ClosingTimeViewModel.ClosingTimeViewState?) {
        // ignore changes if context is already destroyed
        context?.let { ctx ->
            if (viewState == null) {
                return
            }

            // Re-evaluated on every emission, so the progress dialog follows isLoading exactly.
            if (viewState.isLoading) {
                FragmentUtilCompat.showProgressDialog(activity)
            } else {
                FragmentUtilCompat.clearProgressDialog(activity)
            }

            // Closing does not stop this method, so any error dialog and the adapter update below
            // still run for the same state.
            if (viewState.isDone) {
                closeFragment()
            }

            // A dialog opens for every emission that carries a non-null errorMessage.
            viewState.errorMessage?.let { error ->
                AlertDialog.Builder(ctx)
                        .setIcon(R.drawable.baseline_error_outline_24px_black)
                        .setTitle(R.string.error_view_title)
                        .setMessage(error)
                        .setPositiveButton(ctx.getString(R.string.OK), null)
                        .show()
            }

            // The adapter redraws from whatever closing time the state holds, null included.
            editAdapter.closingTime = viewState.closingTime
        }
    }

    /**
     * Returns true only when nothing is unsaved. Otherwise it shows a save-or-discard dialog and
     * returns false, which blocks the navigation. Save goes through saveClicked and may ask for a
     * scope again.
     */
    override fun canNavigateBack(): Boolean {
        val unsavedChanges = closingTimeViewModel.unsavedChanges()
        if (unsavedChanges) {
            AlertDialog.Builder(context!!)
                    .setMessage(R.string.discard_description)
                    .setPositiveButton(R.string.save) { di, _ ->
                        di.dismiss()
                        saveClicked()
                    }
                    .setNegativeButton(R.string.discard) { _, _ ->
                        closeFragment()
                        // The fragment is closed first, and only then are the pending edits
                        // dropped in the view model.
                        closingTimeViewModel.discard()
                    }
                    .show()
        }

        return !unsavedChanges
    }

    private fun createToolbar() : Toolbar {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.createConfirmationBar {
            saveClicked()
        }

        // Falls back to color 0, which is fully transparent, if the toolbar has no context.
        val tintColor = toolbar.context?.resources?.getColor(R.color.color_grey) ?: 0
        toolbar.setBackgroundColor(tintColor)

        toolbar.setNavigationOnClickListener { closeFragment() }
        toolbar.title = getString(R.string.edit_time_blocker)
        return toolbar
    }

    /**
     * Each adapter action opens the matching picker or dialog, and the chosen value is assigned to
     * a view model property.
     */
    override fun onAction(action: ClosingTimeEditAdapter.Action) {
        when (action) {
            ClosingTimeEditAdapter.Action.CLICK_REASON -> {
                // With no reasons map, from a missing context, the reason tap does nothing.
                reasons?.let {
                    val reason = closingTimeViewModel.reason
                    val options = it.values.toList()
                    // Shows the stored key's label as the current choice. For example, reason
                    // "lunch" preselects the lunch label, while a key not in the map is shown as
                    // is.
                    val selectedValue = it[reason] ?: reason

                    val dialog = SingleSelectionDialog.newInstance(options, selectedValue,true)
                    // Maps the chosen label back to its key. If several keys shared a label, the
                    // first in map order would win, and a label not in the map is stored
                    // unchanged.
                    dialog.onSelectOption = { value ->
                        closingTimeViewModel.reason = it.filterValues { item ->
                            item == value
                        }.keys.firstOrNull()  ?: value
                    }
                    dialog.show(parentFragmentManager, "")
                }
            }
            ClosingTimeEditAdapter.Action.CLICK_RESOURCE -> {
                // Starts from the current selection, and the whole list returned by the dialog
                // replaces it.
                val dialog = FilterResourcesDialog.newInstance(closingTimeViewModel.selectedResources)
                dialog.onSelectResources = (object: FilterResourcesDialog.OnSelectResources{
                    override fun onSelectResources(selectedResources: ArrayList<String>) {
                        closingTimeViewModel.selectedResources = selectedResources
                    }
                })

                dialog.show(parentFragmentManager, "")
            }
            ClosingTimeEditAdapter.Action.CLICK_START_DATE -> {
                // A null start calendar makes the tap a no-op. The calendar is changed in place
                // and assigned back so the view model setter runs, and the time of day is kept.
                closingTimeViewModel.startsAtCalendar?.let {cal ->
                    showDatePickerDialog(cal) { _, year, month, dayOfMonth ->
                        cal.set(Calendar.YEAR, year)
                        cal.set(Calendar.MONTH, month)
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        closingTimeViewModel.startsAtCalendar = cal
                    }
                }
            }
            // Picking 14:30 sets HOUR_OF_DAY to 14 and MINUTE to 30 and leaves the date and
            // seconds as they were.
            ClosingTimeEditAdapter.Action.CLICK_START_TIME -> {
                closingTimeViewModel.startsAtCalendar?.let {cal ->
                    showTimePickerDialog(cal,  {_, hour, minutes ->
                        cal.set(Calendar.HOUR_OF_DAY, hour)
                        cal.set(Calendar.MINUTE, minutes)
                        closingTimeViewModel.startsAtCalendar = cal
                    })
                }
            }
            // Same flow as the start date, applied to the end calendar; nothing here checks that
            // the end comes after the start.
            ClosingTimeEditAdapter.Action.CLICK_END_DATE -> {
                closingTimeViewModel.endAtCalendar?.let {cal ->
                    showDatePickerDialog(cal) { _, year, month, dayOfMonth ->
                        cal.set(Calendar.YEAR, year)
                        cal.set(Calendar.MONTH, month)
                        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        closingTimeViewModel.endAtCalendar = cal
                    }
                }
            }
            ClosingTimeEditAdapter.Action.CLICK_END_TIME -> {
                closingTimeViewModel.endAtCalendar?.let {cal ->
                    showTimePickerDialog(cal,  {_, hour, minutes ->
                        cal.set(Calendar.HOUR_OF_DAY, hour)
                        cal.set(Calendar.MINUTE, minutes)
                        closingTimeViewModel.endAtCalendar = cal
                    })
                }
            }
            // The repeat dialog is seeded with the start calendar and current rule, and its result
            // replaces rRule.
            ClosingTimeEditAdapter.Action.CLICK_REPEAT -> {
                val dialog = RepeatEventDialog()
                dialog.build(context, closingTimeViewModel.startsAtCalendar, closingTimeViewModel.rRule)
                        .onSelect = {
                            closingTimeViewModel.rRule = it
                        }
            }
            ClosingTimeEditAdapter.Action.CLICK_DELETE -> deleteClicked()
            else -> {}
        }
    }

    private fun saveClicked() {
        // Only templated closing times ask for a scope. When hasChangeTemplateRule is true, the
        // "this" option is left out and only two items appear.
        if (closingTimeViewModel.hasTemplate()) {
            val hasChangeTemplateRule = closingTimeViewModel.hasChangeTemplateRule()

            val items = if(!hasChangeTemplateRule) {
                arrayOf(
                        context?.getString(R.string.repeat_event_save_options_following),
                        context?.getString(R.string.repeat_event_save_options_all),
                        context?.getString(R.string.repeat_event_save_options_this)
                )
            } else {
                arrayOf(
                        context?.getString(R.string.repeat_event_save_options_following),
                        context?.getString(R.string.repeat_event_save_options_all)
                )
            }

            // context!! throws if the fragment is detached when save is triggered.
            AlertDialog.Builder(context!!)
                    .setTitle(R.string.repeat_event_save_options_title)
                    .setItems(items) { _, position ->
                        when (position) {
                            // Index 0 is the "following" label and 1 the "all" label, as in the
                            // list above. Any other index, which the list offers only when
                            // hasChangeTemplateRule is false, saves just this occurrence.
                            0 -> closingTimeViewModel.updateFollowingClosingTimes()
                            1 -> closingTimeViewModel.updateTemplate()
                            else -> closingTimeViewModel.updateClosingTime()
                        }
                    }
                    .show()
        } else {
            // Without a template, the single closing time is saved with no prompt.
            closingTimeViewModel.updateClosingTime()
        }
    }

    private fun deleteClicked() {
        // Builds the same scope list as saveClicked, with the same rule for dropping the "this"
        // option.
        if (closingTimeViewModel.hasTemplate()) {
            val hasChangeTemplateRule = closingTimeViewModel.hasChangeTemplateRule()

            val items = if(!hasChangeTemplateRule) {
                arrayOf(
                        context?.getString(R.string.repeat_event_save_options_following),
                        context?.getString(R.string.repeat_event_save_options_all),
                        context?.getString(R.string.repeat_event_save_options_this)
                )
            } else {
                arrayOf(
                        context?.getString(R.string.repeat_event_save_options_following),
                        context?.getString(R.string.repeat_event_save_options_all)
                )
            }

            AlertDialog.Builder(context!!)
                    .setTitle(R.string.repeat_event_save_options_title)
                    .setItems(items) { _, position ->
                        when (position) {
                            // Delete follows the same index mapping as save: 0 goes to the
                            // following closing times, 1 to the template, and anything else
                            // deletes this single occurrence.
                            0 -> closingTimeViewModel.deleteFollowingClosingTimes()
                            1 -> closingTimeViewModel.deleteTemplate()
                            else -> closingTimeViewModel.delete()
                        }
                    }
                    .show()
        } else {
            // A plain closing time needs a yes/no confirmation before delete runs.
            AlertDialog.Builder(activity!!)
                    .setTitle(R.string.delete)
                    .setMessage(R.string.dialog_confirm_closing_time_deletion)
                    .setPositiveButton(R.string.delete) { di, _ ->
                        closingTimeViewModel.delete()
                        di.dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { di, _ ->
                        di.dismiss()
                    }
                    .show()
        }
    }

    private fun showDatePickerDialog(date: Calendar, listener: DatePickerDialog.OnDateSetListener) {
        val dialog = DatePickerDialog(requireContext(), listener, date.get(Calendar.YEAR), date.get(
                Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        //  limit date to avoid selecting a date in the past
        dialog.datePicker.minDate = Calendar.getInstance().timeInMillis - 1000
        dialog.show()
    }

    private fun showTimePickerDialog(time: Calendar, listener: TimePickerDialog.OnTimeSetListener) {
        // The 12- or 24-hour display follows the device setting for the current context.
        val dialog = MinuteTimePickerDialog(context, listener, time.get(Calendar.HOUR_OF_DAY), time.get(
                Calendar.MINUTE), DateFormat.is24HourFormat(context))

        dialog.show()
    }
}
