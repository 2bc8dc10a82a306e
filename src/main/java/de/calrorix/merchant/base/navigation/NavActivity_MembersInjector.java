/*
 * Dagger members injector for NavActivity. injectMembers asks its single provider for a
 * DispatchingAndroidInjector twice. The first value fills the androidInjector field inherited from
 * DaggerAppCompatActivity, and the second fills the activity's own dispatchingAndroidInjector
 * field.
 */
package de.calrorix.merchant.base.navigation;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class NavActivity_MembersInjector implements MembersInjector<NavActivity> {

    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorAndDispatchingAndroidInjectorProvider;

    public NavActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorAndDispatchingAndroidInjectorProvider) {
        this.androidInjectorAndDispatchingAndroidInjectorProvider = androidInjectorAndDispatchingAndroidInjectorProvider;
    }

    public static MembersInjector<NavActivity> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorAndDispatchingAndroidInjectorProvider) {
        return new NavActivity_MembersInjector(androidInjectorAndDispatchingAndroidInjectorProvider);
    }

    @Override
    public void injectMembers(NavActivity instance) {
        // Fills the superclass field first; depending on the provider's scope, the two get() calls
        // may return different instances.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorAndDispatchingAndroidInjectorProvider.get());
        injectDispatchingAndroidInjector(instance, androidInjectorAndDispatchingAndroidInjectorProvider.get());
    }

    public static void injectDispatchingAndroidInjector(
            NavActivity instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        // Assigns the field directly, so the field must be visible from this package and cannot be
        // final.
        instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
    }
}
