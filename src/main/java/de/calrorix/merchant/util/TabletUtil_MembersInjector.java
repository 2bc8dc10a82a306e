/*
 * Fills TabletUtil's package-private context field, either through injectMembers with a value from
 * the provider or through the static injectContext that TabletUtil_Factory calls after
 * construction. The provider is asked once per injection.
 */
package de.calrorix.merchant.util;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabletUtil_MembersInjector implements MembersInjector<TabletUtil> {
  private final Provider<Context> contextProvider;

  public TabletUtil_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<TabletUtil> create(Provider<Context> contextProvider) {
    return new TabletUtil_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(TabletUtil instance) {
    injectContext(instance, contextProvider.get());
  }

  // A direct field write, possible because this class is in TabletUtil's package.
  public static void injectContext(TabletUtil instance, Context context) {
    instance.context = context;
  }
}
