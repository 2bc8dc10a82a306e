/*
 * Dagger module that, through its nested Declarations interface, binds the narrow contract's
 * Presenter to ControlCenterNarrowPresenter, so requests for the interface get that class.
 */
package de.calrorix.merchant.modules.controlcenter.home.narrow;

import dagger.Binds;
import dagger.Module;

@Module(
    includes = {
      ControlCenterNarrowModule.Declarations.class
    }
)
public class ControlCenterNarrowModule {
  @Module
  public interface Declarations {

    @Binds
    ControlCenterNarrowContract.Presenter provideControlCenterNarrowPresenter(ControlCenterNarrowPresenter presenter);
  }
}
