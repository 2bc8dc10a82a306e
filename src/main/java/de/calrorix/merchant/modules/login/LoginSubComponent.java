/*
 * Dagger subcomponent that injects LoginActivity, created through the standard AndroidInjector
 * builder and using LoginModule's bindings.
 */
package de.calrorix.merchant.modules.login;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = LoginModule.class)
public interface LoginSubComponent extends AndroidInjector<LoginActivity>
{
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity>
    {
    }
}
