/*
 * Binds LoginViewModel into a map keyed by its class, and binds AppViewModelFactory wherever a
 * ViewModelProvider.Factory is requested.
 */
package de.calrorix.merchant.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.multibindings.IntoMap;

import de.calrorix.merchant.factory.AppViewModelFactory;
import de.calrorix.merchant.modules.login.LoginViewModel;

@dagger.Module
abstract class ViewModelModule {

  @Binds
  @IntoMap
  @ViewModelKey(LoginViewModel.class)
  abstract ViewModel bindLoginViewModel(LoginViewModel viewModel);

  @Binds
  abstract ViewModelProvider.Factory bindViewModelFactory(AppViewModelFactory factory);
}
