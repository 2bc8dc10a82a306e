package de.calrorix.merchant.di

import dagger.Module
import dagger.Provides

import de.calrorix.merchant.app.MerchantApplication
import de.calrorix.merchant.modules.calendar.CalendarViewModel
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModelImpl

/**
 * Gives view models to the graph; the customers one is bound from interface to implementation.
 */
@Module
class ViewModelsModule {

    @Provides
    fun providesCustomersViewModel(viewModel: CustomersViewModelImpl): CustomersViewModel {
        return viewModel
    }

    /**
     * Builds a CalendarViewModel for the application, making the concrete CalendarViewModel
     * available through an explicit binding.
     */
    @Provides
    fun providesCalendarViewModel(application: MerchantApplication): CalendarViewModel {
        return CalendarViewModel(application)
    }
}
