/*
 * Declares the application-wide singleton graph, assembled from twelve modules and built through
 * the nested Builder. The Builder must receive the MerchantApplication before build is called.
 * Extending AndroidInjector adds an inject method for the application itself. The further inject
 * overloads fill the injectable members of the given services, view models, view and dialog, and
 * those objects receive nothing until one of these methods is called on them.
 */
package de.calrorix.merchant.di;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.app.services.FirebasePushNotificationService;
import de.calrorix.merchant.app.services.PusherService;
import de.calrorix.merchant.modules.agenda.AgendaListViewModel;
import de.calrorix.merchant.modules.appointments.AppointmentDetailViewModel;
import de.calrorix.merchant.modules.appointments.AppointmentEditViewModel;
import de.calrorix.merchant.modules.appointments.ClosingTimeViewModel;
import de.calrorix.merchant.modules.calendar.CalendarViewModel;
import de.calrorix.merchant.modules.openAppointments.list.OpenAppointmentsViewModel;
import de.calrorix.merchant.modules.openAppointments.views.OpenAppointmentStripeButtonsView;
import de.calrorix.merchant.widgets.resources.FilterResourcesDialog;

import javax.inject.Singleton;

@Singleton
@Component(
    modules = {
        AndroidSupportInjectionModule.class,
        ApplicationModule.class,
        ApiModule.class,
        LegacyApiModule.class,
        ViewModelModule.class,
        BuildersModule.class,
        FragmentBuildersModule.class,
        StoresModule.class,
        NewApiModule.class,
        ViewModelsModule.class,
        PersistenceModule.class,
        ValuesModule.class
    }
)
public interface ApplicationComponent extends AndroidInjector<MerchantApplication> {
  @Component.Builder
  interface Builder {
    /**
     * BindsInstance puts the passed application into the graph, which is how ApplicationModule can
     * provide a Context without constructing one.
     */
    @BindsInstance
    Builder application(MerchantApplication application);

    ApplicationComponent build();
  }

  // Each overload is picked by the static type of its argument, and it injects only the members of
  // that declared type.
  void inject(FirebasePushNotificationService firebasePushNotificationService);

  void inject(PusherService pusherService);

  void inject(AgendaListViewModel agendaListViewModel);

  void inject(AppointmentDetailViewModel appointmentDetailViewModel);

  void inject(AppointmentEditViewModel appointmentEditViewModel);

  void inject(ClosingTimeViewModel closingTimeViewModel);

  void inject(CalendarViewModel calendarViewModel);

  void inject(OpenAppointmentsViewModel openAppointmentsViewModel);

  void inject(OpenAppointmentStripeButtonsView openAppointmentStripeButtonsView);

  void inject(FilterResourcesDialog filterResourcesDialog);
}
