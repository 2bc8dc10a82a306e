/*
 * Dagger subcomponent whose builder creates the AndroidInjector that injects members into
 * NavActivity.
 */
package de.calrorix.merchant.base.navigation;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface NavActivitySubComponent extends AndroidInjector<NavActivity> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NavActivity> {
    }

}
