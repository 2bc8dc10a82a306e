/*
 * Dagger factory for ParticipantsTitleVisitor, whose ShorePreferences comes through the
 * constructor. Each get asks the provider again and builds a new visitor, so no recorded
 * participant state is shared between callers. newInstance takes the preferences directly, for
 * callers that already hold them.
 */
package de.calrorix.merchant.modules.messaging;

import dagger.internal.Factory;

import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class ParticipantsTitleVisitor_Factory implements Factory<ParticipantsTitleVisitor> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  public ParticipantsTitleVisitor_Factory(Provider<ShorePreferences> shorePreferencesProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  @Override
  public ParticipantsTitleVisitor get() {
    return new ParticipantsTitleVisitor(shorePreferencesProvider.get());
  }

  public static ParticipantsTitleVisitor_Factory create(
      Provider<ShorePreferences> shorePreferencesProvider) {
    return new ParticipantsTitleVisitor_Factory(shorePreferencesProvider);
  }

  public static ParticipantsTitleVisitor newInstance(ShorePreferences shorePreferences) {
    return new ParticipantsTitleVisitor(shorePreferences);
  }
}
