/*
 * Holds the single application component and uses it to inject the application, then Injectable
 * activities that lack their own injector, and Injectable fragments, as Android creates them.
 * inject(MerchantApplication) builds the component and registers activity callbacks. Each created
 * activity is injected if needed and gets fragment callbacks that inject Injectable fragments just
 * before they attach. The remaining static inject methods forward to the same component, so they
 * work only once the application has been injected.
 */
package de.calrorix.merchant.di;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.app.services.FirebasePushNotificationService;
import de.calrorix.merchant.app.services.PusherService;
import de.calrorix.merchant.modules.agenda.AgendaListViewModel;
import de.calrorix.merchant.modules.appointments.AppointmentDetailViewModel;
import de.calrorix.merchant.modules.appointments.AppointmentEditViewModel;
import de.calrorix.merchant.modules.appointments.ClosingTimeViewModel;
import de.calrorix.merchant.modules.calendar.CalendarViewModel;
import de.calrorix.merchant.modules.openAppointments.list.OpenAppointmentsViewModel;
import de.calrorix.merchant.widgets.resources.FilterResourcesDialog;

/**
 * Builds the application component and injects the application, then every {@link Injectable}
 * activity and fragment as it is created. Objects outside the AndroidInjector class map (services,
 * view models and a dialog) inject themselves through the other {@code inject} methods.
 */
public final class AppInjector {

    /**
     * Null until inject(MerchantApplication) runs; any other inject method called earlier fails
     * with a NullPointerException.
     */
    private static ApplicationComponent component;

    private AppInjector() {
    }

    public static void inject(MerchantApplication application) {
        // The component is built and the application injected before the callbacks are registered,
        // so the application's fields are set before any activity is handled. Calling this method
        // again replaces the component and adds a second set of callbacks, so later activities
        // would be handled twice.
        component = DaggerApplicationComponent.builder().application(application).build();
        component.inject(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                handleActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    private static void handleActivity(Activity activity) {
        // Activities that hold their own injector (DaggerAppCompatActivity) have injected themselves.
        if (activity instanceof Injectable && !(activity instanceof HasAndroidInjector)) {
            AndroidInjection.inject(activity);
        }
        // Only FragmentActivity exposes the support FragmentManager, so other activities get no
        // fragment injection.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                    new FragmentManager.FragmentLifecycleCallbacks() {
                        // Pre-attach fires before the fragment's onAttach, so injected fields are
                        // ready there. The true flag passed at registration extends this to child
                        // fragments nested at any depth.
                        @Override
                        public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment f,
                                                          @NonNull android.content.Context context) {
                            if (f instanceof Injectable) {
                                AndroidSupportInjection.inject(f);
                            }
                        }
                    }, true);
        }
    }

    /**
     * Each overload maps to the component's inject method for that exact type, so a new
     * self-injecting class needs both a component method and an overload here.
     */
    public static void inject(PusherService service) {
        component.inject(service);
    }

    public static void inject(FirebasePushNotificationService service) {
        component.inject(service);
    }

    public static void inject(AgendaListViewModel viewModel) {
        component.inject(viewModel);
    }

    public static void inject(AppointmentDetailViewModel viewModel) {
        component.inject(viewModel);
    }

    public static void inject(AppointmentEditViewModel viewModel) {
        component.inject(viewModel);
    }

    public static void inject(ClosingTimeViewModel viewModel) {
        component.inject(viewModel);
    }

    public static void inject(CalendarViewModel viewModel) {
        component.inject(viewModel);
    }

    public static void inject(OpenAppointmentsViewModel viewModel) {
        component.inject(viewModel);
    }

    public static void inject(FilterResourcesDialog dialog) {
        component.inject(dialog);
    }
}
