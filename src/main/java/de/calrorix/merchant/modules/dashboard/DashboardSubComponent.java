/*
 * Dagger subcomponent that injects a DashboardActivity using DashboardModule, with its builder
 * taken from AndroidInjector.Builder.
 */
package de.calrorix.merchant.modules.dashboard;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = { DashboardModule.class })
public interface DashboardSubComponent extends AndroidInjector<DashboardActivity>
{
	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<DashboardActivity>{}
}
