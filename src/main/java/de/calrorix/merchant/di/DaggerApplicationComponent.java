/*
 * Wires the merchant app's object graph with Dagger. Construction runs initialize once to build a
 * set of providers, and later requests are served either through those providers or through
 * private getters that call module methods directly. Bindings wrapped in DoubleCheck keep one
 * instance per component, such as preferences, analytics, the calendar repository and the legacy
 * Api; bare bindings build a new object on every request. The application is injected first and
 * receives a dispatching injector whose map links 30 activity and fragment classes to subcomponent
 * builders, and each builder's subcomponent then fills its seeded instance's fields from this
 * component.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.core.storage.LocalStorage;
import com.brivotra.api.factories.Endpoints;
import com.brivotra.api.services.AttachmentsService;
import com.brivotra.api.services.AuthenticationService;
import com.brivotra.api.services.BeamerService;
import com.brivotra.api.services.ConversationService;
import com.brivotra.api.services.CustomerNotesService;
import com.brivotra.api.services.CustomerService;
import com.brivotra.api.services.FilesService;
import com.brivotra.api.services.LegacyCustomerService;
import com.brivotra.api.services.MerchantAccountService;
import com.brivotra.api.services.MerchantsService;
import com.brivotra.api.services.MessagesService;
import com.brivotra.api.services.OrganizationService;
import com.brivotra.api.services.ResourcesService;
import com.brivotra.api.services.ServicesService;
import com.brivotra.api.services.coroutines.AppointmentService;
import com.brivotra.api.services.coroutines.BookableRangesService;
import com.brivotra.api.services.coroutines.ClosingTimesService;
import com.brivotra.api.services.coroutines.CustomerCoroutinesService;
import com.brivotra.api.time.TimeProvider;
import com.brivotra.api.v0.core.Api;
import com.brivotra.api.v0.interceptors.MetadataInterceptor;
import com.brivotra.api.v0.interceptors.TokenAuthenticationProvider;
import com.brivotra.api.v0.services.AccountsService;
import com.brivotra.api.v0.services.ExternalService;
import com.brivotra.api.v0.services.FeaturesService;
import com.brivotra.library.stores.ServiceStore;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.app.LegacyMetadataUtil;
import de.calrorix.merchant.app.LegacyMetadataUtil_Factory;
import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.app.MerchantApplication_MembersInjector;
import de.calrorix.merchant.app.NetworkConnectivity;
import de.calrorix.merchant.app.ServiceStoreConfigurator;
import de.calrorix.merchant.app.ServiceStoreConfigurator_Factory;
import de.calrorix.merchant.app.UserService;
import de.calrorix.merchant.app.UserService_Factory;
import de.calrorix.merchant.app.UserService_MembersInjector;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.app.analytics.AnalyticsService_Factory;
import de.calrorix.merchant.app.services.FirebasePushNotificationService;
import de.calrorix.merchant.app.services.FirebasePushNotificationService_MembersInjector;
import de.calrorix.merchant.app.services.PusherService;
import de.calrorix.merchant.app.services.PusherService_MembersInjector;
import de.calrorix.merchant.backend.DocumentUtil;
import de.calrorix.merchant.backend.DocumentUtil_Factory;
import de.calrorix.merchant.backend.DocumentUtil_MembersInjector;
import de.calrorix.merchant.backend.UpdateCacheManager;
import de.calrorix.merchant.backend.UpdateCacheManager_Factory;
import de.calrorix.merchant.backend.UpdateCacheManager_MembersInjector;
import de.calrorix.merchant.backend.interceptors.AuthenticationInterceptor;
import de.calrorix.merchant.backend.manager.AttachmentsManager;
import de.calrorix.merchant.backend.manager.AttachmentsManagerImpl;
import de.calrorix.merchant.backend.manager.AttachmentsManagerImpl_Factory;
import de.calrorix.merchant.backend.manager.CustomerManager;
import de.calrorix.merchant.backend.manager.CustomerManagerImpl;
import de.calrorix.merchant.backend.manager.CustomerManagerImpl_Factory;
import de.calrorix.merchant.backend.manager.CustomerNotesManager;
import de.calrorix.merchant.backend.manager.CustomerNotesManagerImpl;
import de.calrorix.merchant.backend.manager.CustomerNotesManagerImpl_Factory;
import de.calrorix.merchant.backend.manager.ExternalManager;
import de.calrorix.merchant.backend.manager.ExternalManagerImpl;
import de.calrorix.merchant.backend.manager.ExternalManagerImpl_Factory;
import de.calrorix.merchant.backend.manager.FileManager;
import de.calrorix.merchant.backend.manager.FileManagerImpl;
import de.calrorix.merchant.backend.manager.FileManagerImpl_Factory;
import de.calrorix.merchant.backend.restapi.RestApi;
import de.calrorix.merchant.backend.v2.V2CustomerUtil;
import de.calrorix.merchant.backend.v2.V2CustomerUtil_Factory;
import de.calrorix.merchant.backend.v2.V2CustomerUtil_MembersInjector;
import de.calrorix.merchant.backend.v2.V2ResourceUtil;
import de.calrorix.merchant.backend.v2.V2ResourceUtil_Factory;
import de.calrorix.merchant.backend.v2.V2ServiceUtil;
import de.calrorix.merchant.base.navigation.NavActivity;
import de.calrorix.merchant.base.navigation.NavActivitySubComponent;
import de.calrorix.merchant.base.navigation.NavActivity_MembersInjector;
import de.calrorix.merchant.base.views.SectionRowView;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.data.local.CalendarBookableRangesDao;
import de.calrorix.merchant.data.local.CalendarEventsDao;
import de.calrorix.merchant.data.local.LocalDatabase;
import de.calrorix.merchant.data.local.SyncEventsDao;
import de.calrorix.merchant.data.repository.AppointmentRepository;
import de.calrorix.merchant.data.repository.CalendarRepository;
import de.calrorix.merchant.data.repository.CalendarRepository_Factory;
import de.calrorix.merchant.data.repository.ClosingTimeRepository;
import de.calrorix.merchant.data.repository.CustomerRepository;
import de.calrorix.merchant.factory.AppViewModelFactory;
import de.calrorix.merchant.factory.AppViewModelFactory_Factory;
import de.calrorix.merchant.modules.agenda.AgendaListViewModel;
import de.calrorix.merchant.modules.agenda.AgendaListViewModel_MembersInjector;
import de.calrorix.merchant.modules.appointments.AppointmentDetailAdapter;
import de.calrorix.merchant.modules.appointments.AppointmentDetailAdapter_MembersInjector;
import de.calrorix.merchant.modules.appointments.AppointmentDetailFragment;
import de.calrorix.merchant.modules.appointments.AppointmentDetailFragment_MembersInjector;
import de.calrorix.merchant.modules.appointments.AppointmentDetailViewModel;
import de.calrorix.merchant.modules.appointments.AppointmentDetailViewModel_MembersInjector;
import de.calrorix.merchant.modules.appointments.AppointmentEditAdapter;
import de.calrorix.merchant.modules.appointments.AppointmentEditAdapter_MembersInjector;
import de.calrorix.merchant.modules.appointments.AppointmentEditFragment;
import de.calrorix.merchant.modules.appointments.AppointmentEditFragment_MembersInjector;
import de.calrorix.merchant.modules.appointments.AppointmentEditViewModel;
import de.calrorix.merchant.modules.appointments.AppointmentEditViewModel_MembersInjector;
import de.calrorix.merchant.modules.appointments.CalendarCreateSubComponent;
import de.calrorix.merchant.modules.appointments.CalendarDetailSubComponent;
import de.calrorix.merchant.modules.appointments.ClosingTimeViewModel;
import de.calrorix.merchant.modules.appointments.ClosingTimeViewModel_MembersInjector;
import de.calrorix.merchant.modules.appointments.NewAttachmentUploader;
import de.calrorix.merchant.modules.appointments.NewAttachmentUploader_MembersInjector;
import de.calrorix.merchant.modules.calendar.CalendarFragment;
import de.calrorix.merchant.modules.calendar.CalendarFragment_MembersInjector;
import de.calrorix.merchant.modules.calendar.CalendarPusher;
import de.calrorix.merchant.modules.calendar.CalendarViewModel;
import de.calrorix.merchant.modules.calendar.CalendarViewModel_MembersInjector;
import de.calrorix.merchant.modules.calendar.CalendarWeekSubComponent;
import de.calrorix.merchant.modules.controlcenter.home.narrow.ControlCenterNarrowFragment;
import de.calrorix.merchant.modules.controlcenter.home.narrow.ControlCenterNarrowFragment_MembersInjector;
import de.calrorix.merchant.modules.controlcenter.home.narrow.ControlCenterNarrowPresenter_Factory;
import de.calrorix.merchant.modules.controlcenter.home.narrow.ControlCenterNarrowSubComponent;
import de.calrorix.merchant.modules.controlcenter.home.wide.ControlCenterWideFragment;
import de.calrorix.merchant.modules.controlcenter.home.wide.ControlCenterWideFragment_MembersInjector;
import de.calrorix.merchant.modules.controlcenter.home.wide.ControlCenterWidePresenter;
import de.calrorix.merchant.modules.controlcenter.home.wide.ControlCenterWidePresenter_Factory;
import de.calrorix.merchant.modules.controlcenter.home.wide.ControlCenterWidePresenter_MembersInjector;
import de.calrorix.merchant.modules.controlcenter.home.wide.ControlCenterWideSubComponent;
import de.calrorix.merchant.modules.customers.agenda.CustomerAgendaActivity;
import de.calrorix.merchant.modules.customers.agenda.CustomerAgendaActivitySubComponent;
import de.calrorix.merchant.modules.customers.agenda.CustomerAgendaActivity_MembersInjector;
import de.calrorix.merchant.modules.customers.details.CustomerDetailContentSubComponent;
import de.calrorix.merchant.modules.customers.details.CustomerDetailFragment;
import de.calrorix.merchant.modules.customers.details.CustomerDetailFragment_MembersInjector;
import de.calrorix.merchant.modules.customers.details.CustomerDetailSubComponent;
import de.calrorix.merchant.modules.customers.details.PopulateCustomerFragment;
import de.calrorix.merchant.modules.customers.details.PopulateCustomerFragment_MembersInjector;
import de.calrorix.merchant.modules.customers.details.adapter.ActionRow_HolderCreator_Factory;
import de.calrorix.merchant.modules.customers.details.adapter.AdditionalInfoRow_HolderCreator_Factory;
import de.calrorix.merchant.modules.customers.details.adapter.AddressRow_HolderCreator_Factory;
import de.calrorix.merchant.modules.customers.details.adapter.AttachmentRow_HolderCreator_Factory;
import de.calrorix.merchant.modules.customers.details.adapter.CustomerDetailsAdapter;
import de.calrorix.merchant.modules.customers.details.adapter.CustomerDetailsAdapter_Factory;
import de.calrorix.merchant.modules.customers.details.adapter.CustomerEventRow_HolderCreator_Factory;
import de.calrorix.merchant.modules.customers.details.adapter.SectionRow_HolderCreator_Factory;
import de.calrorix.merchant.modules.customers.details.adapter.TagsRow_HolderCreator_Factory;
import de.calrorix.merchant.modules.customers.details.adapter.TextRow_HolderCreator_Factory;
import de.calrorix.merchant.modules.customers.details.compnents.CustomerEventRowView;
import de.calrorix.merchant.modules.customers.details.compnents.CustomerEventRowView_HolderCreator_Factory;
import de.calrorix.merchant.modules.customers.details.compnents.CustomerEventRowView_HolderCreator_MembersInjector;
import de.calrorix.merchant.modules.customers.details.compnents.CustomerEventRowView_MembersInjector;
import de.calrorix.merchant.modules.customers.form.FormCustomerFragment;
import de.calrorix.merchant.modules.customers.form.FormCustomerFragmentSubComponent;
import de.calrorix.merchant.modules.customers.form.FormCustomerFragment_MembersInjector;
import de.calrorix.merchant.modules.customers.form.uploaders.AttachmentUploader;
import de.calrorix.merchant.modules.customers.form.uploaders.AttachmentUploader_Factory;
import de.calrorix.merchant.modules.customers.form.uploaders.AttachmentUploader_MembersInjector;
import de.calrorix.merchant.modules.customers.form.uploaders.PhotoUploader;
import de.calrorix.merchant.modules.customers.form.uploaders.PhotoUploader_Factory;
import de.calrorix.merchant.modules.customers.form.uploaders.PhotoUploader_MembersInjector;
import de.calrorix.merchant.modules.customers.groups.CustomerGroupsFragment;
import de.calrorix.merchant.modules.customers.groups.CustomerGroupsFragment_MembersInjector;
import de.calrorix.merchant.modules.customers.groups.CustomerGroupsSubComponent;
import de.calrorix.merchant.modules.customers.history.CustomerHistoryFragment;
import de.calrorix.merchant.modules.customers.history.CustomerHistoryFragment_MembersInjector;
import de.calrorix.merchant.modules.customers.history.CustomerHistorySubComponent;
import de.calrorix.merchant.modules.customers.history.adapters.CustomerHistoryAdapter;
import de.calrorix.merchant.modules.customers.history.adapters.CustomerHistoryAdapter_Factory;
import de.calrorix.merchant.modules.customers.history.adapters.CustomerHistoryAdapter_MembersInjector;
import de.calrorix.merchant.modules.customers.importer.ImportContactsFragment;
import de.calrorix.merchant.modules.customers.importer.ImportContactsFragment_MembersInjector;
import de.calrorix.merchant.modules.customers.importer.ImportContactsSubComponent;
import de.calrorix.merchant.modules.customers.list.CustomerListFragment_MembersInjector;
import de.calrorix.merchant.modules.customers.list.CustomerListNestedFragment;
import de.calrorix.merchant.modules.customers.list.CustomerListNestedSubComponent;
import de.calrorix.merchant.modules.customers.list.CustomerListRootFragment;
import de.calrorix.merchant.modules.customers.list.CustomerListRootSubComponent;
import de.calrorix.merchant.modules.customers.select.CustomerSelectFragment;
import de.calrorix.merchant.modules.customers.select.CustomerSelectSubComponent;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModelImpl;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModelImpl_Factory;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModelImpl_MembersInjector;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.dashboard.DashboardActivity_MembersInjector;
import de.calrorix.merchant.modules.dashboard.DashboardSubComponent;
import de.calrorix.merchant.modules.dashboard.navigation.BaseNavigationFragment_MembersInjector;
import de.calrorix.merchant.modules.dashboard.navigation.NavigationDrawerFragment;
import de.calrorix.merchant.modules.dashboard.navigation.NavigationDrawerFragment_MembersInjector;
import de.calrorix.merchant.modules.dashboard.navigation.NavigationDrawerSubComponent;
import de.calrorix.merchant.modules.dashboard.navigation.NavigationHeaderView;
import de.calrorix.merchant.modules.dashboard.navigation.NavigationHeaderView_MembersInjector;
import de.calrorix.merchant.modules.employees.EmployeesListFragment;
import de.calrorix.merchant.modules.employees.EmployeesListFragment_MembersInjector;
import de.calrorix.merchant.modules.employees.EmployeesPresenter;
import de.calrorix.merchant.modules.employees.EmployeesPresenter_Factory;
import de.calrorix.merchant.modules.employees.EmployeesPresenter_MembersInjector;
import de.calrorix.merchant.modules.employees.EmployeesSubComponent;
import de.calrorix.merchant.modules.images.ImagePreviewActivity;
import de.calrorix.merchant.modules.images.ImagePreviewSubComponent;
import de.calrorix.merchant.modules.login.LoginActivity;
import de.calrorix.merchant.modules.login.LoginActivity_MembersInjector;
import de.calrorix.merchant.modules.login.LoginSubComponent;
import de.calrorix.merchant.modules.login.LoginViewModel;
import de.calrorix.merchant.modules.login.LoginViewModel_Factory;
import de.calrorix.merchant.modules.messaging.ParticipantsIconVisitor;
import de.calrorix.merchant.modules.messaging.ParticipantsIconVisitor_Factory;
import de.calrorix.merchant.modules.messaging.ParticipantsTitleVisitor;
import de.calrorix.merchant.modules.messaging.ParticipantsTitleVisitor_Factory;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationFragment;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationFragment_MembersInjector;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationHelper;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationHelper_Factory;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationHelper_MembersInjector;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationSubComponent;
import de.calrorix.merchant.modules.messaging.conversations.list.ConversationListAdapter;
import de.calrorix.merchant.modules.messaging.conversations.list.ConversationListAdapter_Factory;
import de.calrorix.merchant.modules.messaging.conversations.list.ConversationListAdapter_MembersInjector;
import de.calrorix.merchant.modules.messaging.conversations.list.ConversationListFragment;
import de.calrorix.merchant.modules.messaging.conversations.list.ConversationListFragment_MembersInjector;
import de.calrorix.merchant.modules.messaging.conversations.list.ConversationListSubComponent;
import de.calrorix.merchant.modules.messaging.conversations.list.ConversationManager;
import de.calrorix.merchant.modules.messaging.conversations.list.ConversationManager_Factory;
import de.calrorix.merchant.modules.messaging.messages.MessagesListFragment;
import de.calrorix.merchant.modules.messaging.messages.MessagesListFragment_MembersInjector;
import de.calrorix.merchant.modules.messaging.messages.MessagesListSubComponent;
import de.calrorix.merchant.modules.messaging.messages.adapter.DateRow;
import de.calrorix.merchant.modules.messaging.messages.adapter.DateRow_Factory;
import de.calrorix.merchant.modules.messaging.messages.adapter.DateRow_MembersInjector;
import de.calrorix.merchant.modules.messaging.messages.adapter.InfoRow;
import de.calrorix.merchant.modules.messaging.messages.adapter.InfoRow_Factory;
import de.calrorix.merchant.modules.messaging.messages.adapter.InfoRow_MembersInjector;
import de.calrorix.merchant.modules.messaging.messages.adapter.MessageRow;
import de.calrorix.merchant.modules.messaging.messages.adapter.MessageRowIndexer;
import de.calrorix.merchant.modules.messaging.messages.adapter.MessageRowIndexer_Factory;
import de.calrorix.merchant.modules.messaging.messages.adapter.MessageRowIndexer_MembersInjector;
import de.calrorix.merchant.modules.messaging.messages.adapter.MessageRow_Factory;
import de.calrorix.merchant.modules.messaging.messages.adapter.MessageRow_MembersInjector;
import de.calrorix.merchant.modules.messaging.messages.adapter.MessagesListAdapter;
import de.calrorix.merchant.modules.messaging.participants.ParticipantsFragment;
import de.calrorix.merchant.modules.messaging.participants.ParticipantsFragment_MembersInjector;
import de.calrorix.merchant.modules.messaging.participants.ParticipantsPresenter_Factory;
import de.calrorix.merchant.modules.messaging.participants.ParticipantsSubComponent;
import de.calrorix.merchant.modules.onboarding.OnboardingActivity;
import de.calrorix.merchant.modules.onboarding.OnboardingActivity_MembersInjector;
import de.calrorix.merchant.modules.onboarding.OnboardingSubComponent;
import de.calrorix.merchant.modules.onboarding.SplashActivity;
import de.calrorix.merchant.modules.onboarding.SplashActivity_MembersInjector;
import de.calrorix.merchant.modules.onboarding.SplashSubComponent;
import de.calrorix.merchant.modules.openAppointments.OpenAppointmentsSubComponent;
import de.calrorix.merchant.modules.openAppointments.list.OpenAppointmentsFragment;
import de.calrorix.merchant.modules.openAppointments.list.OpenAppointmentsFragment_MembersInjector;
import de.calrorix.merchant.modules.openAppointments.list.OpenAppointmentsViewModel;
import de.calrorix.merchant.modules.openAppointments.list.OpenAppointmentsViewModel_MembersInjector;
import de.calrorix.merchant.modules.openAppointments.views.OpenAppointmentStripeButtonsView;
import de.calrorix.merchant.modules.plusButton.PlusButtonDialogFragment;
import de.calrorix.merchant.modules.plusButton.PlusButtonDialogFragment_MembersInjector;
import de.calrorix.merchant.modules.plusButton.PlusButtonPresenter;
import de.calrorix.merchant.modules.plusButton.PlusButtonSubComponent;
import de.calrorix.merchant.rx.RxBus;
import de.calrorix.merchant.util.PicassoUtil;
import de.calrorix.merchant.util.PicassoUtil_Factory;
import de.calrorix.merchant.util.PicassoUtil_MembersInjector;
import de.calrorix.merchant.util.ShorePreferences;
import de.calrorix.merchant.util.ShorePreferences_Factory;
import de.calrorix.merchant.util.TabletUtil;
import de.calrorix.merchant.util.TabletUtil_Factory;
import de.calrorix.merchant.util.TabletUtil_MembersInjector;
import de.calrorix.merchant.widgets.resources.FilterResourcesDialog;
import de.calrorix.merchant.widgets.resources.FilterResourcesDialog_MembersInjector;
import de.calrorix.merchant.widgets.services.SelectServiceFragment;
import de.calrorix.merchant.widgets.services.SelectServiceFragment_MembersInjector;
import de.calrorix.merchant.widgets.services.SelectServiceSubComponent;
import de.calrorix.merchant.widgets.services.SelectServiceWithSectionsAdapter;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.ocpsoft.prettytime.PrettyTime;

import retrofit2.Retrofit;

/**
 * Root component. All builders and subcomponents below are non-static inner classes, so they read
 * this object's provider fields and share its DoubleCheck singletons. A second component made by
 * another Builder would hold a separate set of singletons and share nothing with this one.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The application handed to the Builder. getContext() passes it straight to the application
   * module on each call, instead of going through applicationProvider.
   */
  private final MerchantApplication application;

  /**
   * The module instances are kept so the direct getters can call static module methods with them.
   * PersistenceModule has no field because only initialize uses it, so every persistence binding
   * must be reached through the providers assigned there.
   */
  private final ApplicationModule applicationModule;

  private final NewApiModule newApiModule;

  private final ValuesModule valuesModule;

  private final ApiModule apiModule;

  private final LegacyApiModule legacyApiModule;

  private final StoresModule storesModule;

  private final ViewModelsModule viewModelsModule;

  /**
   * Wraps the fixed application instance; initialize assigns it before the context provider that
   * reads it.
   */
  private Provider<MerchantApplication> applicationProvider;

  /**
   * One field per subcomponent builder provider, 30 in all. Each is an anonymous Provider that
   * makes a fresh builder on every get(), so no builder state carries over from one injection of
   * an activity or fragment type to the next.
   */
  private Provider<LoginSubComponent.Builder> loginSubComponentBuilderProvider;

  private Provider<ImagePreviewSubComponent.Builder> imagePreviewSubComponentBuilderProvider;

  private Provider<OnboardingSubComponent.Builder> onboardingSubComponentBuilderProvider;

  private Provider<SplashSubComponent.Builder> splashSubComponentBuilderProvider;

  private Provider<DashboardSubComponent.Builder> dashboardSubComponentBuilderProvider;

  private Provider<NavActivitySubComponent.Builder> navActivitySubComponentBuilderProvider;

  private Provider<CustomerAgendaActivitySubComponent.Builder>
      customerAgendaActivitySubComponentBuilderProvider;

  private Provider<ControlCenterNarrowSubComponent.Builder>
      controlCenterNarrowSubComponentBuilderProvider;

  private Provider<ControlCenterWideSubComponent.Builder>
      controlCenterWideSubComponentBuilderProvider;

  private Provider<EmployeesSubComponent.Builder> employeesSubComponentBuilderProvider;

  private Provider<CreateConversationSubComponent.Builder>
      createConversationSubComponentBuilderProvider;

  private Provider<NavigationDrawerSubComponent.Builder>
      navigationDrawerSubComponentBuilderProvider;

  private Provider<CustomerListRootSubComponent.Builder>
      customerListRootSubComponentBuilderProvider;

  private Provider<CustomerListNestedSubComponent.Builder>
      customerListNestedSubComponentBuilderProvider;

  private Provider<CalendarWeekSubComponent.Builder> calendarWeekSubComponentBuilderProvider;

  private Provider<OpenAppointmentsSubComponent.Builder>
      openAppointmentsSubComponentBuilderProvider;

  private Provider<CalendarDetailSubComponent.Builder> calendarDetailSubComponentBuilderProvider;

  private Provider<CalendarCreateSubComponent.Builder> calendarCreateSubComponentBuilderProvider;

  private Provider<ConversationListSubComponent.Builder>
      conversationListSubComponentBuilderProvider;

  private Provider<MessagesListSubComponent.Builder> messagesListSubComponentBuilderProvider;

  private Provider<ParticipantsSubComponent.Builder> participantsSubComponentBuilderProvider;

  private Provider<CustomerDetailSubComponent.Builder> customerDetailSubComponentBuilderProvider;

  private Provider<CustomerDetailContentSubComponent.Builder>
      customerDetailContentSubComponentBuilderProvider;

  private Provider<PlusButtonSubComponent.Builder> plusButtonSubComponentBuilderProvider;

  private Provider<CustomerGroupsSubComponent.Builder> customerGroupsSubComponentBuilderProvider;

  private Provider<CustomerHistorySubComponent.Builder> customerHistorySubComponentBuilderProvider;

  private Provider<ImportContactsSubComponent.Builder> importContactsSubComponentBuilderProvider;

  private Provider<SelectServiceSubComponent.Builder> selectServiceSubComponentBuilderProvider;

  private Provider<CustomerSelectSubComponent.Builder> customerSelectSubComponentBuilderProvider;

  private Provider<FormCustomerFragmentSubComponent.Builder>
      formCustomerFragmentSubComponentBuilderProvider;

  /**
   * Unscoped: each get() asks the application module for a Context again. Unscoped factories that
   * need a context capture this provider rather than a value.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Wrapped in DoubleCheck, so preferences, the legacy metadata util, the legacy Api and
   * UserService all receive the same interceptor object.
   */
  private Provider<MetadataInterceptor> provideMetadataInterceptorProvider;

  /**
   * The most widely shared singleton. Most injectors and getters read it through get(), and the
   * unscoped factories created in initialize hold this provider and call it when they build.
   */
  private Provider<ShorePreferences> shorePreferencesProvider;

  private Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Singleton time source, read only by the authentication interceptor's factory.
   */
  private Provider<TimeProvider> provideTimeProvider;

  /**
   * Unscoped String binding for the backend root URL. Endpoints, the legacy Api and the
   * DocumentUtil factories derive from it, and getNamedString() computes the same value without
   * the provider.
   */
  private Provider<String> provideBackendRootUrlProvider;

  private Provider<Endpoints> provideEndpointsProvider;

  /**
   * Two converter bindings exist. This one feeds provideRetrofitProvider;
   * provideResourceConverterV1Provider feeds the V1 Retrofit builder used for messages and
   * conversations.
   */
  private Provider<ResourceConverter> provideResourceConverterProvider;

  private Provider<ObjectMapper> provideJacksonMapperProvider;

  /**
   * Retrofit builder made from the default converter and the Jackson mapper. It backs the
   * authentication, organizations, merchant account, merchants and services bindings.
   */
  private Provider<Retrofit.Builder> provideRetrofitProvider;

  /**
   * OkHttp builder without the authentication interceptor. Only the authentication service uses
   * it. The interceptor depends on that service and the authenticated builder depends on the
   * interceptor, so giving the service the authenticated builder would form a cycle.
   */
  private Provider<OkHttpClient.Builder> provideBasicOkHttpClientBuilderProvider;

  private Provider<AuthenticationService> getAuthenticationServiceProvider;

  /**
   * Singleton local storage shared by the interceptor, UserService, the splash screen and the
   * login view model.
   */
  private Provider<LocalStorage> provideLocalStorageProvider;

  /**
   * Singleton, shared by the authenticated OkHttp builder and the field injected into
   * MerchantApplication.
   */
  private Provider<AuthenticationInterceptor> provideAuthenticationInterceptorProvider;

  /**
   * New-API plumbing: HttpUrl and RestApi are unscoped, so each service factory call that reads
   * them builds its own RestApi.
   */
  private Provider<HttpUrl> providesHttpUrlProvider;

  private Provider<RestApi> providesRestApiProvider;

  /**
   * Authenticated builder for the new API; each get() derives a builder from a fresh RestApi.
   */
  private Provider<OkHttpClient.Builder> providesAuthenticatedOkHttpClientBuilderProvider;

  /**
   * Calendar services of the new API. Among the provider fields they are read only by the
   * singleton CalendarRepository. The repositories built by getters get their own services from
   * getAppointmentService() and getClosingTimesService().
   */
  private Provider<AppointmentService> providesAppointmentServiceProvider;

  private Provider<ClosingTimesService> providesClosingTimesServiceProvider;

  private Provider<BookableRangesService> providesBookableServiceProvider;

  /**
   * The local database and its three DAOs are singletons. The DAO providers read the database
   * provider, so the database is created once, no matter which DAO is requested first.
   */
  private Provider<LocalDatabase> providesLocalDatabaseProvider;

  private Provider<CalendarBookableRangesDao> providesCalendarRangesDaoProvider;

  private Provider<CalendarEventsDao> providesCalendarEventsDaoProvider;

  private Provider<SyncEventsDao> providesSyncEventsDaoProvider;

  /**
   * Singleton shared by the calendar pusher, the calendar, agenda and open-appointments view
   * models, and the navigation drawer.
   */
  private Provider<CalendarRepository> calendarRepositoryProvider;

  /**
   * Singleton pusher built from the shared repository; MerchantApplication, UserService,
   * DashboardActivity and two view models receive the same object.
   */
  private Provider<CalendarPusher> provideCalendarPusherProvider;

  private Provider<NetworkConnectivity> provideNetworkConnectivityProvider;

  /**
   * V1 Retrofit builder; it differs from provideRetrofitProvider only in the converter passed to
   * the module.
   */
  private Provider<Retrofit.Builder> provideRetrofitV1Provider;

  private Provider<ResourceConverter> provideResourceConverterV1Provider;

  /**
   * Authenticated OkHttp builder from ApiModule, made from the context and the singleton
   * authentication interceptor.
   */
  private Provider<OkHttpClient.Builder> provideAuthenticatedOkHttpClientBuilderProvider;

  /**
   * Singleton messages service on the V1 Retrofit builder, shared by PusherService and the
   * messages list.
   */
  private Provider<MessagesService> messagesServiceProvider;

  /**
   * Singleton event bus shared by the application services and many fragments, so events posted by
   * one reach the subscribers of any other.
   */
  private Provider<RxBus> provideRxBusProvider;

  /**
   * Singleton token provider used by the legacy Api, UserService and the login view model.
   */
  private Provider<TokenAuthenticationProvider> provideAuthenticationProvider;

  /**
   * Unscoped, read only by legacyMetadataUtilProvider. Elsewhere getTabletUtil() builds the object
   * with member injection instead.
   */
  private Provider<TabletUtil> tabletUtilProvider;

  private Provider<LegacyMetadataUtil> legacyMetadataUtilProvider;

  /**
   * Singleton legacy Api. The accounts, features and external service bindings all call the module
   * with this one object.
   */
  private Provider<Api> provideApiProvider;

  private Provider<AccountsService> provideAccountsServiceProvider;

  private Provider<OrganizationService> organizationsServiceProvider;

  private Provider<FeaturesService> provideFeaturesServiceProvider;

  private Provider<MerchantAccountService> merchantAccountServiceProvider;

  private Provider<MerchantsService> merchantsServiceProvider;

  private Provider<ResourcesService> providesResourcesServiceProvider;

  /**
   * Singleton call converter shared by UpdateCacheManager, the presenters, many fragments and the
   * uploaders.
   */
  private Provider<RxCallConverter> provideRxCallConverterProvider;

  private Provider<ServicesService> servicesServiceProvider;

  /**
   * Unscoped. Each get() of provideServiceStoreProvider builds a new configurator and calls the
   * stores module again.
   */
  private Provider<ServiceStoreConfigurator> serviceStoreConfiguratorProvider;

  private Provider<ServiceStore> provideServiceStoreProvider;

  /**
   * Only loginViewModelProvider reads these two. Injection sites elsewhere call
   * getUpdateCacheManager() and getUserService(), which build through newInstance and member
   * injection instead of constructor arguments.
   */
  private Provider<UpdateCacheManager> updateCacheManagerProvider;

  private Provider<UserService> userServiceProvider;

  /**
   * Unscoped, so each get() from the view model map builds a new LoginViewModel, with fresh
   * UserService, UpdateCacheManager and metadata util objects.
   */
  private Provider<LoginViewModel> loginViewModelProvider;

  /**
   * Class-to-provider map handed to AppViewModelFactory; it holds a single entry, built in
   * initialize.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private Provider<ConversationService> conversationServiceProvider;

  private Provider<ConversationManager> conversationManagerProvider;

  /**
   * Unscoped: each request calls the application module for a Picasso again.
   */
  private Provider<Picasso> providePicassoProvider;

  /**
   * Unscoped merchant id binding used by the DocumentUtil factories and the member injectors built
   * in subcomponents.
   */
  private Provider<MerchantUUID> provideMerchantUUIDProvider;

  /**
   * Legacy OkHttp builder of the new API; only the attachments service and the legacy customers
   * service are built with it.
   */
  private Provider<OkHttpClient.Builder> providesLegacyOkHttpClientBuilderProvider;

  private Provider<AttachmentsService> providesAttachmentsServicesProvider;

  /**
   * The manager implementations for attachments, customers, customer notes, external data and
   * files are singletons. The interface-typed getters and bindings pass these shared objects to
   * their modules.
   */
  private Provider<AttachmentsManagerImpl> attachmentsManagerImplProvider;

  private Provider<CustomerService> providesNewCustomersServiceProvider;

  private Provider<LegacyCustomerService> providesCustomersServiceProvider;

  private Provider<CustomerManagerImpl> customerManagerImplProvider;

  private Provider<CustomerNotesService> providesCustomerNotesServiceProvider;

  private Provider<CustomerNotesManagerImpl> customerNotesManagerImplProvider;

  private Provider<ExternalService> provideExternalServiceProvider;

  private Provider<ExternalManagerImpl> externalManagerImplProvider;

  private Provider<V2ResourceUtil> v2ResourceUtilProvider;

  private Provider<FilesService> providesFilesServiceProvider;

  private Provider<FileManagerImpl> fileManagerImplProvider;

  /**
   * Unscoped, but every call hands the module the singleton FileManagerImpl.
   */
  private Provider<FileManager> providesFileManagerProvider;

  /**
   * Singleton PrettyTime shared by every ConversationListAdapter.
   */
  private Provider<PrettyTime> providePrettyTimeProvider;

  /**
   * Stores the modules, then builds all providers. The fields must be set before any inject method
   * runs, because the direct getters read them.
   */
  private DaggerApplicationComponent(
      ApplicationModule applicationModuleParam,
      ApiModule apiModuleParam,
      LegacyApiModule legacyApiModuleParam,
      StoresModule storesModuleParam,
      NewApiModule newApiModuleParam,
      ViewModelsModule viewModelsModuleParam,
      PersistenceModule persistenceModuleParam,
      ValuesModule valuesModuleParam,
      MerchantApplication applicationParam) {
    this.application = applicationParam;
    this.applicationModule = applicationModuleParam;
    this.newApiModule = newApiModuleParam;
    this.valuesModule = valuesModuleParam;
    this.apiModule = apiModuleParam;
    this.legacyApiModule = legacyApiModuleParam;
    this.storesModule = storesModuleParam;
    this.viewModelsModule = viewModelsModuleParam;
    // initialize takes the modules as arguments; this is the only place persistenceModuleParam is
    // used.
    initialize(
        applicationModuleParam,
        apiModuleParam,
        legacyApiModuleParam,
        storesModuleParam,
        newApiModuleParam,
        viewModelsModuleParam,
        persistenceModuleParam,
        valuesModuleParam,
        applicationParam);
  }

  /**
   * Entry point. Callers must set the application before build(), otherwise build() fails its
   * builder requirement check.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in dependency order. A factory's create() keeps the provider
   * references it is given at that moment, so a provider must be assigned before any later line
   * passes it on, or the factory would hold null. DoubleCheck.provider builds the object on the
   * first get() and returns that instance afterwards; bare bindings are rebuilt on each get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final ApplicationModule applicationModuleParam,
      final ApiModule apiModuleParam,
      final LegacyApiModule legacyApiModuleParam,
      final StoresModule storesModuleParam,
      final NewApiModule newApiModuleParam,
      final ViewModelsModule viewModelsModuleParam,
      final PersistenceModule persistenceModuleParam,
      final ValuesModule valuesModuleParam,
      final MerchantApplication applicationParam) {
    // The 30 builder providers only construct builder objects and read no other field, so where
    // they sit among the other assignments does not matter.
    this.loginSubComponentBuilderProvider =
        new Provider<LoginSubComponent.Builder>() {
          @Override
          public LoginSubComponent.Builder get() {
            return new LoginSubComponentBuilder();
          }
        };
    this.imagePreviewSubComponentBuilderProvider =
        new Provider<ImagePreviewSubComponent.Builder>() {
          @Override
          public ImagePreviewSubComponent.Builder get() {
            return new ImagePreviewSubComponentBuilder();
          }
        };
    this.onboardingSubComponentBuilderProvider =
        new Provider<OnboardingSubComponent.Builder>() {
          @Override
          public OnboardingSubComponent.Builder get() {
            return new OnboardingSubComponentBuilder();
          }
        };
    this.splashSubComponentBuilderProvider =
        new Provider<SplashSubComponent.Builder>() {
          @Override
          public SplashSubComponent.Builder get() {
            return new SplashSubComponentBuilder();
          }
        };
    this.dashboardSubComponentBuilderProvider =
        new Provider<DashboardSubComponent.Builder>() {
          @Override
          public DashboardSubComponent.Builder get() {
            return new DashboardSubComponentBuilder();
          }
        };
    this.navActivitySubComponentBuilderProvider =
        new Provider<NavActivitySubComponent.Builder>() {
          @Override
          public NavActivitySubComponent.Builder get() {
            return new NavActivitySubComponentBuilder();
          }
        };
    this.customerAgendaActivitySubComponentBuilderProvider =
        new Provider<CustomerAgendaActivitySubComponent.Builder>() {
          @Override
          public CustomerAgendaActivitySubComponent.Builder get() {
            return new CustomerAgendaActivitySubComponentBuilder();
          }
        };
    this.controlCenterNarrowSubComponentBuilderProvider =
        new Provider<ControlCenterNarrowSubComponent.Builder>() {
          @Override
          public ControlCenterNarrowSubComponent.Builder get() {
            return new ControlCenterNarrowSubComponentBuilder();
          }
        };
    this.controlCenterWideSubComponentBuilderProvider =
        new Provider<ControlCenterWideSubComponent.Builder>() {
          @Override
          public ControlCenterWideSubComponent.Builder get() {
            return new ControlCenterWideSubComponentBuilder();
          }
        };
    this.employeesSubComponentBuilderProvider =
        new Provider<EmployeesSubComponent.Builder>() {
          @Override
          public EmployeesSubComponent.Builder get() {
            return new EmployeesSubComponentBuilder();
          }
        };
    this.createConversationSubComponentBuilderProvider =
        new Provider<CreateConversationSubComponent.Builder>() {
          @Override
          public CreateConversationSubComponent.Builder get() {
            return new CreateConversationSubComponentBuilder();
          }
        };
    this.navigationDrawerSubComponentBuilderProvider =
        new Provider<NavigationDrawerSubComponent.Builder>() {
          @Override
          public NavigationDrawerSubComponent.Builder get() {
            return new NavigationDrawerSubComponentBuilder();
          }
        };
    this.customerListRootSubComponentBuilderProvider =
        new Provider<CustomerListRootSubComponent.Builder>() {
          @Override
          public CustomerListRootSubComponent.Builder get() {
            return new CustomerListRootSubComponentBuilder();
          }
        };
    this.customerListNestedSubComponentBuilderProvider =
        new Provider<CustomerListNestedSubComponent.Builder>() {
          @Override
          public CustomerListNestedSubComponent.Builder get() {
            return new CustomerListNestedSubComponentBuilder();
          }
        };
    this.calendarWeekSubComponentBuilderProvider =
        new Provider<CalendarWeekSubComponent.Builder>() {
          @Override
          public CalendarWeekSubComponent.Builder get() {
            return new CalendarWeekSubComponentBuilder();
          }
        };
    this.openAppointmentsSubComponentBuilderProvider =
        new Provider<OpenAppointmentsSubComponent.Builder>() {
          @Override
          public OpenAppointmentsSubComponent.Builder get() {
            return new OpenAppointmentsSubComponentBuilder();
          }
        };
    this.calendarDetailSubComponentBuilderProvider =
        new Provider<CalendarDetailSubComponent.Builder>() {
          @Override
          public CalendarDetailSubComponent.Builder get() {
            return new CalendarDetailSubComponentBuilder();
          }
        };
    this.calendarCreateSubComponentBuilderProvider =
        new Provider<CalendarCreateSubComponent.Builder>() {
          @Override
          public CalendarCreateSubComponent.Builder get() {
            return new CalendarCreateSubComponentBuilder();
          }
        };
    this.conversationListSubComponentBuilderProvider =
        new Provider<ConversationListSubComponent.Builder>() {
          @Override
          public ConversationListSubComponent.Builder get() {
            return new ConversationListSubComponentBuilder();
          }
        };
    this.messagesListSubComponentBuilderProvider =
        new Provider<MessagesListSubComponent.Builder>() {
          @Override
          public MessagesListSubComponent.Builder get() {
            return new MessagesListSubComponentBuilder();
          }
        };
    this.participantsSubComponentBuilderProvider =
        new Provider<ParticipantsSubComponent.Builder>() {
          @Override
          public ParticipantsSubComponent.Builder get() {
            return new ParticipantsSubComponentBuilder();
          }
        };
    this.customerDetailSubComponentBuilderProvider =
        new Provider<CustomerDetailSubComponent.Builder>() {
          @Override
          public CustomerDetailSubComponent.Builder get() {
            return new CustomerDetailSubComponentBuilder();
          }
        };
    this.customerDetailContentSubComponentBuilderProvider =
        new Provider<CustomerDetailContentSubComponent.Builder>() {
          @Override
          public CustomerDetailContentSubComponent.Builder get() {
            return new CustomerDetailContentSubComponentBuilder();
          }
        };
    this.plusButtonSubComponentBuilderProvider =
        new Provider<PlusButtonSubComponent.Builder>() {
          @Override
          public PlusButtonSubComponent.Builder get() {
            return new PlusButtonSubComponentBuilder();
          }
        };
    this.customerGroupsSubComponentBuilderProvider =
        new Provider<CustomerGroupsSubComponent.Builder>() {
          @Override
          public CustomerGroupsSubComponent.Builder get() {
            return new CustomerGroupsSubComponentBuilder();
          }
        };
    this.customerHistorySubComponentBuilderProvider =
        new Provider<CustomerHistorySubComponent.Builder>() {
          @Override
          public CustomerHistorySubComponent.Builder get() {
            return new CustomerHistorySubComponentBuilder();
          }
        };
    this.importContactsSubComponentBuilderProvider =
        new Provider<ImportContactsSubComponent.Builder>() {
          @Override
          public ImportContactsSubComponent.Builder get() {
            return new ImportContactsSubComponentBuilder();
          }
        };
    this.selectServiceSubComponentBuilderProvider =
        new Provider<SelectServiceSubComponent.Builder>() {
          @Override
          public SelectServiceSubComponent.Builder get() {
            return new SelectServiceSubComponentBuilder();
          }
        };
    this.customerSelectSubComponentBuilderProvider =
        new Provider<CustomerSelectSubComponent.Builder>() {
          @Override
          public CustomerSelectSubComponent.Builder get() {
            return new CustomerSelectSubComponentBuilder();
          }
        };
    this.formCustomerFragmentSubComponentBuilderProvider =
        new Provider<FormCustomerFragmentSubComponent.Builder>() {
          @Override
          public FormCustomerFragmentSubComponent.Builder get() {
            return new FormCustomerFragmentSubComponentBuilder();
          }
        };
    // Wraps the already null-checked application, so every get() returns that same object.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(
            applicationModuleParam, applicationProvider);
    // Needs only the module, so it can come before preferences, which take it as a dependency.
    this.provideMetadataInterceptorProvider =
        DoubleCheck.provider(
            LegacyApiModule_ProvideMetadataInterceptorFactory.create(legacyApiModuleParam));
    // Preferences depend on the context and the metadata interceptor, so both are assigned above;
    // swapping these lines would pass a null provider into the factory.
    this.shorePreferencesProvider =
        DoubleCheck.provider(
            ShorePreferences_Factory.create(provideContextProvider, provideMetadataInterceptorProvider));
    // Analytics reads preferences, so it must follow them; it is a singleton shared with the
    // application and the fragments.
    this.analyticsServiceProvider =
        DoubleCheck.provider(
            AnalyticsService_Factory.create(provideContextProvider, shorePreferencesProvider));
    this.provideTimeProvider =
        DoubleCheck.provider(ApiModule_ProvideTimeProviderFactory.create(apiModuleParam));
    // Both bindings are unscoped: each endpoints request recomputes the root URL from the context.
    this.provideBackendRootUrlProvider =
        ApiModule_ProvideBackendRootUrlFactory.create(apiModuleParam, provideContextProvider);
    this.provideEndpointsProvider =
        ApiModule_ProvideEndpointsFactory.create(apiModuleParam, provideBackendRootUrlProvider);
    this.provideResourceConverterProvider =
        ApiModule_ProvideResourceConverterFactory.create(apiModuleParam);
    this.provideJacksonMapperProvider =
        ApiModule_ProvideJacksonMapperFactory.create(apiModuleParam);
    this.provideRetrofitProvider =
        ApiModule_ProvideRetrofitFactory.create(
            apiModuleParam, provideResourceConverterProvider, provideJacksonMapperProvider);
    this.provideBasicOkHttpClientBuilderProvider =
        ApiModule_ProvideBasicOkHttpClientBuilderFactory.create(
            apiModuleParam, provideContextProvider);
    // Authentication service: endpoints, the default Retrofit builder and the basic OkHttp
    // builder; a singleton, so the interceptor and the login view model share it.
    this.getAuthenticationServiceProvider =
        DoubleCheck.provider(
            ApiModule_GetAuthenticationServiceFactory.create(
                apiModuleParam,
                provideEndpointsProvider,
                provideRetrofitProvider,
                provideBasicOkHttpClientBuilderProvider));
    this.provideLocalStorageProvider =
        DoubleCheck.provider(
            ApiModule_ProvideLocalStorageFactory.create(apiModuleParam, provideContextProvider));
    // The interceptor's three inputs are singletons or a singleton source, and its own DoubleCheck
    // means the authenticated builder and the application hold the same interceptor.
    this.provideAuthenticationInterceptorProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAuthenticationInterceptorFactory.create(
                apiModuleParam,
                provideTimeProvider,
                getAuthenticationServiceProvider,
                provideLocalStorageProvider));
    this.providesHttpUrlProvider = NewApiModule_ProvidesHttpUrlFactory.create(newApiModuleParam);
    // RestApi is built from the context and the HttpUrl; neither is scoped, so new objects are
    // made per request.
    this.providesRestApiProvider =
        NewApiModule_ProvidesRestApiFactory.create(
            newApiModuleParam, provideContextProvider, providesHttpUrlProvider);
    this.providesAuthenticatedOkHttpClientBuilderProvider =
        NewApiModule_ProvidesAuthenticatedOkHttpClientBuilderFactory.create(
            newApiModuleParam, providesRestApiProvider);
    // The three calendar services share one pattern: a RestApi plus the authenticated builder,
    // which in turn reads its own RestApi.
    this.providesAppointmentServiceProvider =
        NewApiModule_ProvidesAppointmentServiceFactory.create(
            newApiModuleParam, providesRestApiProvider, providesAuthenticatedOkHttpClientBuilderProvider);
    this.providesClosingTimesServiceProvider =
        NewApiModule_ProvidesClosingTimesServiceFactory.create(
            newApiModuleParam, providesRestApiProvider, providesAuthenticatedOkHttpClientBuilderProvider);
    this.providesBookableServiceProvider =
        NewApiModule_ProvidesBookableServiceFactory.create(
            newApiModuleParam, providesRestApiProvider, providesAuthenticatedOkHttpClientBuilderProvider);
    // The database needs only the context. The DAO providers below read this field, so it must be
    // assigned first.
    this.providesLocalDatabaseProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesLocalDatabaseFactory.create(
                persistenceModuleParam, provideContextProvider));
    this.providesCalendarRangesDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesCalendarRangesDaoFactory.create(
                persistenceModuleParam, providesLocalDatabaseProvider));
    this.providesCalendarEventsDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesCalendarEventsDaoFactory.create(
                persistenceModuleParam, providesLocalDatabaseProvider));
    this.providesSyncEventsDaoProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesSyncEventsDaoFactory.create(
                persistenceModuleParam, providesLocalDatabaseProvider));
    // The repository takes the three new-API calendar services, the three DAOs and preferences.
    // All DAOs and preferences are singletons, and DoubleCheck makes the repository one as well.
    this.calendarRepositoryProvider =
        DoubleCheck.provider(
            CalendarRepository_Factory.create(
                providesAppointmentServiceProvider,
                providesClosingTimesServiceProvider,
                providesBookableServiceProvider,
                providesCalendarRangesDaoProvider,
                providesCalendarEventsDaoProvider,
                providesSyncEventsDaoProvider,
                shorePreferencesProvider));
    // The pusher is built from the repository, so it must come after it.
    this.provideCalendarPusherProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCalendarPusherFactory.create(
                applicationModuleParam, calendarRepositoryProvider));
    // Singleton connectivity helper from the context, shared by the calendar, agenda and
    // open-appointments view models.
    this.provideNetworkConnectivityProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNetworkConnectivityFactory.create(
                applicationModuleParam, provideContextProvider));
    // The V1 converter must be assigned before the V1 Retrofit builder that reads it.
    this.provideResourceConverterV1Provider =
        ApiModule_ProvideResourceConverterV1Factory.create(apiModuleParam);
    this.provideRetrofitV1Provider =
        ApiModule_ProvideRetrofitV1Factory.create(
            apiModuleParam, provideResourceConverterV1Provider, provideJacksonMapperProvider);
    // Needs the interceptor assigned above. Messages, conversations, organizations, merchant
    // account, merchants and services all use this builder.
    this.provideAuthenticatedOkHttpClientBuilderProvider =
        ApiModule_ProvideAuthenticatedOkHttpClientBuilderFactory.create(
            apiModuleParam, provideContextProvider, provideAuthenticationInterceptorProvider);
    this.messagesServiceProvider =
        DoubleCheck.provider(
            ApiModule_MessagesServiceFactory.create(
                apiModuleParam,
                provideEndpointsProvider,
                provideRetrofitV1Provider,
                provideAuthenticatedOkHttpClientBuilderProvider));
    this.provideRxBusProvider =
        DoubleCheck.provider(ApplicationModule_ProvideRxBusFactory.create(applicationModuleParam));
    this.provideAuthenticationProvider =
        DoubleCheck.provider(
            LegacyApiModule_ProvideAuthenticationProviderFactory.create(
                legacyApiModuleParam, provideContextProvider));
    // TabletUtil and LegacyMetadataUtil are unscoped, so each get() of legacyMetadataUtilProvider
    // makes a new TabletUtil too.
    this.tabletUtilProvider = TabletUtil_Factory.create(provideContextProvider);
    this.legacyMetadataUtilProvider =
        LegacyMetadataUtil_Factory.create(
            provideContextProvider,
            tabletUtilProvider,
            provideMetadataInterceptorProvider,
            shorePreferencesProvider);
    // The legacy Api combines the context, root URL, token provider, metadata interceptor and
    // metadata util; DoubleCheck builds it once, on first use.
    this.provideApiProvider =
        DoubleCheck.provider(
            LegacyApiModule_ProvideApiFactory.create(
                legacyApiModuleParam,
                provideContextProvider,
                provideBackendRootUrlProvider,
                provideAuthenticationProvider,
                provideMetadataInterceptorProvider,
                legacyMetadataUtilProvider));
    // Accounts and features services are unscoped, but every one is derived from the single legacy
    // Api.
    this.provideAccountsServiceProvider =
        LegacyApiModule_ProvideAccountsServiceFactory.create(
            legacyApiModuleParam, provideApiProvider);
    this.organizationsServiceProvider =
        DoubleCheck.provider(
            ApiModule_OrganizationsServiceFactory.create(
                apiModuleParam,
                provideEndpointsProvider,
                provideRetrofitProvider,
                provideAuthenticatedOkHttpClientBuilderProvider));
    this.provideFeaturesServiceProvider =
        LegacyApiModule_ProvideFeaturesServiceFactory.create(
            legacyApiModuleParam, provideApiProvider);
    this.merchantAccountServiceProvider =
        DoubleCheck.provider(
            ApiModule_MerchantAccountServiceFactory.create(
                apiModuleParam,
                provideEndpointsProvider,
                provideRetrofitProvider,
                provideAuthenticatedOkHttpClientBuilderProvider));
    this.merchantsServiceProvider =
        DoubleCheck.provider(
            ApiModule_MerchantsServiceFactory.create(
                apiModuleParam,
                provideEndpointsProvider,
                provideRetrofitProvider,
                provideAuthenticatedOkHttpClientBuilderProvider));
    // Resources service of the new API; each get() builds a fresh one with its own RestApi and
    // authenticated builder.
    this.providesResourcesServiceProvider =
        NewApiModule_ProvidesResourcesServiceFactory.create(
            newApiModuleParam, providesRestApiProvider, providesAuthenticatedOkHttpClientBuilderProvider);
    this.provideRxCallConverterProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRxCallConverterFactory.create(applicationModuleParam));
    this.servicesServiceProvider =
        DoubleCheck.provider(
            ApiModule_ServicesServiceFactory.create(
                apiModuleParam,
                provideEndpointsProvider,
                provideRetrofitProvider,
                provideAuthenticatedOkHttpClientBuilderProvider));
    // The configurator needs the singleton converter and services service; the store provider
    // after it reads the configurator provider, so the order is fixed.
    this.serviceStoreConfiguratorProvider =
        ServiceStoreConfigurator_Factory.create(
            provideRxCallConverterProvider, servicesServiceProvider);
    this.provideServiceStoreProvider =
        StoresModule_ProvideServiceStoreFactory.create(
            storesModuleParam, serviceStoreConfiguratorProvider);
    // Eleven dependencies, matching the eleven fields set by injectUpdateCacheManager(); this
    // provider is read only by loginViewModelProvider.
    this.updateCacheManagerProvider =
        UpdateCacheManager_Factory.create(
            provideContextProvider,
            organizationsServiceProvider,
            shorePreferencesProvider,
            provideFeaturesServiceProvider,
            merchantAccountServiceProvider,
            merchantsServiceProvider,
            providesResourcesServiceProvider,
            provideRxCallConverterProvider,
            analyticsServiceProvider,
            legacyMetadataUtilProvider,
            provideServiceStoreProvider);
    // Six dependencies, the same six that injectUserService() sets on a newInstance object.
    this.userServiceProvider =
        UserService_Factory.create(
            provideLocalStorageProvider,
            shorePreferencesProvider,
            provideAuthenticationProvider,
            provideMetadataInterceptorProvider,
            provideContextProvider,
            provideCalendarPusherProvider);
    // Nine dependencies, among them the unscoped UpdateCacheManager and UserService providers, so
    // each view model gets new ones.
    this.loginViewModelProvider =
        LoginViewModel_Factory.create(
            provideAccountsServiceProvider,
            getAuthenticationServiceProvider,
            updateCacheManagerProvider,
            analyticsServiceProvider,
            legacyMetadataUtilProvider,
            provideLocalStorageProvider,
            shorePreferencesProvider,
            userServiceProvider,
            provideAuthenticationProvider);
    // Map with exactly one entry, sized 1. The raw Provider cast lets the LoginViewModel provider
    // stand in for a Provider<ViewModel> value. Other view models get their fields from the
    // component's inject overloads, not from this map.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
            .put(LoginViewModel.class, (Provider) loginViewModelProvider)
            .build();
    // Singleton factory, so every LoginActivity receives the same factory object built over this
    // one-entry map.
    this.appViewModelFactoryProvider =
        DoubleCheck.provider(AppViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Conversation service on the V1 Retrofit builder with the authenticated client; the manager
    // after it reads it, so this order is fixed.
    this.conversationServiceProvider =
        DoubleCheck.provider(
            ApiModule_ConversationServiceFactory.create(
                apiModuleParam,
                provideEndpointsProvider,
                provideRetrofitV1Provider,
                provideAuthenticatedOkHttpClientBuilderProvider));
    // Singleton manager shared by the navigation drawer and every ConversationListAdapter.
    this.conversationManagerProvider =
        DoubleCheck.provider(
            ConversationManager_Factory.create(provideRxBusProvider, conversationServiceProvider));
    this.providePicassoProvider =
        ApplicationModule_ProvidePicassoFactory.create(applicationModuleParam, provideContextProvider);
    this.provideMerchantUUIDProvider =
        ValuesModule_ProvideMerchantUUIDFactory.create(valuesModuleParam, shorePreferencesProvider);
    // Legacy builder, read by the attachments and legacy customers services.
    this.providesLegacyOkHttpClientBuilderProvider =
        NewApiModule_ProvidesLegacyOkHttpClientBuilderFactory.create(
            newApiModuleParam, providesRestApiProvider);
    this.providesAttachmentsServicesProvider =
        NewApiModule_ProvidesAttachmentsServicesFactory.create(
            newApiModuleParam, providesRestApiProvider, providesLegacyOkHttpClientBuilderProvider);
    // Singleton AttachmentsManagerImpl; its service provider is unscoped, but DoubleCheck makes it
    // be read only once.
    this.attachmentsManagerImplProvider =
        DoubleCheck.provider(
            AttachmentsManagerImpl_Factory.create(providesAttachmentsServicesProvider));
    // The customer manager mixes two services: the new one on the authenticated builder and the
    // legacy one on the legacy builder, along with the context and the merchant id provider.
    this.providesNewCustomersServiceProvider =
        NewApiModule_ProvidesNewCustomersServiceFactory.create(
            newApiModuleParam, providesRestApiProvider, providesAuthenticatedOkHttpClientBuilderProvider);
    this.providesCustomersServiceProvider =
        NewApiModule_ProvidesCustomersServiceFactory.create(
            newApiModuleParam, providesRestApiProvider, providesLegacyOkHttpClientBuilderProvider);
    this.customerManagerImplProvider =
        DoubleCheck.provider(
            CustomerManagerImpl_Factory.create(
                providesNewCustomersServiceProvider,
                providesCustomersServiceProvider,
                provideContextProvider,
                provideMerchantUUIDProvider));
    this.providesCustomerNotesServiceProvider =
        NewApiModule_ProvidesCustomerNotesServiceFactory.create(
            newApiModuleParam, providesRestApiProvider, providesAuthenticatedOkHttpClientBuilderProvider);
    // Singleton notes manager built from the notes service and the context.
    this.customerNotesManagerImplProvider =
        DoubleCheck.provider(
            CustomerNotesManagerImpl_Factory.create(
                providesCustomerNotesServiceProvider, provideContextProvider));
    this.provideExternalServiceProvider =
        LegacyApiModule_ProvideExternalServiceFactory.create(
            legacyApiModuleParam, provideApiProvider);
    // Singleton external manager over the external service, which comes from the shared legacy
    // Api.
    this.externalManagerImplProvider =
        DoubleCheck.provider(
            ExternalManagerImpl_Factory.create(provideExternalServiceProvider));
    // Unscoped provider; the adapter member injectors read it, while the view model injectors use
    // getV2ResourceUtil().
    this.v2ResourceUtilProvider = V2ResourceUtil_Factory.create(shorePreferencesProvider);
    this.providesFilesServiceProvider =
        NewApiModule_ProvidesFilesServiceFactory.create(
            newApiModuleParam, providesRestApiProvider, providesAuthenticatedOkHttpClientBuilderProvider);
    // Singleton FileManagerImpl; providesFileManagerProvider exposes it under the FileManager
    // interface for the attachment uploader injector.
    this.fileManagerImplProvider =
        DoubleCheck.provider(FileManagerImpl_Factory.create(providesFilesServiceProvider));
    this.providesFileManagerProvider =
        NewApiModule_ProvidesFileManagerFactory.create(newApiModuleParam, fileManagerImplProvider);
    this.providePrettyTimeProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePrettyTimeFactory.create(applicationModuleParam));
  }

  /**
   * Builds a new 30-entry map on every call, matching the capacity given. Some keys pair with
   * differently named builders: CalendarFragment with the calendar-week builder,
   * AppointmentDetailFragment with calendar-detail, AppointmentEditFragment with calendar-create,
   * PopulateCustomerFragment with customer-detail-content. The map, not the names, decides which
   * injector runs. A new injectable screen needs a field, an initialize assignment, an entry here,
   * a builder and an Impl.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder
        .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(30)
        .put(LoginActivity.class, (Provider) loginSubComponentBuilderProvider)
        .put(ImagePreviewActivity.class, (Provider) imagePreviewSubComponentBuilderProvider)
        .put(OnboardingActivity.class, (Provider) onboardingSubComponentBuilderProvider)
        .put(SplashActivity.class, (Provider) splashSubComponentBuilderProvider)
        .put(DashboardActivity.class, (Provider) dashboardSubComponentBuilderProvider)
        .put(NavActivity.class, (Provider) navActivitySubComponentBuilderProvider)
        .put(
            CustomerAgendaActivity.class, (Provider) customerAgendaActivitySubComponentBuilderProvider)
        .put(
            ControlCenterNarrowFragment.class, (Provider) controlCenterNarrowSubComponentBuilderProvider)
        .put(
            ControlCenterWideFragment.class, (Provider) controlCenterWideSubComponentBuilderProvider)
        .put(EmployeesListFragment.class, (Provider) employeesSubComponentBuilderProvider)
        .put(CreateConversationFragment.class, (Provider) createConversationSubComponentBuilderProvider)
        .put(NavigationDrawerFragment.class, (Provider) navigationDrawerSubComponentBuilderProvider)
        .put(CustomerListRootFragment.class, (Provider) customerListRootSubComponentBuilderProvider)
        .put(CustomerListNestedFragment.class, (Provider) customerListNestedSubComponentBuilderProvider)
        .put(CalendarFragment.class, (Provider) calendarWeekSubComponentBuilderProvider)
        .put(OpenAppointmentsFragment.class, (Provider) openAppointmentsSubComponentBuilderProvider)
        .put(AppointmentDetailFragment.class, (Provider) calendarDetailSubComponentBuilderProvider)
        .put(AppointmentEditFragment.class, (Provider) calendarCreateSubComponentBuilderProvider)
        .put(ConversationListFragment.class, (Provider) conversationListSubComponentBuilderProvider)
        .put(MessagesListFragment.class, (Provider) messagesListSubComponentBuilderProvider)
        .put(ParticipantsFragment.class, (Provider) participantsSubComponentBuilderProvider)
        .put(CustomerDetailFragment.class, (Provider) customerDetailSubComponentBuilderProvider)
        .put(
            PopulateCustomerFragment.class, (Provider) customerDetailContentSubComponentBuilderProvider)
        .put(PlusButtonDialogFragment.class, (Provider) plusButtonSubComponentBuilderProvider)
        .put(CustomerGroupsFragment.class, (Provider) customerGroupsSubComponentBuilderProvider)
        .put(CustomerHistoryFragment.class, (Provider) customerHistorySubComponentBuilderProvider)
        .put(ImportContactsFragment.class, (Provider) importContactsSubComponentBuilderProvider)
        .put(SelectServiceFragment.class, (Provider) selectServiceSubComponentBuilderProvider)
        .put(CustomerSelectFragment.class, (Provider) customerSelectSubComponentBuilderProvider)
        .put(FormCustomerFragment.class, (Provider) formCustomerFragmentSubComponentBuilderProvider)
        .build();
  }

  /**
   * Wraps a freshly built class-keyed map. The string-keyed map is empty, so lookups resolve only
   * through class keys. Each call makes a separate injector object, but all of them reach the same
   * builder provider fields.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Calls the module directly with the stored application, for injectors that need a Context value
   * rather than a provider.
   */
  private Context getContext() {
    return ApplicationModule_ProvideContextFactory.provideContext(applicationModule, application);
  }

  /**
   * Builds a new RestApi on each call from the context and a freshly computed HttpUrl. Most
   * service getters call it twice: once for the service and once inside the OkHttp builder getter.
   * getClosingTimesService(), for example, creates two RestApi objects.
   */
  private RestApi getRestApi() {
    return NewApiModule_ProvidesRestApiFactory.providesRestApi(
        newApiModule, getContext(), NewApiModule_ProvidesHttpUrlFactory.providesHttpUrl(newApiModule));
  }

  /**
   * Authenticated new-API builder, derived from its own fresh RestApi.
   */
  private OkHttpClient.Builder getNamedOkHttpClientBuilder() {
    return NewApiModule_ProvidesAuthenticatedOkHttpClientBuilderFactory
        .providesAuthenticatedOkHttpClientBuilder(newApiModule, getRestApi());
  }

  private ClosingTimesService getClosingTimesService() {
    return NewApiModule_ProvidesClosingTimesServiceFactory.providesClosingTimesService(
        newApiModule, getRestApi(), getNamedOkHttpClientBuilder());
  }

  /**
   * New repository on each call, with a fresh closing-times service but the singleton events DAO
   * and preferences. Two view models injected separately therefore hold different repositories
   * over the same DAO.
   */
  private ClosingTimeRepository getClosingTimeRepository() {
    return new ClosingTimeRepository(getClosingTimesService(), providesCalendarEventsDaoProvider.get(),
        shorePreferencesProvider.get());
  }

  /**
   * Direct constructor call; v2ResourceUtilProvider yields the same type for injectors that need a
   * provider.
   */
  private V2ResourceUtil getV2ResourceUtil() {
    return new V2ResourceUtil(shorePreferencesProvider.get());
  }

  /**
   * Calls the values module with the shared preferences on every call. Each injection point gets
   * the result of its own module call.
   */
  private MerchantUUID getMerchantUUID() {
    return ValuesModule_ProvideMerchantUUIDFactory.provideMerchantUUID(valuesModule, shorePreferencesProvider.get());
  }

  private AppointmentService getAppointmentService() {
    return NewApiModule_ProvidesAppointmentServiceFactory.providesAppointmentService(newApiModule,
        getRestApi(), getNamedOkHttpClientBuilder());
  }

  /**
   * Same shape as the closing-time repository: a fresh appointment service, the shared events DAO,
   * and preferences. The calendar, open-appointments, edit and detail view models each get their
   * own.
   */
  private AppointmentRepository getAppointmentRepository() {
    return new AppointmentRepository(getAppointmentService(), providesCalendarEventsDaoProvider.get(),
        shorePreferencesProvider.get());
  }

  /**
   * Coroutine customer service on the authenticated builder, wrapped by the module into a
   * CustomerRepository. Only AppointmentEditViewModel receives one.
   */
  private CustomerCoroutinesService getCustomerCoroutinesService() {
    return NewApiModule_ProvidesCoroutinesCustomerServiceFactory.providesCoroutinesCustomerService(newApiModule,
        getRestApi(), getNamedOkHttpClientBuilder());
  }

  private CustomerRepository getCustomerRepository() {
    return NewApiModule_ProvidesCustomerRepositoryFactory.providesCustomerRepository(newApiModule,
        getCustomerCoroutinesService());
  }

  private Picasso getPicasso() {
    return ApplicationModule_ProvidePicassoFactory.providePicasso(applicationModule, getContext());
  }

  /**
   * The backend root URL computed from the context; subcomponents pass it to DocumentUtil's
   * constructor.
   */
  private String getNamedString() {
    return ApiModule_ProvideBackendRootUrlFactory.provideBackendRootUrl(apiModule, getContext());
  }

  /**
   * The features service is derived from the shared legacy Api on each call.
   */
  private FeaturesService getFeaturesService() {
    return LegacyApiModule_ProvideFeaturesServiceFactory.provideFeaturesService(legacyApiModule,
        provideApiProvider.get());
  }

  private ResourcesService getResourcesService() {
    return NewApiModule_ProvidesResourcesServiceFactory.providesResourcesService(newApiModule, getRestApi(),
        getNamedOkHttpClientBuilder());
  }

  /**
   * Built with a no-argument newInstance, with its context then set by member injection;
   * getContext() runs on each call.
   */
  private TabletUtil getTabletUtil() {
    return injectTabletUtil(TabletUtil_Factory.newInstance());
  }

  /**
   * Constructor path with four arguments; its TabletUtil comes from getTabletUtil(), so each call
   * builds a new one.
   */
  private LegacyMetadataUtil getLegacyMetadataUtil() {
    return new LegacyMetadataUtil(getContext(), getTabletUtil(), provideMetadataInterceptorProvider.get(),
        shorePreferencesProvider.get());
  }

  private ServiceStoreConfigurator getServiceStoreConfigurator() {
    return new ServiceStoreConfigurator(provideRxCallConverterProvider.get(), servicesServiceProvider.get());
  }

  /**
   * Fresh configurator around the singleton converter and services service, handed to the stores
   * module on each call.
   */
  private ServiceStore getServiceStore() {
    return StoresModule_ProvideServiceStoreFactory.provideServiceStore(storesModule, getServiceStoreConfigurator());
  }

  /**
   * Each call yields a new manager. Splash injection uses this path, and the login view model uses
   * the provider path.
   */
  private UpdateCacheManager getUpdateCacheManager() {
    return injectUpdateCacheManager(UpdateCacheManager_Factory.newInstance());
  }

  private UserService getUserService() {
    return injectUserService(UserService_Factory.newInstance());
  }

  /**
   * Simple new-API builder; only getBeamerService() uses it.
   */
  private OkHttpClient.Builder getNamedOkHttpClientBuilder2() {
    return NewApiModule_ProvidesSimpleOkHttpClientBuilderFactory.providesSimpleOkHttpClientBuilder(newApiModule,
        getRestApi());
  }

  /**
   * Beamer service, requested only by the navigation drawer injector.
   */
  private BeamerService getBeamerService() {
    return NewApiModule_ProvidesBeamerServiceFactory.providesBeamerService(newApiModule, getRestApi(),
        getNamedOkHttpClientBuilder2());
  }

  /**
   * Interface-typed getters over the singleton Impl providers. Every CustomersViewModelImpl is
   * handed the same shared Impl objects.
   */
  private AttachmentsManager getAttachmentsManager() {
    return NewApiModule_ProvidesAttachmentsManagerFactory.providesAttachmentsManager(newApiModule,
        attachmentsManagerImplProvider.get());
  }

  private CustomerManager getCustomerManager() {
    return NewApiModule_ProvidesCustomerManagerFactory.providesCustomerManager(newApiModule,
        customerManagerImplProvider.get());
  }

  private CustomerNotesManager getCustomerNotesManager() {
    return NewApiModule_ProvidesCustomerNotesManagerFactory.providesCustomerNotesManager(newApiModule,
        customerNotesManagerImplProvider.get());
  }

  private ExternalManager getExternalManager() {
    return NewApiModule_ProvidesExternalManagerFactory.providesExternalManager(newApiModule,
        externalManagerImplProvider.get());
  }

  /**
   * New view model implementation per call, with six fields set. The customer list, detail,
   * content, history, import, select and form screens each get their own.
   */
  private CustomersViewModelImpl getCustomersViewModelImpl() {
    return injectCustomersViewModelImpl(CustomersViewModelImpl_Factory.newInstance());
  }

  /**
   * The module exposes the fresh implementation under the CustomersViewModel interface.
   */
  private CustomersViewModel getCustomersViewModel() {
    return ViewModelsModule_ProvidesCustomersViewModelFactory.providesCustomersViewModel(viewModelsModule,
        getCustomersViewModelImpl());
  }

  /**
   * New customers service on the authenticated builder; used by the import-contacts and
   * customer-groups screens.
   */
  private CustomerService getCustomerService() {
    return NewApiModule_ProvidesNewCustomersServiceFactory.providesNewCustomersService(newApiModule,
        getRestApi(), getNamedOkHttpClientBuilder());
  }

  /**
   * External service derived from the shared legacy Api on each call.
   */
  private ExternalService getExternalService() {
    return LegacyApiModule_ProvideExternalServiceFactory.provideExternalService(legacyApiModule,
        provideApiProvider.get());
  }

  private FilesService getFilesService() {
    return NewApiModule_ProvidesFilesServiceFactory.providesFilesService(newApiModule, getRestApi(),
        getNamedOkHttpClientBuilder());
  }

  /**
   * Legacy new-API builder, used here only for the attachments service.
   */
  private OkHttpClient.Builder getNamedOkHttpClientBuilder3() {
    return NewApiModule_ProvidesLegacyOkHttpClientBuilderFactory.providesLegacyOkHttpClientBuilder(newApiModule,
        getRestApi());
  }

  private AttachmentsService getAttachmentsService() {
    return NewApiModule_ProvidesAttachmentsServicesFactory.providesAttachmentsServices(newApiModule,
        getRestApi(), getNamedOkHttpClientBuilder3());
  }

  /**
   * Must run on the application before any activity asks for its injector, because it installs the
   * dispatching injector that reaches the builders.
   */
  @Override
  public void inject(MerchantApplication arg0) {
    injectMerchantApplication(arg0);
  }

  /**
   * View models are injected through these overloads on instances that already exist;
   * AppViewModelFactory's map covers only LoginViewModel.
   */
  @Override
  public void inject(ClosingTimeViewModel arg0) {
    injectClosingTimeViewModel(arg0);
  }

  @Override
  public void inject(OpenAppointmentsViewModel arg0) {
    injectOpenAppointmentsViewModel(arg0);
  }

  @Override
  public void inject(AppointmentEditViewModel arg0) {
    injectAppointmentEditViewModel(arg0);
  }

  @Override
  public void inject(AppointmentDetailViewModel arg0) {
    injectAppointmentDetailViewModel(arg0);
  }

  @Override
  public void inject(CalendarViewModel arg0) {
    injectCalendarViewModel(arg0);
  }

  @Override
  public void inject(AgendaListViewModel arg0) {
    injectAgendaListViewModel(arg0);
  }

  @Override
  public void inject(FilterResourcesDialog arg0) {
    injectFilterResourcesDialog(arg0);
  }

  @Override
  public void inject(PusherService arg0) {
    injectPusherService(arg0);
  }

  @Override
  public void inject(FirebasePushNotificationService arg0) {
    injectFirebasePushNotificationService(arg0);
  }

  /**
   * Receives the view but sets nothing on it, so the call returns without touching any provider.
   */
  @Override
  public void inject(OpenAppointmentStripeButtonsView arg0) {
  }

  /**
   * The dispatching injector carries the class-keyed builder map. The other four fields are
   * singletons, so the application shares them with every later injection.
   */
  private MerchantApplication injectMerchantApplication(MerchantApplication instance) {
    MerchantApplication_MembersInjector.injectDispatchingInjector(instance,
        getDispatchingAndroidInjectorOfObject());
    MerchantApplication_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    MerchantApplication_MembersInjector.injectAuthenticationInterceptor(instance,
        provideAuthenticationInterceptorProvider.get());
    MerchantApplication_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    MerchantApplication_MembersInjector.injectCalendarPusher(instance, provideCalendarPusherProvider.get());
    return instance;
  }

  /**
   * A fresh closing-time repository and resource util, with preferences shared; the merchant id is
   * computed by a fresh module call.
   */
  private ClosingTimeViewModel injectClosingTimeViewModel(ClosingTimeViewModel instance) {
    ClosingTimeViewModel_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    ClosingTimeViewModel_MembersInjector.injectClosingTimeRepository(instance, getClosingTimeRepository());
    ClosingTimeViewModel_MembersInjector.injectResourceUtil(instance, getV2ResourceUtil());
    ClosingTimeViewModel_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
    return instance;
  }

  /**
   * Holds the singleton calendar repository alongside a new appointment repository of its own.
   */
  private OpenAppointmentsViewModel injectOpenAppointmentsViewModel(OpenAppointmentsViewModel instance) {
    OpenAppointmentsViewModel_MembersInjector.injectCalendarRepository(instance,
        calendarRepositoryProvider.get());
    OpenAppointmentsViewModel_MembersInjector.injectAppointmentRepository(instance,
        getAppointmentRepository());
    OpenAppointmentsViewModel_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
    OpenAppointmentsViewModel_MembersInjector.injectNetworkConnectivity(instance,
        provideNetworkConnectivityProvider.get());
    return instance;
  }

  /**
   * The only injector that receives a CustomerRepository, built through the coroutine customer
   * service.
   */
  private AppointmentEditViewModel injectAppointmentEditViewModel(AppointmentEditViewModel instance) {
    AppointmentEditViewModel_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    AppointmentEditViewModel_MembersInjector.injectAppointmentRepository(instance, getAppointmentRepository());
    AppointmentEditViewModel_MembersInjector.injectCustomerRepository(instance, getCustomerRepository());
    AppointmentEditViewModel_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
    return instance;
  }

  private AppointmentDetailViewModel injectAppointmentDetailViewModel(AppointmentDetailViewModel instance) {
    AppointmentDetailViewModel_MembersInjector.injectAppointmentRepository(instance,
        getAppointmentRepository());
    AppointmentDetailViewModel_MembersInjector.injectResourceUtil(instance, getV2ResourceUtil());
    AppointmentDetailViewModel_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
    return instance;
  }

  /**
   * Six fields: the pusher, calendar repository, preferences and connectivity are shared
   * singletons, while the appointment repository and merchant id are made for this instance.
   */
  private CalendarViewModel injectCalendarViewModel(CalendarViewModel instance) {
    CalendarViewModel_MembersInjector.injectCalendarPusher(instance, provideCalendarPusherProvider.get());
    CalendarViewModel_MembersInjector.injectCalendarRepository(instance, calendarRepositoryProvider.get());
    CalendarViewModel_MembersInjector.injectAppointmentRepository(instance, getAppointmentRepository());
    CalendarViewModel_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
    CalendarViewModel_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    CalendarViewModel_MembersInjector.injectNetworkConnectivity(instance,
        provideNetworkConnectivityProvider.get());
    return instance;
  }

  /**
   * Same shared calendar objects as the calendar view model, without an appointment repository.
   */
  private AgendaListViewModel injectAgendaListViewModel(AgendaListViewModel instance) {
    AgendaListViewModel_MembersInjector.injectCalendarPusher(instance, provideCalendarPusherProvider.get());
    AgendaListViewModel_MembersInjector.injectCalendarRepository(instance, calendarRepositoryProvider.get());
    AgendaListViewModel_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
    AgendaListViewModel_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    AgendaListViewModel_MembersInjector.injectNetworkConnectivity(instance,
        provideNetworkConnectivityProvider.get());
    return instance;
  }

  private FilterResourcesDialog injectFilterResourcesDialog(FilterResourcesDialog instance) {
    FilterResourcesDialog_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    return instance;
  }

  /**
   * The resource converter comes from a direct module call rather than the provider field, so the
   * service gets its own converter object; the other three fields are singletons.
   */
  private PusherService injectPusherService(PusherService instance) {
    PusherService_MembersInjector.injectMessagesService(instance, messagesServiceProvider.get());
    PusherService_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    PusherService_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
    PusherService_MembersInjector.injectResourceConverter(instance,
        ApiModule_ProvideResourceConverterFactory.provideResourceConverter(apiModule));
    return instance;
  }

  private FirebasePushNotificationService injectFirebasePushNotificationService(
      FirebasePushNotificationService instance) {
    FirebasePushNotificationService_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    return instance;
  }

  /**
   * Only sets the context; getTabletUtil() calls it on a newInstance object.
   */
  private TabletUtil injectTabletUtil(TabletUtil instance) {
    TabletUtil_MembersInjector.injectContext(instance, getContext());
    return instance;
  }

  /**
   * Mixes singletons (organizations, merchant account, merchants, converter, analytics,
   * preferences) with fresh objects (features, resources, metadata util, service store). The
   * eleven fields match the provider path's eleven constructor arguments.
   */
  private UpdateCacheManager injectUpdateCacheManager(UpdateCacheManager instance) {
    UpdateCacheManager_MembersInjector.injectContext(instance, getContext());
    UpdateCacheManager_MembersInjector.injectOrganizationService(instance, organizationsServiceProvider.get());
    UpdateCacheManager_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    UpdateCacheManager_MembersInjector.injectFeaturesService(instance, getFeaturesService());
    UpdateCacheManager_MembersInjector.injectMerchantAccountService(instance, merchantAccountServiceProvider.get());
    UpdateCacheManager_MembersInjector.injectMerchantsService(instance, merchantsServiceProvider.get());
    UpdateCacheManager_MembersInjector.injectResourcesService(instance, getResourcesService());
    UpdateCacheManager_MembersInjector.injectRxCallConverter(instance, provideRxCallConverterProvider.get());
    UpdateCacheManager_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    UpdateCacheManager_MembersInjector.injectLegacyMetadataUtil(instance, getLegacyMetadataUtil());
    UpdateCacheManager_MembersInjector.injectServiceStore(instance, getServiceStore());
    return instance;
  }

  /**
   * Six fields; the pusher and authentication provider are the same singletons the application and
   * dashboard hold.
   */
  private UserService injectUserService(UserService instance) {
    UserService_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
    UserService_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    UserService_MembersInjector.injectAuthenticationProvider(instance, provideAuthenticationProvider.get());
    UserService_MembersInjector.injectMetadataInterceptor(instance, provideMetadataInterceptorProvider.get());
    UserService_MembersInjector.injectContext(instance, getContext());
    UserService_MembersInjector.injectCalendarPusher(instance, provideCalendarPusherProvider.get());
    return instance;
  }

  /**
   * Sets the context, four manager interfaces and a fresh merchant id; all four managers are
   * backed by singletons.
   */
  private CustomersViewModelImpl injectCustomersViewModelImpl(CustomersViewModelImpl instance) {
    CustomersViewModelImpl_MembersInjector.injectContext(instance, getContext());
    CustomersViewModelImpl_MembersInjector.injectAttachmentsManager(instance, getAttachmentsManager());
    CustomersViewModelImpl_MembersInjector.injectCustomerManager(instance, getCustomerManager());
    CustomersViewModelImpl_MembersInjector.injectCustomerNotesManager(instance, getCustomerNotesManager());
    CustomersViewModelImpl_MembersInjector.injectExternalManager(instance, getExternalManager());
    CustomersViewModelImpl_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
    return instance;
  }

  /**
   * Only the application can be set; build() creates every module with its no-argument
   * constructor, so this builder offers no way to supply a different module.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private MerchantApplication application;

    @Override
    public Builder application(MerchantApplication application) {
      // Rejects null at once with a NullPointerException, before build() is reached.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException if application() was never called.
      Preconditions.checkBuilderRequirement(application, MerchantApplication.class);
      // The modules are passed in the constructor's parameter order. Every parameter has a
      // distinct type, so a reordering fails to compile rather than swapping modules.
      return new DaggerApplicationComponent(
          new ApplicationModule(),
          new ApiModule(),
          new LegacyApiModule(),
          new StoresModule(),
          new NewApiModule(),
          new ViewModelsModule(),
          new PersistenceModule(),
          new ValuesModule(),
          application);
    }
  }

  /**
   * The shape shared by all 30 builders: seedInstance stores a non-null instance, build() refuses
   * to run without one, and the Impl constructor then ignores it. The seed only satisfies the
   * check.
   */
  private final class LoginSubComponentBuilder extends LoginSubComponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public void seedInstance(LoginActivity instance) {
      // A null seed fails here with NullPointerException rather than later in build().
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public LoginSubComponent build() {
      // Throws IllegalStateException when seedInstance was skipped; DispatchingAndroidInjector
      // seeds before building.
      Preconditions.checkBuilderRequirement(seedInstance, LoginActivity.class);
      return new LoginSubComponentImpl(seedInstance);
    }
  }

  private final class ImagePreviewSubComponentBuilder extends ImagePreviewSubComponent.Builder {
    private ImagePreviewActivity seedInstance;

    @Override
    public void seedInstance(ImagePreviewActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ImagePreviewSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ImagePreviewActivity.class);
      return new ImagePreviewSubComponentImpl(seedInstance);
    }
  }

  private final class OnboardingSubComponentBuilder extends OnboardingSubComponent.Builder {
    private OnboardingActivity seedInstance;

    @Override
    public void seedInstance(OnboardingActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public OnboardingSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, OnboardingActivity.class);
      return new OnboardingSubComponentImpl(seedInstance);
    }
  }

  private final class SplashSubComponentBuilder extends SplashSubComponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public void seedInstance(SplashActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public SplashSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SplashActivity.class);
      return new SplashSubComponentImpl(seedInstance);
    }
  }

  /**
   * The dashboard builder; its subcomponent fills more fields than any other activity injector
   * here.
   */
  private final class DashboardSubComponentBuilder extends DashboardSubComponent.Builder {
    private DashboardActivity seedInstance;

    @Override
    public void seedInstance(DashboardActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public DashboardSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, DashboardActivity.class);
      return new DashboardSubComponentImpl(seedInstance);
    }
  }

  private final class NavActivitySubComponentBuilder extends NavActivitySubComponent.Builder {
    private NavActivity seedInstance;

    @Override
    public void seedInstance(NavActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public NavActivitySubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, NavActivity.class);
      return new NavActivitySubComponentImpl(seedInstance);
    }
  }

  private final class CustomerAgendaActivitySubComponentBuilder
      extends CustomerAgendaActivitySubComponent.Builder {
    private CustomerAgendaActivity seedInstance;

    @Override
    public void seedInstance(CustomerAgendaActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CustomerAgendaActivitySubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CustomerAgendaActivity.class);
      return new CustomerAgendaActivitySubComponentImpl(seedInstance);
    }
  }

  private final class ControlCenterNarrowSubComponentBuilder
      extends ControlCenterNarrowSubComponent.Builder {
    private ControlCenterNarrowFragment seedInstance;

    @Override
    public void seedInstance(ControlCenterNarrowFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ControlCenterNarrowSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ControlCenterNarrowFragment.class);
      return new ControlCenterNarrowSubComponentImpl(seedInstance);
    }
  }

  private final class ControlCenterWideSubComponentBuilder
      extends ControlCenterWideSubComponent.Builder {
    private ControlCenterWideFragment seedInstance;

    @Override
    public void seedInstance(ControlCenterWideFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ControlCenterWideSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ControlCenterWideFragment.class);
      return new ControlCenterWideSubComponentImpl(seedInstance);
    }
  }

  private final class EmployeesSubComponentBuilder extends EmployeesSubComponent.Builder {
    private EmployeesListFragment seedInstance;

    @Override
    public void seedInstance(EmployeesListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public EmployeesSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, EmployeesListFragment.class);
      return new EmployeesSubComponentImpl(seedInstance);
    }
  }

  private final class CreateConversationSubComponentBuilder
      extends CreateConversationSubComponent.Builder {
    private CreateConversationFragment seedInstance;

    @Override
    public void seedInstance(CreateConversationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CreateConversationSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CreateConversationFragment.class);
      return new CreateConversationSubComponentImpl(seedInstance);
    }
  }

  private final class NavigationDrawerSubComponentBuilder
      extends NavigationDrawerSubComponent.Builder {
    private NavigationDrawerFragment seedInstance;

    @Override
    public void seedInstance(NavigationDrawerFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public NavigationDrawerSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, NavigationDrawerFragment.class);
      return new NavigationDrawerSubComponentImpl(seedInstance);
    }
  }

  private final class CustomerListRootSubComponentBuilder
      extends CustomerListRootSubComponent.Builder {
    private CustomerListRootFragment seedInstance;

    @Override
    public void seedInstance(CustomerListRootFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CustomerListRootSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CustomerListRootFragment.class);
      return new CustomerListRootSubComponentImpl(seedInstance);
    }
  }

  private final class CustomerListNestedSubComponentBuilder
      extends CustomerListNestedSubComponent.Builder {
    private CustomerListNestedFragment seedInstance;

    @Override
    public void seedInstance(CustomerListNestedFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CustomerListNestedSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CustomerListNestedFragment.class);
      return new CustomerListNestedSubComponentImpl(seedInstance);
    }
  }

  /**
   * Builder for CalendarFragment, despite the calendar-week name; the map ties the two together.
   */
  private final class CalendarWeekSubComponentBuilder extends CalendarWeekSubComponent.Builder {
    private CalendarFragment seedInstance;

    @Override
    public void seedInstance(CalendarFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CalendarWeekSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CalendarFragment.class);
      return new CalendarWeekSubComponentImpl(seedInstance);
    }
  }

  private final class OpenAppointmentsSubComponentBuilder
      extends OpenAppointmentsSubComponent.Builder {
    private OpenAppointmentsFragment seedInstance;

    @Override
    public void seedInstance(OpenAppointmentsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public OpenAppointmentsSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, OpenAppointmentsFragment.class);
      return new OpenAppointmentsSubComponentImpl(seedInstance);
    }
  }

  /**
   * Builder for AppointmentDetailFragment under the calendar-detail name.
   */
  private final class CalendarDetailSubComponentBuilder extends CalendarDetailSubComponent.Builder {
    private AppointmentDetailFragment seedInstance;

    @Override
    public void seedInstance(AppointmentDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CalendarDetailSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AppointmentDetailFragment.class);
      return new CalendarDetailSubComponentImpl(seedInstance);
    }
  }

  /**
   * Builder for AppointmentEditFragment under the calendar-create name.
   */
  private final class CalendarCreateSubComponentBuilder extends CalendarCreateSubComponent.Builder {
    private AppointmentEditFragment seedInstance;

    @Override
    public void seedInstance(AppointmentEditFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CalendarCreateSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, AppointmentEditFragment.class);
      return new CalendarCreateSubComponentImpl(seedInstance);
    }
  }

  private final class ConversationListSubComponentBuilder
      extends ConversationListSubComponent.Builder {
    private ConversationListFragment seedInstance;

    @Override
    public void seedInstance(ConversationListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ConversationListSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ConversationListFragment.class);
      return new ConversationListSubComponentImpl(seedInstance);
    }
  }

  private final class MessagesListSubComponentBuilder extends MessagesListSubComponent.Builder {
    private MessagesListFragment seedInstance;

    @Override
    public void seedInstance(MessagesListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public MessagesListSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, MessagesListFragment.class);
      return new MessagesListSubComponentImpl(seedInstance);
    }
  }

  private final class ParticipantsSubComponentBuilder extends ParticipantsSubComponent.Builder {
    private ParticipantsFragment seedInstance;

    @Override
    public void seedInstance(ParticipantsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ParticipantsSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ParticipantsFragment.class);
      return new ParticipantsSubComponentImpl(seedInstance);
    }
  }

  private final class CustomerDetailSubComponentBuilder
      extends CustomerDetailSubComponent.Builder {
    private CustomerDetailFragment seedInstance;

    @Override
    public void seedInstance(CustomerDetailFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CustomerDetailSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CustomerDetailFragment.class);
      return new CustomerDetailSubComponentImpl(seedInstance);
    }
  }

  /**
   * Builder for PopulateCustomerFragment under the customer-detail-content name.
   */
  private final class CustomerDetailContentSubComponentBuilder
      extends CustomerDetailContentSubComponent.Builder {
    private PopulateCustomerFragment seedInstance;

    @Override
    public void seedInstance(PopulateCustomerFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CustomerDetailContentSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, PopulateCustomerFragment.class);
      return new CustomerDetailContentSubComponentImpl(seedInstance);
    }
  }

  private final class PlusButtonSubComponentBuilder extends PlusButtonSubComponent.Builder {
    private PlusButtonDialogFragment seedInstance;

    @Override
    public void seedInstance(PlusButtonDialogFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public PlusButtonSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, PlusButtonDialogFragment.class);
      return new PlusButtonSubComponentImpl(seedInstance);
    }
  }

  private final class CustomerGroupsSubComponentBuilder extends CustomerGroupsSubComponent.Builder {
    private CustomerGroupsFragment seedInstance;

    @Override
    public void seedInstance(CustomerGroupsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CustomerGroupsSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CustomerGroupsFragment.class);
      return new CustomerGroupsSubComponentImpl(seedInstance);
    }
  }

  private final class CustomerHistorySubComponentBuilder
      extends CustomerHistorySubComponent.Builder {
    private CustomerHistoryFragment seedInstance;

    @Override
    public void seedInstance(CustomerHistoryFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CustomerHistorySubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CustomerHistoryFragment.class);
      return new CustomerHistorySubComponentImpl(seedInstance);
    }
  }

  private final class ImportContactsSubComponentBuilder extends ImportContactsSubComponent.Builder {
    private ImportContactsFragment seedInstance;

    @Override
    public void seedInstance(ImportContactsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ImportContactsSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ImportContactsFragment.class);
      return new ImportContactsSubComponentImpl(seedInstance);
    }
  }

  private final class SelectServiceSubComponentBuilder extends SelectServiceSubComponent.Builder {
    private SelectServiceFragment seedInstance;

    @Override
    public void seedInstance(SelectServiceFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public SelectServiceSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SelectServiceFragment.class);
      return new SelectServiceSubComponentImpl(seedInstance);
    }
  }

  private final class CustomerSelectSubComponentBuilder extends CustomerSelectSubComponent.Builder {
    private CustomerSelectFragment seedInstance;

    @Override
    public void seedInstance(CustomerSelectFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public CustomerSelectSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CustomerSelectFragment.class);
      return new CustomerSelectSubComponentImpl(seedInstance);
    }
  }

  private final class FormCustomerFragmentSubComponentBuilder
      extends FormCustomerFragmentSubComponent.Builder {
    private FormCustomerFragment seedInstance;

    @Override
    public void seedInstance(FormCustomerFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FormCustomerFragmentSubComponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, FormCustomerFragment.class);
      return new FormCustomerFragmentSubComponentImpl(seedInstance);
    }
  }

  /**
   * Holds no state: the constructor discards the activity, and inject works only on the instance
   * passed to it.
   */
  private final class LoginSubComponentImpl implements LoginSubComponent {
    private LoginSubComponentImpl(LoginActivity arg0) {
    }

    @Override
    public void inject(LoginActivity arg0) {
      injectLoginActivity(arg0);
    }

    /**
     * First the base DaggerAppCompatActivity field gets a new dispatching injector, so the
     * activity's fragments can be injected. Then the singleton view model factory is set.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          getDispatchingAndroidInjectorOfObject());
      LoginActivity_MembersInjector.injectViewModelFactory(instance, appViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class ImagePreviewSubComponentImpl implements ImagePreviewSubComponent {
    private ImagePreviewSubComponentImpl(ImagePreviewActivity arg0) {
    }

    @Override
    public void inject(ImagePreviewActivity arg0) {
      injectImagePreviewActivity(arg0);
    }

    /**
     * Only the dispatching injector is set; the activity receives no other dependency here.
     */
    private ImagePreviewActivity injectImagePreviewActivity(ImagePreviewActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private final class OnboardingSubComponentImpl implements OnboardingSubComponent {
    private OnboardingSubComponentImpl(OnboardingActivity arg0) {
    }

    /**
     * DocumentUtil takes the root URL and preferences through its constructor, then gets a fresh
     * merchant id by member injection.
     */
    private DocumentUtil getDocumentUtil() {
      return injectDocumentUtil(DocumentUtil_Factory.newInstance(getNamedString(), shorePreferencesProvider.get()));
    }

    /**
     * PicassoUtil is built empty and then given a Picasso from the module and its own
     * DocumentUtil.
     */
    private PicassoUtil getPicassoUtil() {
      return injectPicassoUtil(PicassoUtil_Factory.newInstance());
    }

    @Override
    public void inject(OnboardingActivity arg0) {
      injectOnboardingActivity(arg0);
    }

    private DocumentUtil injectDocumentUtil(DocumentUtil instance) {
      DocumentUtil_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    private PicassoUtil injectPicassoUtil(PicassoUtil instance) {
      PicassoUtil_MembersInjector.injectPicasso(instance, getPicasso());
      PicassoUtil_MembersInjector.injectDocumentUtil(instance, getDocumentUtil());
      return instance;
    }

    /**
     * The activity gets a new dispatching injector and a PicassoUtil chain built just for this
     * injection.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          getDispatchingAndroidInjectorOfObject());
      OnboardingActivity_MembersInjector.injectPicassoUtil(instance, getPicassoUtil());
      return instance;
    }
  }

  private final class SplashSubComponentImpl implements SplashSubComponent {
    private SplashSubComponentImpl(SplashActivity arg0) {
    }

    @Override
    public void inject(SplashActivity arg0) {
      injectSplashActivity(arg0);
    }

    /**
     * Local storage and preferences are shared; the UpdateCacheManager is new for this activity.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          getDispatchingAndroidInjectorOfObject());
      SplashActivity_MembersInjector.injectLocalStorage(instance, provideLocalStorageProvider.get());
      SplashActivity_MembersInjector.injectManager(instance, getUpdateCacheManager());
      SplashActivity_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      return instance;
    }
  }

  private final class DashboardSubComponentImpl implements DashboardSubComponent {
    private DashboardSubComponentImpl(DashboardActivity arg0) {
    }

    @Override
    public void inject(DashboardActivity arg0) {
      injectDashboardActivity(arg0);
    }

    /**
     * Two dispatching injector fields, the base activity's and NavActivity's, each get a separate
     * injector object built over the same providers. The remaining fields add preferences, a fresh
     * UserService and shared singletons.
     */
    private DashboardActivity injectDashboardActivity(DashboardActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          getDispatchingAndroidInjectorOfObject());
      NavActivity_MembersInjector.injectDispatchingAndroidInjector(instance,
          getDispatchingAndroidInjectorOfObject());
      DashboardActivity_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      DashboardActivity_MembersInjector.injectUserService(instance, getUserService());
      DashboardActivity_MembersInjector.injectCalendarPusher(instance, provideCalendarPusherProvider.get());
      DashboardActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      DashboardActivity_MembersInjector.injectMerchantAccountService(instance,
          merchantAccountServiceProvider.get());
      return instance;
    }
  }

  private final class NavActivitySubComponentImpl implements NavActivitySubComponent {
    private NavActivitySubComponentImpl(NavActivity arg0) {
    }

    @Override
    public void inject(NavActivity arg0) {
      injectNavActivity(arg0);
    }

    /**
     * The same two injector fields as the dashboard, without its other fields.
     */
    private NavActivity injectNavActivity(NavActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          getDispatchingAndroidInjectorOfObject());
      NavActivity_MembersInjector.injectDispatchingAndroidInjector(instance,
          getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private final class CustomerAgendaActivitySubComponentImpl
      implements CustomerAgendaActivitySubComponent {
    private CustomerAgendaActivitySubComponentImpl(CustomerAgendaActivity arg0) {
    }

    @Override
    public void inject(CustomerAgendaActivity arg0) {
      injectCustomerAgendaActivity(arg0);
    }

    /**
     * Also sets two dispatching injectors, one from the base class and one from
     * CustomerAgendaActivity itself.
     */
    private CustomerAgendaActivity injectCustomerAgendaActivity(CustomerAgendaActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          getDispatchingAndroidInjectorOfObject());
      CustomerAgendaActivity_MembersInjector.injectDispatchingAndroidInjector(instance,
          getDispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private final class ControlCenterNarrowSubComponentImpl
      implements ControlCenterNarrowSubComponent {
    private ControlCenterNarrowSubComponentImpl(ControlCenterNarrowFragment arg0) {
    }

    @Override
    public void inject(ControlCenterNarrowFragment arg0) {
      injectControlCenterNarrowFragment(arg0);
    }

    /**
     * The presenter comes from a no-argument factory call, so each fragment gets its own presenter
     * with no injected dependencies.
     */
    private ControlCenterNarrowFragment injectControlCenterNarrowFragment(
        ControlCenterNarrowFragment instance) {
      ControlCenterNarrowFragment_MembersInjector.injectAnalyticsService(instance,
          analyticsServiceProvider.get());
      ControlCenterNarrowFragment_MembersInjector.injectPresenter(instance,
          ControlCenterNarrowPresenter_Factory.newInstance());
      return instance;
    }
  }

  private final class ControlCenterWideSubComponentImpl implements ControlCenterWideSubComponent {
    private ControlCenterWideSubComponentImpl(ControlCenterWideFragment arg0) {
    }

    /**
     * Presenter created empty, then given preferences and a fresh UserService.
     */
    private ControlCenterWidePresenter getControlCenterWidePresenter() {
      return injectControlCenterWidePresenter(ControlCenterWidePresenter_Factory.newInstance());
    }

    private DocumentUtil getDocumentUtil() {
      return injectDocumentUtil(DocumentUtil_Factory.newInstance(getNamedString(), shorePreferencesProvider.get()));
    }

    private PicassoUtil getPicassoUtil() {
      return injectPicassoUtil(PicassoUtil_Factory.newInstance());
    }

    @Override
    public void inject(ControlCenterWideFragment arg0) {
      injectControlCenterWideFragment(arg0);
    }

    private ControlCenterWidePresenter injectControlCenterWidePresenter(
        ControlCenterWidePresenter instance) {
      ControlCenterWidePresenter_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      ControlCenterWidePresenter_MembersInjector.injectUserService(instance, getUserService());
      return instance;
    }

    private DocumentUtil injectDocumentUtil(DocumentUtil instance) {
      DocumentUtil_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    private PicassoUtil injectPicassoUtil(PicassoUtil instance) {
      PicassoUtil_MembersInjector.injectPicasso(instance, getPicasso());
      PicassoUtil_MembersInjector.injectDocumentUtil(instance, getDocumentUtil());
      return instance;
    }

    /**
     * Four fields: a fresh presenter and PicassoUtil chain, plus the shared analytics and
     * preferences.
     */
    private ControlCenterWideFragment injectControlCenterWideFragment(ControlCenterWideFragment instance) {
      ControlCenterWideFragment_MembersInjector.injectPresenter(instance, getControlCenterWidePresenter());
      ControlCenterWideFragment_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      ControlCenterWideFragment_MembersInjector.injectPicassoUtil(instance, getPicassoUtil());
      ControlCenterWideFragment_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      return instance;
    }
  }

  private final class EmployeesSubComponentImpl implements EmployeesSubComponent {
    private EmployeesSubComponentImpl(EmployeesListFragment arg0) {
    }

    /**
     * The presenter takes preferences and the singleton merchant account service through its
     * constructor, then the converter and a merchant id by member injection.
     */
    private EmployeesPresenter getEmployeesPresenter() {
      return injectEmployeesPresenter(EmployeesPresenter_Factory.newInstance(shorePreferencesProvider.get(), merchantAccountServiceProvider.get()));
    }

    @Override
    public void inject(EmployeesListFragment arg0) {
      injectEmployeesListFragment(arg0);
    }

    private EmployeesPresenter injectEmployeesPresenter(EmployeesPresenter instance) {
      EmployeesPresenter_MembersInjector.injectRxCallConverter(instance, provideRxCallConverterProvider.get());
      EmployeesPresenter_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    private EmployeesListFragment injectEmployeesListFragment(EmployeesListFragment instance) {
      EmployeesListFragment_MembersInjector.injectPresenter(instance, getEmployeesPresenter());
      return instance;
    }
  }

  private final class CreateConversationSubComponentImpl implements CreateConversationSubComponent {
    private CreateConversationSubComponentImpl(CreateConversationFragment arg0) {
    }

    /**
     * The same three-field helper setup is repeated in the create-conversation, customer list
     * root, nested, detail and select subcomponents. Each injection builds its own helper over the
     * singleton conversation service.
     */
    private CreateConversationHelper getCreateConversationHelper() {
      return injectCreateConversationHelper(CreateConversationHelper_Factory.newInstance());
    }

    @Override
    public void inject(CreateConversationFragment arg0) {
      injectCreateConversationFragment(arg0);
    }

    private CreateConversationHelper injectCreateConversationHelper(
        CreateConversationHelper instance) {
      CreateConversationHelper_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      CreateConversationHelper_MembersInjector.injectConversationService(instance, conversationServiceProvider.get());
      CreateConversationHelper_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    /**
     * The converter is shared, while the helper is new for each fragment.
     */
    private CreateConversationFragment injectCreateConversationFragment(CreateConversationFragment instance) {
      CreateConversationFragment_MembersInjector.injectRxCallConverter(instance, provideRxCallConverterProvider.get());
      CreateConversationFragment_MembersInjector.injectCreateConversationHelper(instance, getCreateConversationHelper());
      return instance;
    }
  }

  /**
   * Unlike most subcomponents, this one builds providers once in its constructor; every drawer
   * injection through this subcomponent object reuses them.
   */
  private final class NavigationDrawerSubComponentImpl implements NavigationDrawerSubComponent {
    private Provider<MembersInjector<NavigationHeaderView>> navigationHeaderViewMembersInjectorProvider;

    private Provider<DocumentUtil> documentUtilProvider;

    private Provider<PicassoUtil> picassoUtilProvider;

    private NavigationDrawerSubComponentImpl(NavigationDrawerFragment arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final NavigationDrawerFragment arg0) {
      // Factory path for DocumentUtil: it keeps the root URL, preferences and merchant id
      // providers, where the getter path uses newInstance plus member injection. It must precede
      // picassoUtilProvider, which reads it.
      this.documentUtilProvider =
          DocumentUtil_Factory.create(provideBackendRootUrlProvider, shorePreferencesProvider, provideMerchantUUIDProvider);
      this.picassoUtilProvider = PicassoUtil_Factory.create(providePicassoProvider, documentUtilProvider);
      // InstanceFactory returns this one MembersInjector on every get(). The fragment receives an
      // injector that can fill the fields of a NavigationHeaderView built outside this component.
      this.navigationHeaderViewMembersInjectorProvider =
          InstanceFactory.create(NavigationHeaderView_MembersInjector.create(shorePreferencesProvider, picassoUtilProvider, provideMerchantUUIDProvider));
    }

    @Override
    public void inject(NavigationDrawerFragment arg0) {
      injectNavigationDrawerFragment(arg0);
    }

    /**
     * Nine fields. The Beamer service, UserService and merchant id are fresh; the bus, calendar
     * repository, preferences, analytics and conversation manager are shared singletons.
     */
    private NavigationDrawerFragment injectNavigationDrawerFragment(
        NavigationDrawerFragment instance) {
      BaseNavigationFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      NavigationDrawerFragment_MembersInjector.injectBeamerService(instance, getBeamerService());
      NavigationDrawerFragment_MembersInjector.injectCalendarRepository(instance, calendarRepositoryProvider.get());
      NavigationDrawerFragment_MembersInjector.injectUserService(instance, getUserService());
      NavigationDrawerFragment_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      NavigationDrawerFragment_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      NavigationDrawerFragment_MembersInjector.injectConversationManager(instance, conversationManagerProvider.get());
      NavigationDrawerFragment_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      NavigationDrawerFragment_MembersInjector.injectNavigationHeaderViewMembersInjector(instance, navigationHeaderViewMembersInjectorProvider.get());
      return instance;
    }
  }

  private final class CustomerListRootSubComponentImpl implements CustomerListRootSubComponent {
    private CustomerListRootSubComponentImpl(CustomerListRootFragment arg0) {
    }

    private CreateConversationHelper getCreateConversationHelper() {
      return injectCreateConversationHelper(CreateConversationHelper_Factory.newInstance());
    }

    @Override
    public void inject(CustomerListRootFragment arg0) {
      injectCustomerListRootFragment(arg0);
    }

    private CreateConversationHelper injectCreateConversationHelper(
        CreateConversationHelper instance) {
      CreateConversationHelper_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      CreateConversationHelper_MembersInjector.injectConversationService(instance, conversationServiceProvider.get());
      CreateConversationHelper_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    /**
     * Uses the CustomerListFragment injector, the same five fields that the nested and select
     * fragments receive.
     */
    private CustomerListRootFragment injectCustomerListRootFragment(
        CustomerListRootFragment instance) {
      CustomerListFragment_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      CustomerListFragment_MembersInjector.injectRxCallConverter(instance, provideRxCallConverterProvider.get());
      CustomerListFragment_MembersInjector.injectCreateConversationHelper(instance, getCreateConversationHelper());
      CustomerListFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      CustomerListFragment_MembersInjector.injectViewModel(instance, getCustomersViewModel());
      return instance;
    }
  }

  private final class CustomerListNestedSubComponentImpl implements CustomerListNestedSubComponent {
    private CustomerListNestedSubComponentImpl(CustomerListNestedFragment arg0) {
    }

    private CreateConversationHelper getCreateConversationHelper() {
      return injectCreateConversationHelper(CreateConversationHelper_Factory.newInstance());
    }

    @Override
    public void inject(CustomerListNestedFragment arg0) {
      injectCustomerListNestedFragment(arg0);
    }

    private CreateConversationHelper injectCreateConversationHelper(
        CreateConversationHelper instance) {
      CreateConversationHelper_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      CreateConversationHelper_MembersInjector.injectConversationService(instance, conversationServiceProvider.get());
      CreateConversationHelper_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    private CustomerListNestedFragment injectCustomerListNestedFragment(
        CustomerListNestedFragment instance) {
      CustomerListFragment_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      CustomerListFragment_MembersInjector.injectRxCallConverter(instance, provideRxCallConverterProvider.get());
      CustomerListFragment_MembersInjector.injectCreateConversationHelper(instance, getCreateConversationHelper());
      CustomerListFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      CustomerListFragment_MembersInjector.injectViewModel(instance, getCustomersViewModel());
      return instance;
    }
  }

  private final class CalendarWeekSubComponentImpl implements CalendarWeekSubComponent {
    private CalendarWeekSubComponentImpl(CalendarFragment arg0) {
    }

    @Override
    public void inject(CalendarFragment arg0) {
      injectCalendarFragment(arg0);
    }

    /**
     * The calendar fragment receives only preferences.
     */
    private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
      CalendarFragment_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      return instance;
    }
  }

  private final class OpenAppointmentsSubComponentImpl implements OpenAppointmentsSubComponent {
    private OpenAppointmentsSubComponentImpl(OpenAppointmentsFragment arg0) {
    }

    @Override
    public void inject(OpenAppointmentsFragment arg0) {
      injectOpenAppointmentsFragment(arg0);
    }

    /**
     * Receives only the analytics singleton.
     */
    private OpenAppointmentsFragment injectOpenAppointmentsFragment(OpenAppointmentsFragment instance) {
      OpenAppointmentsFragment_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      return instance;
    }
  }

  /**
   * Builds an adapter injector once per subcomponent, backed by the unscoped resource util and
   * preferences providers.
   */
  private final class CalendarDetailSubComponentImpl implements CalendarDetailSubComponent {
    private Provider<MembersInjector<AppointmentDetailAdapter>> appointmentDetailAdapterMembersInjectorProvider;

    private CalendarDetailSubComponentImpl(AppointmentDetailFragment arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppointmentDetailFragment arg0) {
      // The fragment receives the injector itself and can apply it to AppointmentDetailAdapter
      // instances it holds.
      this.appointmentDetailAdapterMembersInjectorProvider =
          InstanceFactory.create(AppointmentDetailAdapter_MembersInjector.create(v2ResourceUtilProvider, shorePreferencesProvider));
    }

    @Override
    public void inject(AppointmentDetailFragment arg0) {
      injectAppointmentDetailFragment(arg0);
    }

    private AppointmentDetailFragment injectAppointmentDetailFragment(
        AppointmentDetailFragment instance) {
      AppointmentDetailFragment_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      AppointmentDetailFragment_MembersInjector.injectDetailAdapterMembersInjector(instance, appointmentDetailAdapterMembersInjectorProvider.get());
      return instance;
    }
  }

  /**
   * Three providers are built once per subcomponent: a DocumentUtil factory and member injectors
   * for the attachment uploader and the edit adapter.
   */
  private final class CalendarCreateSubComponentImpl implements CalendarCreateSubComponent {
    private Provider<MembersInjector<NewAttachmentUploader>> newAttachmentUploaderMembersInjectorProvider;

    private Provider<MembersInjector<AppointmentEditAdapter>> appointmentEditAdapterMembersInjectorProvider;

    private Provider<DocumentUtil> documentUtilProvider;

    private CalendarCreateSubComponentImpl(AppointmentEditFragment arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppointmentEditFragment arg0) {
      // Must be assigned before the uploader injector, which captures it.
      this.documentUtilProvider =
          DocumentUtil_Factory.create(provideBackendRootUrlProvider, shorePreferencesProvider, provideMerchantUUIDProvider);
      // Eight providers in the uploader injector's order: external service, attachments service,
      // preferences, DocumentUtil, converter, context, file manager, merchant id.
      this.newAttachmentUploaderMembersInjectorProvider =
          InstanceFactory.create(NewAttachmentUploader_MembersInjector.create(provideExternalServiceProvider, providesAttachmentsServicesProvider, shorePreferencesProvider, documentUtilProvider, provideRxCallConverterProvider, provideContextProvider, providesFileManagerProvider, provideMerchantUUIDProvider));
      this.appointmentEditAdapterMembersInjectorProvider =
          InstanceFactory.create(AppointmentEditAdapter_MembersInjector.create(v2ResourceUtilProvider, shorePreferencesProvider));
    }

    /**
     * Constructed directly per call from preferences.
     */
    private V2ServiceUtil getV2ServiceUtil() {
      return new V2ServiceUtil(shorePreferencesProvider.get());
    }

    @Override
    public void inject(AppointmentEditFragment arg0) {
      injectAppointmentEditFragment(arg0);
    }

    /**
     * Preferences, a fresh service util and the two member injectors; the fragment applies the
     * injectors to uploaders and adapters it holds.
     */
    private AppointmentEditFragment injectAppointmentEditFragment(AppointmentEditFragment instance) {
      AppointmentEditFragment_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      AppointmentEditFragment_MembersInjector.injectServiceUtil(instance, getV2ServiceUtil());
      AppointmentEditFragment_MembersInjector.injectAttachmentUploaderMembersInjector(instance, newAttachmentUploaderMembersInjectorProvider.get());
      AppointmentEditFragment_MembersInjector.injectEditAdapterMembersInjector(instance, appointmentEditAdapterMembersInjectorProvider.get());
      return instance;
    }
  }

  private final class ConversationListSubComponentImpl implements ConversationListSubComponent {
    private Provider<ParticipantsIconVisitor> participantsIconVisitorProvider;

    private Provider<DocumentUtil> documentUtilProvider;

    private Provider<PicassoUtil> picassoUtilProvider;

    private Provider<ParticipantsTitleVisitor> participantsTitleVisitorProvider;

    private ConversationListSubComponentImpl(ConversationListFragment arg0) {
      initialize(arg0);
    }

    /**
     * The title visitor is independent. DocumentUtil, PicassoUtil and the icon visitor must keep
     * their order, since each reads the provider assigned before it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ConversationListFragment arg0) {
      this.participantsTitleVisitorProvider =
          ParticipantsTitleVisitor_Factory.create(shorePreferencesProvider);
      this.documentUtilProvider =
          DocumentUtil_Factory.create(provideBackendRootUrlProvider, shorePreferencesProvider, provideMerchantUUIDProvider);
      this.picassoUtilProvider = PicassoUtil_Factory.create(providePicassoProvider, documentUtilProvider);
      this.participantsIconVisitorProvider = ParticipantsIconVisitor_Factory.create(picassoUtilProvider);
    }

    /**
     * New adapter per fragment, with its four fields set after newInstance.
     */
    private ConversationListAdapter getConversationListAdapter() {
      return injectConversationListAdapter(ConversationListAdapter_Factory.newInstance());
    }

    @Override
    public void inject(ConversationListFragment arg0) {
      injectConversationListFragment(arg0);
    }

    private ConversationListAdapter injectConversationListAdapter(ConversationListAdapter instance) {
      ConversationListAdapter_MembersInjector.injectConversationManager(instance, conversationManagerProvider.get());
      // The adapter gets the visitor providers themselves, not instances. Their factories are
      // unscoped, so each get() builds a fresh visitor, and each icon visitor gets a fresh
      // PicassoUtil.
      ConversationListAdapter_MembersInjector.injectParticipantsTitleVisitorProvider(instance, participantsTitleVisitorProvider);
      ConversationListAdapter_MembersInjector.injectParticipantsIconVisitorProvider(instance, participantsIconVisitorProvider);
      ConversationListAdapter_MembersInjector.injectPrettyTime(instance, providePrettyTimeProvider.get());
      return instance;
    }

    /**
     * Eight fields, including a fresh TabletUtil, a fresh adapter and a merchant id; the bus,
     * conversation service, converter, preferences and analytics are shared.
     */
    private ConversationListFragment injectConversationListFragment(
        ConversationListFragment instance) {
      ConversationListFragment_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      ConversationListFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      ConversationListFragment_MembersInjector.injectTabletUtil(instance, getTabletUtil());
      ConversationListFragment_MembersInjector.injectConversationService(instance, conversationServiceProvider.get());
      ConversationListFragment_MembersInjector.injectAdapter(instance, getConversationListAdapter());
      ConversationListFragment_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      ConversationListFragment_MembersInjector.injectRxCallConverter(instance, provideRxCallConverterProvider.get());
      ConversationListFragment_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }
  }

  private final class MessagesListSubComponentImpl implements MessagesListSubComponent {
    private MessagesListSubComponentImpl(MessagesListFragment arg0) {
    }

    /**
     * Title visitor made directly with preferences, apart from the adapter's rows.
     */
    private ParticipantsTitleVisitor getParticipantsTitleVisitor() {
      return new ParticipantsTitleVisitor(shorePreferencesProvider.get());
    }

    private DocumentUtil getDocumentUtil() {
      return injectDocumentUtil(DocumentUtil_Factory.newInstance(getNamedString(), shorePreferencesProvider.get()));
    }

    private PicassoUtil getPicassoUtil() {
      return injectPicassoUtil(PicassoUtil_Factory.newInstance());
    }

    private InfoRow getInfoRow() {
      return injectInfoRow(InfoRow_Factory.newInstance());
    }

    private DateRow getDateRow() {
      return injectDateRow(DateRow_Factory.newInstance());
    }

    private MessageRow getMessageRow() {
      return injectMessageRow(MessageRow_Factory.newInstance());
    }

    /**
     * The indexer takes three newly injected rows through its constructor, then gets a context.
     * The info row alone brings its own PicassoUtil and DocumentUtil.
     */
    private MessageRowIndexer getMessageRowIndexer() {
      return injectMessageRowIndexer(MessageRowIndexer_Factory.newInstance(getInfoRow(), getDateRow(), getMessageRow()));
    }

    /**
     * Adapter built directly around the indexer; each fragment injection creates the whole row
     * chain anew.
     */
    private MessagesListAdapter getMessagesListAdapter() {
      return new MessagesListAdapter(getMessageRowIndexer());
    }

    @Override
    public void inject(MessagesListFragment arg0) {
      injectMessagesListFragment(arg0);
    }

    private DocumentUtil injectDocumentUtil(DocumentUtil instance) {
      DocumentUtil_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    private PicassoUtil injectPicassoUtil(PicassoUtil instance) {
      PicassoUtil_MembersInjector.injectPicasso(instance, getPicasso());
      PicassoUtil_MembersInjector.injectDocumentUtil(instance, getDocumentUtil());
      return instance;
    }

    private InfoRow injectInfoRow(InfoRow instance) {
      InfoRow_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      InfoRow_MembersInjector.injectPicassoUtil(instance, getPicassoUtil());
      return instance;
    }

    private DateRow injectDateRow(DateRow instance) {
      DateRow_MembersInjector.injectContext(instance, getContext());
      return instance;
    }

    private MessageRow injectMessageRow(MessageRow instance) {
      MessageRow_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      return instance;
    }

    private MessageRowIndexer injectMessageRowIndexer(MessageRowIndexer instance) {
      MessageRowIndexer_MembersInjector.injectContext(instance, getContext());
      return instance;
    }

    /**
     * Seven fields: the bus, messages service, conversation service, analytics and converter are
     * shared, while the title visitor and adapter are fresh.
     */
    private MessagesListFragment injectMessagesListFragment(MessagesListFragment instance) {
      MessagesListFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      MessagesListFragment_MembersInjector.injectMessagesService(instance, messagesServiceProvider.get());
      MessagesListFragment_MembersInjector.injectConversationService(instance, conversationServiceProvider.get());
      MessagesListFragment_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      MessagesListFragment_MembersInjector.injectParticipantsTitleVisitor(instance, getParticipantsTitleVisitor());
      MessagesListFragment_MembersInjector.injectRxCallConverter(instance, provideRxCallConverterProvider.get());
      MessagesListFragment_MembersInjector.injectAdapter(instance, getMessagesListAdapter());
      return instance;
    }
  }

  private final class ParticipantsSubComponentImpl implements ParticipantsSubComponent {
    private ParticipantsSubComponentImpl(ParticipantsFragment arg0) {
    }

    private DocumentUtil getDocumentUtil() {
      return injectDocumentUtil(DocumentUtil_Factory.newInstance(getNamedString(), shorePreferencesProvider.get()));
    }

    private PicassoUtil getPicassoUtil() {
      return injectPicassoUtil(PicassoUtil_Factory.newInstance());
    }

    @Override
    public void inject(ParticipantsFragment arg0) {
      injectParticipantsFragment(arg0);
    }

    private DocumentUtil injectDocumentUtil(DocumentUtil instance) {
      DocumentUtil_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    private PicassoUtil injectPicassoUtil(PicassoUtil instance) {
      PicassoUtil_MembersInjector.injectPicasso(instance, getPicasso());
      PicassoUtil_MembersInjector.injectDocumentUtil(instance, getDocumentUtil());
      return instance;
    }

    private ParticipantsFragment injectParticipantsFragment(ParticipantsFragment instance) {
      // Presenter from a no-argument factory call; the PicassoUtil chain is new for each fragment.
      ParticipantsFragment_MembersInjector.injectPresenter(instance, ParticipantsPresenter_Factory.newInstance());
      ParticipantsFragment_MembersInjector.injectPicassoUtil(instance, getPicassoUtil());
      return instance;
    }
  }

  private final class CustomerDetailSubComponentImpl implements CustomerDetailSubComponent {
    private CustomerDetailSubComponentImpl(CustomerDetailFragment arg0) {
    }

    private CreateConversationHelper getCreateConversationHelper() {
      return injectCreateConversationHelper(CreateConversationHelper_Factory.newInstance());
    }

    private DocumentUtil getDocumentUtil() {
      return injectDocumentUtil(DocumentUtil_Factory.newInstance(getNamedString(), shorePreferencesProvider.get()));
    }

    private PicassoUtil getPicassoUtil() {
      return injectPicassoUtil(PicassoUtil_Factory.newInstance());
    }

    @Override
    public void inject(CustomerDetailFragment arg0) {
      injectCustomerDetailFragment(arg0);
    }

    private CreateConversationHelper injectCreateConversationHelper(
        CreateConversationHelper instance) {
      CreateConversationHelper_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      CreateConversationHelper_MembersInjector.injectConversationService(instance, conversationServiceProvider.get());
      CreateConversationHelper_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    private DocumentUtil injectDocumentUtil(DocumentUtil instance) {
      DocumentUtil_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    private PicassoUtil injectPicassoUtil(PicassoUtil instance) {
      PicassoUtil_MembersInjector.injectPicasso(instance, getPicasso());
      PicassoUtil_MembersInjector.injectDocumentUtil(instance, getDocumentUtil());
      return instance;
    }

    /**
     * Seven fields. getCustomersViewModel() and the helper each trigger a merchant id lookup, in
     * addition to the fragment's own.
     */
    private CustomerDetailFragment injectCustomerDetailFragment(CustomerDetailFragment instance) {
      CustomerDetailFragment_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      CustomerDetailFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      CustomerDetailFragment_MembersInjector.injectRxCallConverter(instance, provideRxCallConverterProvider.get());
      CustomerDetailFragment_MembersInjector.injectCreateConversationHelper(instance, getCreateConversationHelper());
      CustomerDetailFragment_MembersInjector.injectPicassoUtil(instance, getPicassoUtil());
      CustomerDetailFragment_MembersInjector.injectViewModel(instance, getCustomersViewModel());
      CustomerDetailFragment_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }
  }

  private final class CustomerDetailContentSubComponentImpl
      implements CustomerDetailContentSubComponent {
    private Provider<MembersInjector<CustomerEventRowView>> customerEventRowViewMembersInjectorProvider;

    private CustomerDetailContentSubComponentImpl(PopulateCustomerFragment arg0) {
      initialize(arg0);
    }

    /**
     * The event-row view injector is created once per subcomponent and shared by the holder
     * creators built here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final PopulateCustomerFragment arg0) {
      this.customerEventRowViewMembersInjectorProvider =
          InstanceFactory.create(CustomerEventRowView_MembersInjector.create(shorePreferencesProvider));
    }

    /**
     * The holder creator is typed as Object here. injectHolderCreator casts it, so the cast
     * succeeds only while the factory yields a CustomerEventRowView.HolderCreator.
     */
    private Object getHolderCreator() {
      return injectHolderCreator(CustomerEventRow_HolderCreator_Factory.newInstance());
    }

    private CustomerDetailsAdapter getCustomerDetailsAdapter() {
      // Eight holder creators in the adapter's constructor order. Only the first one, the
      // event-row creator, gets member injection; the other seven come straight from their
      // factories.
      return CustomerDetailsAdapter_Factory.newInstance(getHolderCreator(), SectionRow_HolderCreator_Factory.newInstance(), AttachmentRow_HolderCreator_Factory.newInstance(), ActionRow_HolderCreator_Factory.newInstance(), AddressRow_HolderCreator_Factory.newInstance(), TagsRow_HolderCreator_Factory.newInstance(), AdditionalInfoRow_HolderCreator_Factory.newInstance(), TextRow_HolderCreator_Factory.newInstance());
    }

    @Override
    public void inject(PopulateCustomerFragment arg0) {
      injectPopulateCustomerFragment(arg0);
    }

    private Object injectHolderCreator(Object instance) {
      // Hands the creator the event-row view injector, which can later fill the fields of
      // CustomerEventRowView objects it makes.
      CustomerEventRowView_HolderCreator_MembersInjector.injectCustomerEventRowViewMembersInjector((CustomerEventRowView.HolderCreator) instance, customerEventRowViewMembersInjectorProvider.get());
      return instance;
    }

    /**
     * The adapter, view model and analytics are set; the adapter and view model are new for each
     * fragment.
     */
    private PopulateCustomerFragment injectPopulateCustomerFragment(PopulateCustomerFragment instance) {
      PopulateCustomerFragment_MembersInjector.injectAdapter(instance, getCustomerDetailsAdapter());
      PopulateCustomerFragment_MembersInjector.injectCustomersViewModel(instance, getCustomersViewModel());
      PopulateCustomerFragment_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      return instance;
    }
  }

  /**
   * The fragment's CustomerStore field is left unset: nothing in the graph provides one.
   */
  private final class ImportContactsSubComponentImpl implements ImportContactsSubComponent {
    /**
     * Holds nothing; the fragment is only needed by the builder's check.
     */
    private ImportContactsSubComponentImpl(ImportContactsFragment arg0) {
    }

    /**
     * Sets five fields directly on the fragment: shared preferences and converter, and a fresh
     * customers service, merchant id and view model.
     */
    @Override
    public void inject(ImportContactsFragment arg0) {
      ImportContactsFragment_MembersInjector.injectShorePreferences(arg0, shorePreferencesProvider.get());
      ImportContactsFragment_MembersInjector.injectRxCallConverter(arg0, provideRxCallConverterProvider.get());
      ImportContactsFragment_MembersInjector.injectCustomersService(arg0, getCustomerService());
      ImportContactsFragment_MembersInjector.injectSelectedMerchantId(arg0, getMerchantUUID());
      ImportContactsFragment_MembersInjector.injectViewModel(arg0, getCustomersViewModel());
    }
  }

  private final class CustomerHistorySubComponentImpl implements CustomerHistorySubComponent {
    private Provider<MembersInjector<CustomerEventRowView>> customerEventRowViewMembersInjectorProvider;

    private CustomerHistorySubComponentImpl(CustomerHistoryFragment arg0) {
      initialize(arg0);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CustomerHistoryFragment arg0) {
      // Same event-row injector as the detail content subcomponent, built separately per history
      // subcomponent.
      this.customerEventRowViewMembersInjectorProvider =
          InstanceFactory.create(CustomerEventRowView_MembersInjector.create(shorePreferencesProvider));
    }

    private CustomerEventRowView.HolderCreator getHolderCreator() {
      return injectHolderCreator(CustomerEventRowView_HolderCreator_Factory.newInstance());
    }

    private CustomerHistoryAdapter getCustomerHistoryAdapter() {
      // The section holder creator is made with new and gets no injection; the event-row creator
      // gets the view injector, and the adapter then receives a context.
      return injectCustomerHistoryAdapter(CustomerHistoryAdapter_Factory.newInstance(new SectionRowView.HolderCreator(), getHolderCreator()));
    }

    @Override
    public void inject(CustomerHistoryFragment arg0) {
      injectCustomerHistoryFragment(arg0);
    }

    private CustomerEventRowView.HolderCreator injectHolderCreator(
        CustomerEventRowView.HolderCreator instance) {
      CustomerEventRowView_HolderCreator_MembersInjector.injectCustomerEventRowViewMembersInjector(instance, customerEventRowViewMembersInjectorProvider.get());
      return instance;
    }

    private CustomerHistoryAdapter injectCustomerHistoryAdapter(CustomerHistoryAdapter instance) {
      CustomerHistoryAdapter_MembersInjector.injectContext(instance, getContext());
      return instance;
    }

    /**
     * A fresh adapter and view model per fragment.
     */
    private CustomerHistoryFragment injectCustomerHistoryFragment(CustomerHistoryFragment instance) {
      CustomerHistoryFragment_MembersInjector.injectCustomerHistoryAdapter(instance, getCustomerHistoryAdapter());
      CustomerHistoryFragment_MembersInjector.injectViewModel(instance, getCustomersViewModel());
      return instance;
    }
  }

  private final class CustomerGroupsSubComponentImpl implements CustomerGroupsSubComponent {
    private CustomerGroupsSubComponentImpl(CustomerGroupsFragment arg0) {
    }

    private V2CustomerUtil getV2CustomerUtil() {
      return injectV2CustomerUtil(V2CustomerUtil_Factory.newInstance());
    }

    @Override
    public void inject(CustomerGroupsFragment arg0) {
      injectCustomerGroupsFragment(arg0);
    }

    /**
     * Only the merchant id is injected into the customer util.
     */
    private V2CustomerUtil injectV2CustomerUtil(V2CustomerUtil instance) {
      V2CustomerUtil_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    /**
     * Shared converter, plus a fresh customers service and customer util.
     */
    private CustomerGroupsFragment injectCustomerGroupsFragment(CustomerGroupsFragment instance) {
      CustomerGroupsFragment_MembersInjector.injectRxCallConverter(instance, provideRxCallConverterProvider.get());
      CustomerGroupsFragment_MembersInjector.injectCustomersService(instance, getCustomerService());
      CustomerGroupsFragment_MembersInjector.injectV2CustomerUtil(instance, getV2CustomerUtil());
      return instance;
    }
  }

  private final class PlusButtonSubComponentImpl implements PlusButtonSubComponent {
    private PlusButtonSubComponentImpl(PlusButtonDialogFragment arg0) {
    }

    @Override
    public void inject(PlusButtonDialogFragment arg0) {
      injectPlusButtonDialogFragment(arg0);
    }

    private PlusButtonDialogFragment injectPlusButtonDialogFragment(
        PlusButtonDialogFragment instance) {
      // A new presenter, made with its constructor, for each dialog injection.
      PlusButtonDialogFragment_MembersInjector.injectPresenter(instance, new PlusButtonPresenter());
      return instance;
    }
  }

  private final class CustomerSelectSubComponentImpl implements CustomerSelectSubComponent {
    private CustomerSelectSubComponentImpl(CustomerSelectFragment arg0) {
    }

    private CreateConversationHelper getCreateConversationHelper() {
      return injectCreateConversationHelper(CreateConversationHelper_Factory.newInstance());
    }

    @Override
    public void inject(CustomerSelectFragment arg0) {
      injectCustomerSelectFragment(arg0);
    }

    private CreateConversationHelper injectCreateConversationHelper(
        CreateConversationHelper instance) {
      CreateConversationHelper_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      CreateConversationHelper_MembersInjector.injectConversationService(instance, conversationServiceProvider.get());
      CreateConversationHelper_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    /**
     * Same five CustomerListFragment fields as the root and nested lists, with a fresh helper and
     * view model.
     */
    private CustomerSelectFragment injectCustomerSelectFragment(CustomerSelectFragment instance) {
      CustomerListFragment_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
      CustomerListFragment_MembersInjector.injectRxCallConverter(instance, provideRxCallConverterProvider.get());
      CustomerListFragment_MembersInjector.injectCreateConversationHelper(instance, getCreateConversationHelper());
      CustomerListFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      CustomerListFragment_MembersInjector.injectViewModel(instance, getCustomersViewModel());
      return instance;
    }
  }

  private final class SelectServiceSubComponentImpl implements SelectServiceSubComponent {
    private SelectServiceSubComponentImpl(SelectServiceFragment arg0) {
    }

    /**
     * Service util made directly from preferences, one per injection.
     */
    private V2ServiceUtil getV2ServiceUtil() {
      return new V2ServiceUtil(shorePreferencesProvider.get());
    }

    @Override
    public void inject(SelectServiceFragment arg0) {
      injectSelectServiceFragment(arg0);
    }

    /**
     * The store comes from getServiceStore(), so each fragment gets a new configurator and store;
     * the adapter is also new.
     */
    private SelectServiceFragment injectSelectServiceFragment(SelectServiceFragment instance) {
      SelectServiceFragment_MembersInjector.injectServiceUtil(instance, getV2ServiceUtil());
      SelectServiceFragment_MembersInjector.injectServiceStore(instance, getServiceStore());
      SelectServiceFragment_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      SelectServiceFragment_MembersInjector.injectAdapter(instance, new SelectServiceWithSectionsAdapter());
      return instance;
    }
  }

  /**
   * One fragment injection builds two PicassoUtil objects, three DocumentUtil objects and seven
   * merchant id lookups. The photo uploader, the fragment and the attachment uploader each have
   * their own chain.
   */
  private final class FormCustomerFragmentSubComponentImpl implements FormCustomerFragmentSubComponent {
    private FormCustomerFragmentSubComponentImpl(FormCustomerFragment arg0) {
    }

    private DocumentUtil getDocumentUtil() {
      return injectDocumentUtil(DocumentUtil_Factory.newInstance(getNamedString(), shorePreferencesProvider.get()));
    }

    private PicassoUtil getPicassoUtil() {
      return injectPicassoUtil(PicassoUtil_Factory.newInstance());
    }

    private PhotoUploader getPhotoUploader() {
      return injectPhotoUploader(PhotoUploader_Factory.newInstance());
    }

    private AttachmentUploader getAttachmentUploader() {
      return injectAttachmentUploader(AttachmentUploader_Factory.newInstance());
    }

    @Override
    public void inject(FormCustomerFragment arg0) {
      injectFormCustomerFragment(arg0);
    }

    private DocumentUtil injectDocumentUtil(DocumentUtil instance) {
      DocumentUtil_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    private PicassoUtil injectPicassoUtil(PicassoUtil instance) {
      PicassoUtil_MembersInjector.injectPicasso(instance, getPicasso());
      PicassoUtil_MembersInjector.injectDocumentUtil(instance, getDocumentUtil());
      return instance;
    }

    /**
     * Six fields. The files service call builds two RestApi objects; the PicassoUtil here belongs
     * to this uploader alone.
     */
    private PhotoUploader injectPhotoUploader(PhotoUploader instance) {
      PhotoUploader_MembersInjector.injectExternalService(instance, getExternalService());
      PhotoUploader_MembersInjector.injectFileService(instance, getFilesService());
      PhotoUploader_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      PhotoUploader_MembersInjector.injectPicassoUtil(instance, getPicassoUtil());
      PhotoUploader_MembersInjector.injectRxCallConverter(instance, provideRxCallConverterProvider.get());
      PhotoUploader_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    /**
     * Seven fields. The attachments service uses the legacy builder and the files service the
     * authenticated one, so this uploader alone creates four RestApi objects.
     */
    private AttachmentUploader injectAttachmentUploader(AttachmentUploader instance) {
      AttachmentUploader_MembersInjector.injectExternalService(instance, getExternalService());
      AttachmentUploader_MembersInjector.injectAttachmentsService(instance, getAttachmentsService());
      AttachmentUploader_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
      AttachmentUploader_MembersInjector.injectFileService(instance, getFilesService());
      AttachmentUploader_MembersInjector.injectDocumentUtil(instance, getDocumentUtil());
      AttachmentUploader_MembersInjector.injectRxCallConverter(instance, provideRxCallConverterProvider.get());
      AttachmentUploader_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }

    /**
     * The view model, uploaders and PicassoUtil are fresh for this fragment, and the bus is the
     * shared singleton.
     */
    private FormCustomerFragment injectFormCustomerFragment(FormCustomerFragment instance) {
      FormCustomerFragment_MembersInjector.injectViewModel(instance, getCustomersViewModel());
      FormCustomerFragment_MembersInjector.injectPhotoUploader(instance, getPhotoUploader());
      FormCustomerFragment_MembersInjector.injectPicassoUtil(instance, getPicassoUtil());
      FormCustomerFragment_MembersInjector.injectAttachmentUploader(instance, getAttachmentUploader());
      FormCustomerFragment_MembersInjector.injectRxBus(instance, provideRxBusProvider.get());
      FormCustomerFragment_MembersInjector.injectSelectedMerchantId(instance, getMerchantUUID());
      return instance;
    }
  }
}
