/*
 * Includes an empty Declarations module and adds no bindings of its own.
 */
package de.calrorix.merchant.di;

@dagger.Module(
    includes = {
        CalendarDetailModule.Declarations.class
    }
)
public class CalendarDetailModule {
  @dagger.Module
  public interface Declarations {

  }
}
