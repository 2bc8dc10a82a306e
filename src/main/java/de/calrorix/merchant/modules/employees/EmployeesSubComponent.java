/*
 * Injects an EmployeesListFragment with the presenter binding from EmployeesModule; its Builder
 * lets the Android injector create one per fragment.
 */
package de.calrorix.merchant.modules.employees;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = {EmployeesModule.class})
public interface EmployeesSubComponent extends AndroidInjector<EmployeesListFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EmployeesListFragment> {
    }
}
