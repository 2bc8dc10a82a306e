package de.calrorix.merchant.modules.messaging.messages.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a day row and injects its context field after construction.
 */
public final class DateRow_Factory implements Factory<DateRow> {
  private final Provider<Context> contextProvider;

  public DateRow_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DateRow get() {
    DateRow instance = newInstance();
    DateRow_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static DateRow_Factory create(Provider<Context> contextProvider) {
    return new DateRow_Factory(contextProvider);
  }

  public static DateRow newInstance() {
    return new DateRow();
  }
}
