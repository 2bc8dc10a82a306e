/*
 * Dagger subcomponent that injects a ControlCenterWideFragment with bindings from
 * ControlCenterWideModule, built through the AndroidInjector builder declared inside.
 */
package de.calrorix.merchant.modules.controlcenter.home.wide;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
    modules = {
        ControlCenterWideModule.class
    }
)
public interface ControlCenterWideSubComponent extends AndroidInjector<ControlCenterWideFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ControlCenterWideFragment> {
    }
}
