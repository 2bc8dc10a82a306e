/*
 * Supplies application-wide objects to the graph. The application serves as the Context, from
 * which Picasso and NetworkConnectivity are built, and the module also provides an RxBus, a
 * PrettyTime, an RxCallConverter and a CalendarPusher built on a CalendarRepository from elsewhere
 * in the graph. Methods marked Singleton run once per component, while the Context and Picasso
 * methods run again on every request.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.app.NetworkConnectivity;
import de.calrorix.merchant.data.repository.CalendarRepository;
import de.calrorix.merchant.modules.calendar.CalendarPusher;
import de.calrorix.merchant.rx.RxBus;

import java.util.Locale;

import javax.inject.Singleton;

import org.ocpsoft.prettytime.PrettyTime;

@dagger.Module
public class ApplicationModule {

  @Provides
  @Singleton
  public RxCallConverter provideRxCallConverter() {
    return new RxCallConverter();
  }

  @dagger.Module
  public interface Declarations {
  }

  @Provides
  public Context provideContext(MerchantApplication application) {
    // The application is the Context handed to every binding below that needs one, so that Context
    // lives as long as the component.
    return application;
  }

  @Provides
  public Picasso providePicasso(Context context) {
    return Picasso.with(context);
  }

  @Provides
  @Singleton
  public RxBus provideRxBus() {
    return new RxBus();
  }

  @Provides
  @Singleton
  PrettyTime providePrettyTime() {
    // The locale is read only once, when the singleton is first created, so later locale changes
    // do not reach this formatter.
    return new PrettyTime(Locale.getDefault());
  }

  @Provides
  @Singleton
  NetworkConnectivity provideNetworkConnectivity(Context context) {
    return new NetworkConnectivity(context);
  }


  @Provides
  @Singleton
  CalendarPusher provideCalendarPusher(CalendarRepository calendarRepository) {
    return new CalendarPusher(calendarRepository);
  }


}
