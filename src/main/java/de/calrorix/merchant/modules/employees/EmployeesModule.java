/*
 * Binds the presenter contract to EmployeesPresenter, so anything asking for the contract gets
 * that concrete class.
 */
package de.calrorix.merchant.modules.employees;

import dagger.Binds;
import dagger.Module;

@Module(includes = EmployeesModule.Declarations.class)
abstract class EmployeesModule {

    @Module
    public interface Declarations {

        @Binds
        EmployeesContract.Presenter provideEmployeesPresenter(EmployeesPresenter employeesPresenter);
    }

}
