/*
 * Supplies a MerchantUUID built from ShorePreferences, created anew for each injection.
 */
package de.calrorix.merchant.di

import dagger.Module
import dagger.Provides

import de.calrorix.merchant.data.MerchantUUID
import de.calrorix.merchant.util.ShorePreferences

@Module
class ValuesModule {


    @Provides
    fun provideMerchantUUID(shorePreferences: ShorePreferences) = MerchantUUID(shorePreferences)
}
