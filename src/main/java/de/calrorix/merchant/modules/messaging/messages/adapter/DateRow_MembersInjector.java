package de.calrorix.merchant.modules.messaging.messages.adapter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the day row's package-visible context field.
 */
public final class DateRow_MembersInjector implements MembersInjector<DateRow> {
  private final Provider<Context> contextProvider;

  public DateRow_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DateRow> create(Provider<Context> contextProvider) {
    return new DateRow_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(DateRow instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(DateRow instance, Context context) {
    instance.context = context;
  }
}
