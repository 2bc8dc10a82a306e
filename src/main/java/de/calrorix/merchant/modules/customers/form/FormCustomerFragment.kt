/*
 * Drives one form for creating or editing a customer: contact fields, address, birthday, tags,
 * custom attributes, notes, avatar and attachments. onViewCreated binds the views, reads the
 * arguments, subscribes to the view model outputs and only then issues load requests, so data for
 * an existing customer returns through populateForm. Saving runs as a reactive chain: saveClicked
 * gathers the fields into a fresh Customer and asks for validation, the validated customer is
 * created or updated, and the saved customer triggers the avatar and attachment uploads. Once the
 * uploads report back, the fragment posts an edit event and closes. FormChangeWatcher tracks
 * unsaved edits and guards back navigation.
 */
package de.calrorix.merchant.modules.customers.form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mikepenz.iconics.IconicsDrawable
import com.brivotra.android.libs.commons.intents.Navigator
import com.brivotra.android.libs.commons.util.AndroidUtil
import com.brivotra.api.domain.Address
import com.brivotra.api.domain.Customer
import com.brivotra.api.domain.CustomerAttachment
import com.brivotra.api.domain.CustomerAttribute
import com.brivotra.api.domain.CustomerAttributeDefinition
import com.brivotra.api.domain.CustomerNote
import com.brivotra.api.domain.Email
import com.brivotra.api.domain.Phone
import com.brivotra.api.util.ISO8601
import com.brivotra.api.v0.domain.FileEntity
import de.calrorix.merchant.R
import de.calrorix.merchant.base.adapters.recycler.decorations.SimpleDividerItemDecoration
import de.calrorix.merchant.base.components.BasePhotoPicker
import de.calrorix.merchant.base.components.CircleTransform
import de.calrorix.merchant.base.components.FlowLayout
import de.calrorix.merchant.base.components.FormChangeWatcher
import de.calrorix.merchant.base.fragments.BaseFragment
import de.calrorix.merchant.base.views.DiscardView
import de.calrorix.merchant.base.views.DropdownAutocomplete
import de.calrorix.merchant.base.views.NonEditableEditText
import de.calrorix.merchant.base.views.SectionRowView
import de.calrorix.merchant.commons.extensions.avatarUrl
import de.calrorix.merchant.commons.extensions.dpToPixel
import de.calrorix.merchant.commons.extensions.forEach
import de.calrorix.merchant.commons.extensions.firstAddress
import de.calrorix.merchant.commons.extensions.firstEmail
import de.calrorix.merchant.commons.extensions.firstPhone
import de.calrorix.merchant.commons.extensions.salutation
import de.calrorix.merchant.commons.extensions.inflate
import de.calrorix.merchant.commons.extensions.loadUrl
import de.calrorix.merchant.commons.extensions.picDayMonth
import de.calrorix.merchant.commons.extensions.toCalendar
import de.calrorix.merchant.data.MerchantUUID
import de.calrorix.merchant.di.Injectable
import de.calrorix.merchant.events.CustomerEditEvent
import de.calrorix.merchant.events.SnackMessageEvent
import de.calrorix.merchant.iconfonts.ShoreFont
import de.calrorix.merchant.modules.customers.components.TagView
import de.calrorix.merchant.modules.customers.data.CustomerInfoData
import de.calrorix.merchant.modules.customers.form.components.EditableCustomerAttributesRowView
import de.calrorix.merchant.modules.customers.form.uploaders.AttachmentUploader
import de.calrorix.merchant.modules.customers.form.uploaders.PhotoUploader
import de.calrorix.merchant.modules.customers.groups.CustomerGroupsArgumentsBuilder
import de.calrorix.merchant.modules.customers.groups.CustomerGroupsFragment
import de.calrorix.merchant.modules.customers.groups.CustomerGroupsResult
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel
import de.calrorix.merchant.rx.RxBus
import de.calrorix.merchant.util.DateUtils
import de.calrorix.merchant.util.DrawableUtil
import de.calrorix.merchant.util.PicassoUtil
import de.calrorix.merchant.widgets.SnackBarFactory
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import javax.inject.Inject

class FormCustomerFragment : BaseFragment(), Injectable {

    /**
     * Filled by ButterKnife.bind in onViewCreated; as lateinit fields, reading one before binding
     * or after the unbinder nulls it throws.
     */
    lateinit var toolBar: Toolbar
    lateinit var imageAvatar: ImageView
    lateinit var emptyViewIcon: TextView
    lateinit var editTextSalutation: DropdownAutocomplete
    lateinit var editTextFirstName: TextInputEditText
    lateinit var editTextLastName: TextInputEditText
    lateinit var editTextEmail: TextInputEditText
    lateinit var editTextMobile: TextInputEditText
    lateinit var editTextBirthday: TextInputEditText
    lateinit var editTextAddressLine: TextInputEditText
    lateinit var editTextZip: TextInputEditText
    lateinit var editTextCity: TextInputEditText
    lateinit var sectionAddress: SectionRowView
    lateinit var sectionAdditionalInfo: SectionRowView
    lateinit var sectionAttachments: SectionRowView
    lateinit var sectionTags: SectionRowView
    lateinit var contentAdditionalInfo: LinearLayout
    lateinit var actionAddGroup: View
    lateinit var actionAddAttachment: View
    lateinit var actionAddNotes: View
    lateinit var contentTags: FlowLayout
    lateinit var recyclerViewAttachments: RecyclerView
    lateinit var discardView: DiscardView
    lateinit var sectionNotesContainer: LinearLayout

    @Inject lateinit var picassoUtil: PicassoUtil

    @Inject
    lateinit var viewModel: CustomersViewModel

    @Inject
    lateinit var rxBus: RxBus
    @Inject
    lateinit var selectedMerchantId: MerchantUUID
    @Inject
    lateinit var photoUploader: PhotoUploader
    @Inject
    lateinit var attachmentUploader: AttachmentUploader

    private lateinit var formArguments: FormCustomerArguments
    /**
     * Attribute rows keyed by attribute definition id, so populateCustomerAttributes can route
     * each attribute to its row and gatherCustomerInformation can read one attribute back per row.
     */
    private val additionalInfoRows = HashMap<String, EditableCustomerAttributesRowView>()
    private val formChangeWatcher = FormChangeWatcher()

    /**
     * Each displayed note mapped to its inflated row, in insertion order, so a note coming back
     * from the view model can replace its old row and a deleted note can drop its own.
     */
    private val notesMap = LinkedHashMap<CustomerNote, View>()
    private val disposable = CompositeDisposable()

    /**
     * Last loaded or created customer; null for a new customer until customerCreated arrives.
     * Supplies the id for a repeated save and the owner of new notes.
     */
    private var customer:Customer? = null


    /**
     * Invoked with the saved customer after a successful create or update, right after the
     * fragment has been asked to close.
     */
    var onCreateCustomer : ((Customer)->Unit)? = null
    /**
     * Exact comparison against the localized salutation strings; any other text, including an
     * empty field, yields a null gender.
     */
    private fun getSelectedGender(): Customer.Gender? = when {
        editTextSalutation.text.toString() == resources.getString(R.string.ms) -> Customer.Gender.FEMALE
        editTextSalutation.text.toString() == resources.getString(R.string.mr) -> Customer.Gender.MALE
        else -> null
    }

    /**
     * Built on first use, which during initialize is setupAttachmentUploader handing it to the
     * attachment uploader.
     */
    private val attachmentPhotoPicker: BasePhotoPicker by lazy { BasePhotoPicker(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null container the safe call skips inflation and the fragment gets no view.
        return container?.inflate(R.layout.fragment_customer_form)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        // The !! throws if the fragment has no arguments; this must run before bindOutputs, which
        // branches on customerId.
        formArguments = FormCustomerArguments(arguments!!)

        // Subscriptions come before initialize so the load requests made there already have
        // subscribers for their results.
        bindOutputs()

        initialize()
    }

    override fun canNavigateBack(): Boolean {
        // With unsaved edits, a dialog opens and navigation is refused for now; Save starts the
        // save chain, while Discard resets the watcher and closes.
        return if (formChangeWatcher.isChanged) {
            AlertDialog.Builder(context!!)
                    .setMessage(R.string.discard_description)
                    .setPositiveButton(R.string.save) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        saveClicked()
                    }
                    .setNegativeButton(R.string.discard) { _, _ ->
                        formChangeWatcher.reset()
                        closeFragment()
                    }
                    .show()

            false
        } else {
            true
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Both uploaders are torn down with the fragment, after super.onDestroy.
        attachmentUploader.destroy()
        photoUploader.destroy()

        if (!disposable.isDisposed) {
            // clear disposes every subscription added in bindOutputs but leaves the container
            // itself usable.
            disposable.clear()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to both the photo uploader and the attachment picker; each gets the
        // request code to decide whether it applies.
        photoUploader.onActivityResult(requestCode, resultCode, data)
        attachmentPhotoPicker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        photoUploader.onRequestPermissionsResult(requestCode, permissions, grantResults)
        attachmentPhotoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Subscribes to every view model output once; the returned Boolean is whatever addAll reports.
     */
    private fun bindOutputs(): Boolean {
        val viewModelOutput = viewModel.output
        return disposable.addAll(
            viewModelOutput.isLoading()
                .subscribe { isLoading -> if (isLoading) showProgress() else hideProgress() },
            viewModelOutput.getErrorMessage().subscribe {
                SnackBarFactory.showNegativeSnackBar(activity, it)
                hideProgress()
            },
            viewModelOutput.getSuccessMessage().subscribe { success -> rxBus.post(SnackMessageEvent(success)) },
            viewModelOutput.customerNotesAdded.subscribe {
                // If the returned note is already shown under the same key, its old row is removed
                // before a new row is added, so an edited note replaces its row instead of
                // appearing twice.
                notesMap[it]?.apply {
                    sectionNotesContainer.removeView(this)
                }
                addNoteField(it)
            },
            // A new customer only needs the attribute definitions; an existing one needs the whole record
            if (formArguments.customerId == null) {
                viewModelOutput.listAttributeDefinitions.subscribe {
                    populateAttributesDefinitions(it)
                }
            } else {
                // combineLatest waits until all four sources have emitted once, then emits again
                // whenever any of them emits, calling populateForm each time with the latest value
                // of every source.
                Flowable.combineLatest(
                    viewModelOutput.customer,
                    viewModelOutput.listAttachments,
                    viewModelOutput.listCustomerNotes,
                    viewModelOutput.listAttributeDefinitions,
                    Function4 {
                            customer: Customer, listAttachments: List<CustomerAttachment>, listCustomerNotes: List<CustomerNote>,
                            listAttributeDefinitions: List<CustomerAttributeDefinition> ->
                        CustomerInfoData(customer, listCustomerNotes, listAttributeDefinitions, listAttachments)
                    })
                    .subscribe {
                        populateForm(it)
                    }
            },
            viewModelOutput.isValidated
                .subscribe { customer -> saveAfterValidated(customer) },
            viewModelOutput.customerCreated
                .subscribe { customer ->
                    this.customer = customer
                    // Stored before the uploads start, so a repeated save reuses this id and notes
                    // written afterwards attach to this customer.
                    saveUploads(customer)
                },
            viewModelOutput.customerUpdated
                .subscribe { customer -> saveUploads(customer) },
            Observable.zip(
                viewModelOutput.customerCreated,
                viewModelOutput.isAvatarUploaded,
                viewModelOutput.isAttachmentUploaded,
                Function3<Customer, Boolean, Boolean, Customer> { customer: Customer,
                                                                  isAvatarUploaded: Boolean,
                                                                  isAttachmentsUploaded: Boolean ->
                    customer
                }
            ).subscribe { customer -> proceedAfterCreateOrUpdate(customer) },
            Observable.combineLatest(
                viewModelOutput.customerUpdated,
                viewModelOutput.isAvatarUploaded,
                viewModelOutput.isAttachmentUploaded,
                Function3<Customer, Boolean, Boolean, Customer>
                { customer: Customer, isAvatarUploaded: Boolean, isAttachmentsUploaded: Boolean ->
                    customer
                }
            ).subscribe { customer -> proceedAfterCreateOrUpdate(customer) })
    }

    private fun initialize() {

        val customerId = formArguments.customerId
        if (customerId == null) {
            setupToolbar(R.string.customer_edit_new_customer)
        } else {
            setupToolbar(R.string.customer_edit_edit_customer)
            // These three requests are made only when editing; their results are merged in
            // bindOutputs together with the attribute definitions.
            viewModel.input.get(customerId)
            viewModel.input.listAttachments(customerId)
            viewModel.input.listCustomerNotes(customerId)
        }

        // Requested in both modes, since both branches in bindOutputs consume the definitions.
        viewModel.input.getCustomerAttributeDefinitions()

        editTextSalutation.addItems(resources.getStringArray(R.array.identity_titles))

        // Formats the number while typing; the formatted text is what gatherCustomerInformation
        // stores.
        editTextMobile.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        recyclerViewAttachments.layoutManager = LinearLayoutManager(context)
        recyclerViewAttachments.addItemDecoration(SimpleDividerItemDecoration(context))

        setupBirthdayPicker()
        setupPhotoUploader()
        setupAttachmentUploader()
        setupDiscardView()
        // Registers only the fixed fields; custom attribute rows join the watcher as their
        // definitions arrive.
        setupChangeWatcher()
        setupAddGroups()
        setupAddNotes()

        editTextFirstName.requestFocus()

        sectionAddress.setText(R.string.customer_detail_section_address)
        sectionAdditionalInfo.setText(R.string.customer_detail_section_additional_information)
        sectionAttachments.setText(R.string.customer_detail_section_attachments)
        sectionTags.setText(R.string.customer_detail_section_customer_groups)
    }

    /**
     * Called once without a customer from initialize and again from populateCustomer, replacing
     * the touch listener; only the second listener writes a picked date into customer.birthdate.
     */
    private fun setupBirthdayPicker(customer: Customer?=null) {
        // No key listener means the keyboard cannot edit the field; text changes only through the
        // picker or setText.
        editTextBirthday.keyListener = null
        // Initial picker date: the customer's ISO 8601 birthdate if it parses, otherwise the
        // current date.
        var birthdayCal = ISO8601.toCalendar(customer?.birthdate) ?: Calendar.getInstance()
        editTextBirthday.setOnTouchListener { _, motionEvent ->

            // The date already typed into the field ("year-month-day") takes precedence
            val text = editTextBirthday.text.toString()
            if(!text.isNullOrBlank()) {
                val calendar = Calendar.getInstance()
                // Example: "1990-5-17" splits to [1990, 5, 17], giving YEAR 1990, MONTH 4 because
                // Calendar months count from zero, and DAY_OF_MONTH 17.
                text.split("-").map(String::toInt).apply {
                    if(this.isNotEmpty()) {
                        with(calendar) {
                            set(Calendar.YEAR, this@apply[0])
                            set(Calendar.MONTH, this@apply[1] - 1)
                            set(Calendar.DAY_OF_MONTH, this@apply[2])
                        }
                    }
                }
                birthdayCal = calendar
            }

            // The field text is parsed on every touch event, but the picker opens only when the
            // finger lifts.
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                activity?.apply {
                    picDayMonth(birthdayCal) { year, month, day ->
                        val birthdate = "$year-$month-$day"
                        customer?.birthdate = birthdate
                        editTextBirthday.setText(birthdate)
                    }

                }
            }
            // Returning true consumes every touch, so the field never gets its default touch
            // handling.
            true
        }
        editTextBirthday.setCompoundDrawables(null, null, DrawableUtil.getDropdownIcon(activity), null)

    }

    /**
     * The menu is cleared before inflating so repeated calls do not duplicate items; the accept
     * item gets a 20 dp confirm icon and starts saving when tapped.
     */
    private fun setupToolbar(title: Int): MenuItem {
        toolBar.setTitle(title)
        toolBar.setNavigationOnClickListener { closeFragment() }
        toolBar.menu.clear()
        toolBar.inflateMenu(R.menu.create_customer_menu)

        return toolBar.menu.findItem(R.id.action_accept).apply {
            icon = IconicsDrawable(activity!!)
                    .icon(ShoreFont.Icon.sh_confirm)
                    .colorRes(R.color.color_text)
                    .sizeDp(20)
        }.setOnMenuItemClickListener {
            saveClicked()
            true
        }
    }

    private fun setupPhotoUploader() {
        photoUploader.create(this, imageAvatar, emptyViewIcon)
    }

    private fun setupAttachmentUploader() {
        attachmentUploader.setPhotoPicker(attachmentPhotoPicker)
        attachmentUploader.setScope(FileEntity.Scope.CUSTOMER)
        attachmentUploader.setCallback { }
        // Picker, scope and callback are all set before onCreate hands the uploader the list and
        // the add button.
        attachmentUploader.onCreate(this, recyclerViewAttachments, actionAddAttachment)
    }

    private fun setupDiscardView() {
        discardView.callback = object : DiscardView.Callback {
            override fun onDiscard() {
                // Reset before closing so discarded edits no longer count as changed.
                formChangeWatcher.reset()
                closeFragment()
            }

            override fun onBack() {
                discardView.hide()
            }
        }
    }

    private fun setupChangeWatcher() {
        formChangeWatcher.add(editTextSalutation)
        formChangeWatcher.add(editTextFirstName)
        formChangeWatcher.add(editTextLastName)
        formChangeWatcher.add(editTextEmail)
        formChangeWatcher.add(editTextMobile)
        formChangeWatcher.add(editTextBirthday)
        formChangeWatcher.add(editTextAddressLine)
        formChangeWatcher.add(editTextZip)
        formChangeWatcher.add(editTextCity)
    }


    private fun populateForm(data: CustomerInfoData) {
        populateAttributesDefinitions(data.attributeDefinition)
        populateCustomer(data.customer)
        populateEventNotes(data.listCustomerNote)
        populateAttachments(data.attachments)
        // Reset comes last because the setText calls above count as edits; otherwise
        // canNavigateBack would prompt right after loading.
        formChangeWatcher.reset()
    }

    private fun populateEventNotes(listCustomerNote: List<CustomerNote>) {
        listCustomerNote.forEach { customerNote ->
            addNoteField(customerNote)
        }
    }

    private fun addNoteField(customerNote: CustomerNote) {
        // Inflated without a parent; the row is attached to sectionNotesContainer at the end of
        // this method.
        val view = layoutInflater.inflate(R.layout.list_item_text_deletable, null)
        notesMap[customerNote] = view
        view.findViewById<NonEditableEditText>(R.id.textViewTitle).apply {
            // A note with null content shows as an empty field.
            setText(customerNote.content ?: "")
            setOnClickListener {
                showNotesDialog(customerNote)
            }
        }
        view.findViewById<TextInputLayout>(R.id.textInputLayout).apply {
            // The hint shows the note's creation date, or the current date for a note that has
            // none.
            hint = DateUtils.getMediumDate(customerNote.createdAtAsCalendar ?: Date().toCalendar())
        }
        view.findViewById<View>(R.id.actionDelete).setOnClickListener {
            // Confirming sends the delete request and removes the row at once, without waiting for
            // a response.
            AlertDialog.Builder(context!!)
                .setTitle(R.string.delete)
                .setMessage(customerNote.content)
                .setPositiveButton(R.string.delete) { _, _ ->
                    viewModel.input.deleteNote(customerNote.id)
                    notesMap.remove(customerNote)
                    sectionNotesContainer.removeView(view)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
        sectionNotesContainer.addView(view)
    }

    private fun setupAddNotes() {
        actionAddNotes.setOnClickListener {
            // Starts from an empty note; after OK it is sent through createNote and its row
            // appears once customerNotesAdded emits.
            showNotesDialog(CustomerNote())
        }
    }

    private fun showNotesDialog(customerNote: CustomerNote) {
        val ctx = context
        val input = EditText(ctx).apply {
            // Multi-line plain text, prefilled with the note's current content.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            setText(customerNote.content)
        }
        val container = FrameLayout(ctx!!)
        // Gives the input 20 dp of horizontal padding inside the dialog.
        val padding = container.context.dpToPixel(20f)
        container.setPadding(padding, 0, padding, 0)
        container.addView(input)

        AlertDialog.Builder(ctx)
            .setTitle(getString(R.string.customer_detail_section_notes))
            .setView(container)
            .setPositiveButton(getString(R.string.OK)) { dialog, which ->
                customerNote.content = input.text.toString()
                customerNote.customer = customer
                viewModel.input.createNote(customerNote)
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    private fun populateAttributesDefinitions(definitions: List<CustomerAttributeDefinition>) {
        definitions.forEach { definition ->
            val view = EditableCustomerAttributesRowView.createAttributeRow(context, definition)
            // Each attribute row's edit text joins the change watcher, so edits to custom
            // attributes count as unsaved changes.
            formChangeWatcher.add(view.editText)

            additionalInfoRows[definition.id] = view
            contentAdditionalInfo.addView(view)
        }

        // With no definitions, both the section header and its content are hidden.
        if (definitions.isEmpty()) {
            contentAdditionalInfo.visibility = View.GONE
            sectionAdditionalInfo.visibility = View.GONE
        }
    }

    private fun populateCustomerAttributes(customAttributes: List<CustomerAttribute>) {
        customAttributes.forEach { attribute ->
            additionalInfoRows[attribute.definitionId]?.setCustomerAttribute(attribute)
        }
    }

    private fun populateCustomer(customer: Customer) {
        this.customer = customer

        editTextSalutation.setText(customer.salutation)
        editTextFirstName.setText(customer.givenName)
        editTextLastName.setText(customer.surname)
        editTextEmail.setText(customer.firstEmail)
        editTextMobile.setText(customer.firstPhone)
        editTextBirthday.setText(customer.birthdate)
        // Without a first address, the three address fields keep whatever text they had.
        customer.firstAddress?.let {
            editTextAddressLine.setText(it.line1)
            editTextZip.setText(it.postalCode)
            editTextCity.setText(it.city)
        }

        populateTags(customer.tags)
        populateCustomerAttributes(customer.customAttributes)



        println("Customer avatar: ${customer.avatarUrl(selectedMerchantId.uuid)}")
        imageAvatar.loadUrl(
            customer.avatarUrl(selectedMerchantId.uuid),
            false,
            R.drawable.placeholder_customer,
            CircleTransform()
        ) {
            // The placeholder icon is hidden only on a successful load; on failure it stays
            // visible.
            if (it) {
                emptyViewIcon.visibility = View.GONE
            }
        }

        // Re-arms the birthday picker with the loaded customer so picked dates are written back
        // into it.
        setupBirthdayPicker(customer)

    }

    private fun populateAttachments(attachments: List<CustomerAttachment>) {
        attachmentUploader.populateAttachments(attachments)
    }

    private fun populateTags(tags: List<String>) {
        // Existing tags are removed first, so each call replaces the shown tags;
        // gatherCustomerInformation later reads tags back from these views.
        contentTags.removeAllViews()
        tags.forEach { tagName ->
            val tagView = TagView.createTagViewForFlowLayout(context, tagName)
            contentTags.addView(tagView)
        }
    }

    private fun setupAddGroups() {
        actionAddGroup.setOnClickListener {
            val customerGroupsFragment = CustomerGroupsFragment()
            customerGroupsFragment.apply {
                val customerGroupArgumentsBuilder = CustomerGroupsArgumentsBuilder()
                // Starts from an empty list, which is replaced by the held customer's tags when
                // one is loaded.
                customerGroupArgumentsBuilder.setTags(ArrayList())
                customer?.getTags()?.apply { customerGroupArgumentsBuilder.setTags(this) }
                arguments = customerGroupArgumentsBuilder.bundle
                // Only a RESULT_OK result replaces the displayed tags; nothing is saved until the
                // next save.
                setResultCallback { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        val groupsResult = CustomerGroupsResult(result.intent)
                        populateTags(groupsResult.selectedTags)
                    }
                }
            }
            // Opens the groups screen while keeping the back stack, so returning lands back on
            // this form.
            navigateTo(Navigator(this, customerGroupsFragment).apply { setPreserveBackStack(true) })
        }
    }

    private fun gatherCustomerInformation(): Customer {
        // A fresh Customer on each save, so any property not set below keeps the default of a new
        // Customer.
        val customer = Customer()
        (formArguments.customerId ?: this.customer?.id)?.apply { customer.id = this }
        customer.gender = getSelectedGender()
        customer.givenName = editTextFirstName.text.toString()
        customer.surname = editTextLastName.text.toString()
        val email = editTextEmail.text.toString()
        // A blank field leaves the list unset; otherwise the list holds exactly one entry.
        if (!email.isBlank()) {
            customer.setEmails(arrayListOf(Email().apply {
                name = "email"
                value = email
            }))
        }
        val phone = editTextMobile.text.toString()
        if (!phone.isBlank()) {
            customer.setPhones(arrayListOf(Phone().apply {
                name = "phone"
                value = phone
            }))
        }
        val birthdate = editTextBirthday.text.toString()
        if (!birthdate.isBlank()) {
            customer.setBirthdate(birthdate)
        }
        val city = editTextCity.text.toString()
        val street = editTextAddressLine.text.toString()
        val zip = editTextZip.text.toString()

        // Any one non-blank field creates an address; e.g. only zip "10115" gives an address with
        // blank city and line1.
        if (!city.isBlank() || !street.isBlank() || !zip.isBlank()) {
            customer.setAddresses(arrayListOf(Address().apply {
                this.city = city
                line1 = street
                postalCode = zip
            }))
        }

        customer.setTags(ArrayList<String>().apply {
            // Every child of contentTags must be a TagView, which populateTags ensures, or the
            // cast throws.
            contentTags.forEach { view ->
                add((view as TagView).getText().toString())
            }
        })

        // One attribute per row, in HashMap iteration order rather than definition order.
        customer.setCustomAttributes(additionalInfoRows.values.map { it.customerAttribute })


        return customer
    }

    private fun saveClicked() {
        // Progress stays visible until proceedAfterCreateOrUpdate or an error message hides it.
        showProgress()
        val customer = gatherCustomerInformation()
        // The validated customer returns through isValidated and continues in saveAfterValidated.
        viewModel.input.validate(customer)
    }

    private fun saveAfterValidated(customer: Customer) {
        AndroidUtil.hideKeyboard(view)
        // A null id means create, otherwise update; both results continue to saveUploads through
        // bindOutputs.
        if (customer.id == null) {
            viewModel.input.create(customer, false)
        } else {
            viewModel.input.update(customer, false)
        }
    }

    private fun saveUploads(customer: Customer) {
        // Both uploads are started; their completion flags feed the zip and combineLatest streams
        // that finish the save.
        viewModel.input.uploadAvatar(customer, photoUploader)
        viewModel.input.uploadAttachments(customer, attachmentUploader)
    }

    private fun proceedAfterCreateOrUpdate(customer: Customer) {
        // Dropping the cached images for this customer lets a newly uploaded avatar load next
        // time.
        picassoUtil.invalidateCustomerCache(customer.id)
        // Reset before closing so the form no longer counts as changed.
        formChangeWatcher.reset()
        hideProgress()
        rxBus.post(CustomerEditEvent(customer))
        closeFragment()
        // Runs for created and updated customers alike.
        onCreateCustomer?.invoke(customer)
    }
}
