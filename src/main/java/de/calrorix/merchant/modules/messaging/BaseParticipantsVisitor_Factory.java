/*
 * Dagger factory for BaseParticipantsVisitor. Being stateless, it hands out one shared factory
 * from create, while get and newInstance each return a fresh visitor with empty recorded state.
 */
package de.calrorix.merchant.modules.messaging;

import dagger.internal.Factory;

public final class BaseParticipantsVisitor_Factory implements Factory<BaseParticipantsVisitor> {
  private static final BaseParticipantsVisitor_Factory INSTANCE = new BaseParticipantsVisitor_Factory();

  @Override
  public BaseParticipantsVisitor get() {
    return new BaseParticipantsVisitor();
  }

  public static BaseParticipantsVisitor_Factory create() {
    return INSTANCE;
  }

  public static BaseParticipantsVisitor newInstance() {
    return new BaseParticipantsVisitor();
  }
}
