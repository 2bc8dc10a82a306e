/*
 * Fills the injected fields of a ParticipantsFragment. injectMembers takes one presenter and one
 * PicassoUtil from the stored providers and assigns them straight into the fragment's fields,
 * presenter first. The static inject methods can also be called alone to set a single field, and
 * create only stores the providers.
 */
package de.calrorix.merchant.modules.messaging.participants;

import dagger.MembersInjector;

import de.calrorix.merchant.util.PicassoUtil;

import javax.inject.Provider;

public final class ParticipantsFragment_MembersInjector implements MembersInjector<ParticipantsFragment> {
  private final Provider<ParticipantsContract.Presenter> presenterProvider;

  private final Provider<PicassoUtil> picassoUtilProvider;

  public ParticipantsFragment_MembersInjector(
      Provider<ParticipantsContract.Presenter> presenterProvider,
      Provider<PicassoUtil> picassoUtilProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoUtilProvider = picassoUtilProvider;
  }

  public static MembersInjector<ParticipantsFragment> create(
      Provider<ParticipantsContract.Presenter> presenterProvider,
      Provider<PicassoUtil> picassoUtilProvider) {
    return new ParticipantsFragment_MembersInjector(presenterProvider, picassoUtilProvider);
  }

  @Override
  public void injectMembers(ParticipantsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPicassoUtil(instance, picassoUtilProvider.get());
  }

  /**
   * The presenter arrives as Object and is cast here, so passing anything that is not a
   * ParticipantsContract.Presenter throws ClassCastException during injection.
   */
  public static void injectPresenter(
      ParticipantsFragment instance, Object presenter) {
    instance.presenter = (ParticipantsContract.Presenter) presenter;
  }

  public static void injectPicassoUtil(ParticipantsFragment instance, PicassoUtil picassoUtil) {
    instance.picassoUtil = picassoUtil;
  }
}
