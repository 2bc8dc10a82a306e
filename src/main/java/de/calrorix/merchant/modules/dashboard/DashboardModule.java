/*
 * Empty Dagger module listed by DashboardSubComponent; it declares no bindings.
 */
package de.calrorix.merchant.modules.dashboard;

@dagger.Module
public abstract class DashboardModule
{
}
