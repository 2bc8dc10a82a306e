/*
 * Dagger module whose Declarations interface binds the wide contract's Presenter to
 * ControlCenterWidePresenter, so requests for the interface get that class.
 */
package de.calrorix.merchant.modules.controlcenter.home.wide;

import dagger.Binds;
import dagger.Module;

@Module(
    includes = {
      ControlCenterWideModule.Declarations.class
    }
)
public class ControlCenterWideModule {
  @Module
  public interface Declarations {

    @Binds
    ControlCenterWideContract.Presenter provideControlCenterWidePresenter(ControlCenterWidePresenter presenter);
  }
}
