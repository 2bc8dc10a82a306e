/*
 * Defines a map-key annotation whose ViewModel class value keys entries contributed with @IntoMap,
 * as ViewModelModule does for LoginViewModel.
 */
package de.calrorix.merchant.di;

import androidx.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MapKey
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@interface ViewModelKey {

  Class<? extends ViewModel> value();
}
