/*
 * Empty, package-private Dagger module listed by NavigationDrawerSubComponent; it declares no
 * bindings.
 */
package de.calrorix.merchant.modules.dashboard.navigation;

@dagger.Module
abstract class NavigationModule
{
}
