/*
 * Supplies ParticipantsPresenter instances. create returns one shared factory, while get and
 * newInstance each construct a fresh presenter through the no-argument constructor, so two calls
 * never return the same presenter.
 */
package de.calrorix.merchant.modules.messaging.participants;

import dagger.internal.Factory;

public final class ParticipantsPresenter_Factory implements Factory<ParticipantsPresenter> {
  private static final ParticipantsPresenter_Factory INSTANCE = new ParticipantsPresenter_Factory();

  @Override
  public ParticipantsPresenter get() {
    return new ParticipantsPresenter();
  }

  public static ParticipantsPresenter_Factory create() {
    return INSTANCE;
  }

  public static ParticipantsPresenter newInstance() {
    return new ParticipantsPresenter();
  }
}
