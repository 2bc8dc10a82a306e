/*
 * Dagger subcomponent that injects a NavigationDrawerFragment using NavigationModule, with its
 * builder taken from AndroidInjector.Builder.
 */
package de.calrorix.merchant.modules.dashboard.navigation;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = { NavigationModule.class })
public interface NavigationDrawerSubComponent extends AndroidInjector<NavigationDrawerFragment>
{
	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<NavigationDrawerFragment>{}
}
