/*
 * Dagger subcomponent that injects a ControlCenterNarrowFragment with bindings from
 * ControlCenterNarrowModule, built through the AndroidInjector builder declared inside.
 */
package de.calrorix.merchant.modules.controlcenter.home.narrow;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(
    modules = {
        ControlCenterNarrowModule.class
    }
)
public interface ControlCenterNarrowSubComponent extends AndroidInjector<ControlCenterNarrowFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ControlCenterNarrowFragment> {
    }
}
