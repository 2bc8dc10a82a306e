/*
 * Includes an empty Declarations module and contributes no bindings of its own.
 */
package de.calrorix.merchant.di;

@dagger.Module(
    includes = {
        CalendarModule.Declarations.class
    }
)
public class CalendarModule {
  @dagger.Module
  public interface Declarations {

  }
}
