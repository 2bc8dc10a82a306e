/*
 * Empty module that SplashSubComponent lists; it adds no bindings of its own.
 */
package de.calrorix.merchant.modules.onboarding;

import dagger.Module;

@Module
abstract class SplashModule {
}
