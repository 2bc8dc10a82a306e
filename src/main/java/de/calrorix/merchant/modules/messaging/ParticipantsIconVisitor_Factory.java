/*
 * Dagger factory for ParticipantsIconVisitor. Because PicassoUtil is a field rather than a
 * constructor argument, get builds the visitor and then sets the field through the members
 * injector's static method, fetching a value from the provider on each call. newInstance skips
 * that step, so its caller must inject PicassoUtil before load can handle a customer conversation.
 */
package de.calrorix.merchant.modules.messaging;

import dagger.internal.Factory;

import de.calrorix.merchant.util.PicassoUtil;

import javax.inject.Provider;

public final class ParticipantsIconVisitor_Factory implements Factory<ParticipantsIconVisitor> {
  private final Provider<PicassoUtil> picassoUtilProvider;

  public ParticipantsIconVisitor_Factory(Provider<PicassoUtil> picassoUtilProvider) {
    this.picassoUtilProvider = picassoUtilProvider;
  }

  @Override
  public ParticipantsIconVisitor get() {
    ParticipantsIconVisitor instance = new ParticipantsIconVisitor();
    ParticipantsIconVisitor_MembersInjector.injectPicassoUtil(instance, picassoUtilProvider.get());
    return instance;
  }

  public static ParticipantsIconVisitor_Factory create(Provider<PicassoUtil> picassoUtilProvider) {
    return new ParticipantsIconVisitor_Factory(picassoUtilProvider);
  }

  public static ParticipantsIconVisitor newInstance() {
    return new ParticipantsIconVisitor();
  }
}
