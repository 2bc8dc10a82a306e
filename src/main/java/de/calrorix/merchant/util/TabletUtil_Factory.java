/*
 * Builds TabletUtil for injection: it creates the object with its empty constructor, then sets the
 * context field from the provider. Each get() call returns a new instance.
 */
package de.calrorix.merchant.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabletUtil_Factory implements Factory<TabletUtil> {
  private final Provider<Context> contextProvider;

  public TabletUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TabletUtil get() {
    TabletUtil instance = newInstance();
    TabletUtil_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static TabletUtil_Factory create(Provider<Context> contextProvider) {
    return new TabletUtil_Factory(contextProvider);
  }

  // The returned object has a null context until injectContext runs, so hasTwoPanes() would fail
  // before that.
  public static TabletUtil newInstance() {
    return new TabletUtil();
  }
}
