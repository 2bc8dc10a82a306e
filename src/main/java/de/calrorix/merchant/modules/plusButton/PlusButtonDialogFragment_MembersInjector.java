package de.calrorix.merchant.modules.plusButton;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Field injector for the plus button dialog; it sets the presenter field directly, so that field
 * must not be private.
 */
public final class PlusButtonDialogFragment_MembersInjector implements MembersInjector<PlusButtonDialogFragment> {
  private final Provider<PlusButtonPresenter> presenterProvider;

  public PlusButtonDialogFragment_MembersInjector(Provider<PlusButtonPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlusButtonDialogFragment> create(
      Provider<PlusButtonPresenter> presenterProvider) {
    return new PlusButtonDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlusButtonDialogFragment instance) {
    // A presenter is taken from the provider on every injection.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance or provider.
   */
  public static void injectPresenter(PlusButtonDialogFragment instance,
      PlusButtonPresenter presenter) {
    instance.presenter = presenter;
  }
}
