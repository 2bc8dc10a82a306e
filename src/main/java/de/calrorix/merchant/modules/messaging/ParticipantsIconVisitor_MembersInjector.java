/*
 * Sets the PicassoUtil field of an existing ParticipantsIconVisitor. injectMembers takes a value
 * from the stored provider on each call, and the static injectPicassoUtil does the plain field
 * write, which the factory also calls directly. The field must stay visible within the package for
 * that write to compile.
 */
package de.calrorix.merchant.modules.messaging;

import dagger.MembersInjector;

import de.calrorix.merchant.util.PicassoUtil;

import javax.inject.Provider;

public final class ParticipantsIconVisitor_MembersInjector implements MembersInjector<ParticipantsIconVisitor> {
  private final Provider<PicassoUtil> picassoUtilProvider;

  public ParticipantsIconVisitor_MembersInjector(Provider<PicassoUtil> picassoUtilProvider) {
    this.picassoUtilProvider = picassoUtilProvider;
  }

  public static MembersInjector<ParticipantsIconVisitor> create(
      Provider<PicassoUtil> picassoUtilProvider) {
    return new ParticipantsIconVisitor_MembersInjector(picassoUtilProvider);
  }

  @Override
  public void injectMembers(ParticipantsIconVisitor instance) {
    injectPicassoUtil(instance, picassoUtilProvider.get());
  }

  public static void injectPicassoUtil(ParticipantsIconVisitor instance,
      PicassoUtil picassoUtil) {
    instance.picassoUtil = picassoUtil;
  }
}
