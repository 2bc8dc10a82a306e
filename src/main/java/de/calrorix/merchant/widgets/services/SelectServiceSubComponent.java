/*
 * Dagger subcomponent that injects a SelectServiceFragment. Its Builder receives the fragment
 * instance and builds the injector.
 */
package de.calrorix.merchant.widgets.services;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SelectServiceSubComponent extends AndroidInjector<SelectServiceFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SelectServiceFragment> {}

}
