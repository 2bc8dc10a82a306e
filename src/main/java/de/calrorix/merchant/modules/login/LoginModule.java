/*
 * Empty Dagger module for the login subcomponent; it adds no bindings.
 */
package de.calrorix.merchant.modules.login;

@dagger.Module
abstract class LoginModule
{
}
