/*
 * Registers, for each of a set of fragment classes, the subcomponent builder that can inject it,
 * so that Dagger Android's injection dispatch can look up a fragment by its class at runtime and
 * get a factory for its injector. The subcomponents attribute installs these child components into
 * whatever component includes this module, which is what makes their Builder types available as
 * binding sources here. Each abstract method then adds one entry to a map keyed by fragment class,
 * whose value is the matching builder seen as an AndroidInjector.Factory. No method has a body;
 * Dagger implements every binding at build time.
 */
package de.calrorix.merchant.di;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import de.calrorix.merchant.modules.appointments.AppointmentDetailFragment;
import de.calrorix.merchant.modules.appointments.AppointmentEditFragment;
import de.calrorix.merchant.modules.appointments.CalendarCreateSubComponent;
import de.calrorix.merchant.modules.appointments.CalendarDetailSubComponent;
import de.calrorix.merchant.modules.appointments.CalendarEditSubComponent;
import de.calrorix.merchant.modules.calendar.CalendarFragment;
import de.calrorix.merchant.modules.calendar.CalendarWeekSubComponent;
import de.calrorix.merchant.modules.controlcenter.home.narrow.ControlCenterNarrowFragment;
import de.calrorix.merchant.modules.controlcenter.home.narrow.ControlCenterNarrowSubComponent;
import de.calrorix.merchant.modules.controlcenter.home.wide.ControlCenterWideFragment;
import de.calrorix.merchant.modules.controlcenter.home.wide.ControlCenterWideSubComponent;
import de.calrorix.merchant.modules.customers.details.CustomerDetailContentSubComponent;
import de.calrorix.merchant.modules.customers.details.CustomerDetailFragment;
import de.calrorix.merchant.modules.customers.details.CustomerDetailSubComponent;
import de.calrorix.merchant.modules.customers.details.PopulateCustomerFragment;
import de.calrorix.merchant.modules.customers.form.FormCustomerFragment;
import de.calrorix.merchant.modules.customers.form.FormCustomerFragmentSubComponent;
import de.calrorix.merchant.modules.customers.groups.CustomerGroupsFragment;
import de.calrorix.merchant.modules.customers.groups.CustomerGroupsSubComponent;
import de.calrorix.merchant.modules.customers.history.CustomerHistoryFragment;
import de.calrorix.merchant.modules.customers.history.CustomerHistorySubComponent;
import de.calrorix.merchant.modules.customers.importer.ImportContactsFragment;
import de.calrorix.merchant.modules.customers.importer.ImportContactsSubComponent;
import de.calrorix.merchant.modules.customers.list.CustomerListNestedFragment;
import de.calrorix.merchant.modules.customers.list.CustomerListNestedSubComponent;
import de.calrorix.merchant.modules.customers.list.CustomerListRootFragment;
import de.calrorix.merchant.modules.customers.list.CustomerListRootSubComponent;
import de.calrorix.merchant.modules.customers.select.CustomerSelectFragment;
import de.calrorix.merchant.modules.customers.select.CustomerSelectSubComponent;
import de.calrorix.merchant.modules.dashboard.navigation.NavigationDrawerFragment;
import de.calrorix.merchant.modules.dashboard.navigation.NavigationDrawerSubComponent;
import de.calrorix.merchant.modules.employees.EmployeesListFragment;
import de.calrorix.merchant.modules.employees.EmployeesSubComponent;
import de.calrorix.merchant.modules.images.ImagePreviewSubComponent;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationFragment;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationSubComponent;
import de.calrorix.merchant.modules.messaging.conversations.list.ConversationListFragment;
import de.calrorix.merchant.modules.messaging.conversations.list.ConversationListSubComponent;
import de.calrorix.merchant.modules.messaging.messages.MessagesListFragment;
import de.calrorix.merchant.modules.messaging.messages.MessagesListSubComponent;
import de.calrorix.merchant.modules.messaging.participants.ParticipantsFragment;
import de.calrorix.merchant.modules.messaging.participants.ParticipantsSubComponent;
import de.calrorix.merchant.modules.openAppointments.OpenAppointmentsSubComponent;
import de.calrorix.merchant.modules.openAppointments.list.OpenAppointmentsFragment;
import de.calrorix.merchant.modules.plusButton.PlusButtonDialogFragment;
import de.calrorix.merchant.modules.plusButton.PlusButtonSubComponent;
import de.calrorix.merchant.widgets.services.SelectServiceFragment;
import de.calrorix.merchant.widgets.services.SelectServiceSubComponent;

/**
 * A Builder can only be a parameter of a binding below if its subcomponent is named in this list.
 * Without that, Dagger finds no binding for the Builder and the build fails. The order of the list
 * carries no meaning.
 */
@dagger.Module(subcomponents = {
        ControlCenterNarrowSubComponent.class,
        ControlCenterWideSubComponent.class,
        EmployeesSubComponent.class,
        NavigationDrawerSubComponent.class,
        CreateConversationSubComponent.class,
        CustomerDetailSubComponent.class,
        CustomerDetailContentSubComponent.class,
        CustomerListRootSubComponent.class,
        CustomerListNestedSubComponent.class,
        ConversationListSubComponent.class,
        MessagesListSubComponent.class,
        ParticipantsSubComponent.class,
        PlusButtonSubComponent.class,
        CalendarWeekSubComponent.class,
        OpenAppointmentsSubComponent.class,
        CalendarDetailSubComponent.class,
        ImagePreviewSubComponent.class,
        CalendarEditSubComponent.class,
        CalendarCreateSubComponent.class,
        MessagesListSubComponent.class,
        ImportContactsSubComponent.class,
        CustomerGroupsSubComponent.class,
        CustomerHistorySubComponent.class,
        SelectServiceSubComponent.class,
        CustomerSelectSubComponent.class,
        FormCustomerFragmentSubComponent.class})
public abstract class FragmentBuildersModule {

    // Because of @Binds, the map value is the builder instance itself with no wrapper, so
    // ControlCenterNarrowSubComponent.Builder must be a subtype of AndroidInjector.Factory.
    // @IntoMap with @ClassKey files it under ControlCenterNarrowFragment.class. Two bindings with
    // the same class key in one component graph are a build error, so each fragment class can be
    // registered only once.
    @Binds
    @IntoMap
    @ClassKey(ControlCenterNarrowFragment.class)
    abstract AndroidInjector.Factory<?> bindControlCenterNarrowFragmentInjectorFactory(ControlCenterNarrowSubComponent.Builder builder);

    // Lookup uses the fragment's concrete class, so a ControlCenterWideFragment is never served by
    // the narrow builder above. A subclass of either fragment would need an entry of its own.
    @Binds
    @IntoMap
    @ClassKey(ControlCenterWideFragment.class)
    abstract AndroidInjector.Factory<?> bindControlCenterWideFragmentInjectorFactory(ControlCenterWideSubComponent.Builder builder);

    // The key and the subcomponent name differ here: injecting an EmployeesListFragment goes
    // through EmployeesSubComponent's builder.
    @Binds
    @IntoMap
    @ClassKey(EmployeesListFragment.class)
    abstract AndroidInjector.Factory<?> bindEmployeesListFragmentInjectorFactory(EmployeesSubComponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(NavigationDrawerFragment.class)
    abstract AndroidInjector.Factory<?> bindNavigationDrawerFragmentInjectorFactory(NavigationDrawerSubComponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(CreateConversationFragment.class)
    abstract AndroidInjector.Factory<?> bindCreateConversationFragmentInjectorFactory(CreateConversationSubComponent.Builder builder);

    // CustomerDetailFragment and the PopulateCustomerFragment below are separate keys with
    // separate subcomponents. Each gets its own injector rather than sharing one graph.
    @Binds
    @IntoMap
    @ClassKey(CustomerDetailFragment.class)
    abstract AndroidInjector.Factory<?> bindCustomerDetailFragmentInjectorFactory(CustomerDetailSubComponent.Builder builder);

    // The method name speaks of a detail content fragment, but the key is
    // PopulateCustomerFragment.class. That key is what decides which fragment reaches
    // CustomerDetailContentSubComponent's builder.
    @Binds
    @IntoMap
    @ClassKey(PopulateCustomerFragment.class)
    abstract AndroidInjector.Factory<?> bindCustomerDetailContentFragmentInjectorFactory(CustomerDetailContentSubComponent.Builder builder);

    // The root and nested customer list fragments are distinct classes, so each needs its own
    // entry and its own subcomponent even though both show customer lists.
    @Binds
    @IntoMap
    @ClassKey(CustomerListRootFragment.class)
    abstract AndroidInjector.Factory<?> bindCustomerListRootFragmentInjectorFactory(CustomerListRootSubComponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(CustomerListNestedFragment.class)
    abstract AndroidInjector.Factory<?> bindCustomerListNestedFragmentInjectorFactory(CustomerListNestedSubComponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(ConversationListFragment.class)
    abstract AndroidInjector.Factory<?> bindConversationListFragmentInjectorFactory(ConversationListSubComponent.Builder builder);

    // Injecting a MessagesListFragment resolves through MessagesListSubComponent's builder; the
    // method name is irrelevant to Dagger, only the key and the parameter type count.
    @Binds
    @IntoMap
    @ClassKey(MessagesListFragment.class)
    abstract AndroidInjector.Factory<?> bindMessageListFragmentInjectorFactory(MessagesListSubComponent.Builder builder);


    @Binds
    @IntoMap
    @ClassKey(ParticipantsFragment.class)
    abstract AndroidInjector.Factory<?> bindParticipantsFragmentInjectorFactory(ParticipantsSubComponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(PlusButtonDialogFragment.class)
    abstract AndroidInjector.Factory<?> bindPlusButtonDialogFragmentInjectorFactory(PlusButtonSubComponent.Builder builder);

    // CalendarFragment is served by CalendarWeekSubComponent. To move it to another subcomponent,
    // change this parameter type and make sure that subcomponent is in the list above.
    @Binds
    @IntoMap
    @ClassKey(CalendarFragment.class)
    abstract AndroidInjector.Factory<?> bindCalendarWeekFragmentInjectorFactory(CalendarWeekSubComponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(OpenAppointmentsFragment.class)
    abstract AndroidInjector.Factory<?> bindOpenAppointmentsFragmentInjectorFactory(OpenAppointmentsSubComponent.Builder builder);

    // AppointmentDetailFragment is keyed to CalendarDetailSubComponent's builder, so appointment
    // detail screens get their bindings from the calendar detail subcomponent.
    @Binds
    @IntoMap
    @ClassKey(AppointmentDetailFragment.class)
    abstract AndroidInjector.Factory<?> bindCalendarDetailFragmentInjectorFactory(CalendarDetailSubComponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(CustomerGroupsFragment.class)
    abstract AndroidInjector.Factory<?> bindCustomerGroupsFragmentInjectorFactory(CustomerGroupsSubComponent.Builder builder);

    // AppointmentEditFragment is keyed to CalendarCreateSubComponent's builder, so the edit
    // fragment is injected from the create subcomponent's graph.
    @Binds
    @IntoMap
    @ClassKey(AppointmentEditFragment.class)
    abstract AndroidInjector.Factory<?> bindCalendarCreateFragmentInjectorFactory(CalendarCreateSubComponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(CustomerHistoryFragment.class)
    abstract AndroidInjector.Factory<?> bindCustomerHistoryFragmentInjectorFactory(CustomerHistorySubComponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(ImportContactsFragment.class)
    abstract AndroidInjector.Factory<?> bindImportContactsFragmentInjectorFactory(ImportContactsSubComponent.Builder builder);

    // SelectServiceFragment sits in the widgets package rather than under modules, but it is
    // registered the same way as the screen fragments.
    @Binds
    @IntoMap
    @ClassKey(SelectServiceFragment.class)
    abstract AndroidInjector.Factory<?> bindSelectServiceFragmentInjectorFactory(SelectServiceSubComponent.Builder builder);

    @Binds
    @IntoMap
    @ClassKey(CustomerSelectFragment.class)
    abstract AndroidInjector.Factory<?> bindCustomerSelectFragmentInjectorFactory(CustomerSelectSubComponent.Builder builder);

    // The last entry pairs FormCustomerFragment with FormCustomerFragmentSubComponent. A fragment
    // added later needs both a method like this and its subcomponent in the list above.
    @Binds
    @IntoMap
    @ClassKey(FormCustomerFragment.class)
    abstract AndroidInjector.Factory<?> bindFormCustomerFragmentInjectorFactory(FormCustomerFragmentSubComponent.Builder builder);


}
