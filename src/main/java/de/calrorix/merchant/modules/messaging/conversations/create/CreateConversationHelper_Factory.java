/*
 * Creates a CreateConversationHelper for Dagger. get() calls the no-argument constructor, then
 * sets the helper's three fields through the static methods of
 * CreateConversationHelper_MembersInjector, with one value from each Provider. The helper is only
 * usable after get() returns; newInstance on its own yields an object whose fields are still null.
 */
package de.calrorix.merchant.modules.messaging.conversations.create;

import com.brivotra.api.services.ConversationService;

import dagger.internal.Factory;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class CreateConversationHelper_Factory implements Factory<CreateConversationHelper> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<ConversationService> conversationServiceProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public CreateConversationHelper_Factory(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<ConversationService> conversationServiceProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.conversationServiceProvider = conversationServiceProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  /**
   * Each call constructs a new helper and asks each of the three Providers once.
   */
  @Override
  public CreateConversationHelper get() {
    CreateConversationHelper instance = newInstance();
    // Fields are set in the order preferences, conversation service, merchant id. If a Provider
    // throws part way, the partly filled helper is never returned.
    CreateConversationHelper_MembersInjector.injectShorePreferences(
        instance, shorePreferencesProvider.get());
    CreateConversationHelper_MembersInjector.injectConversationService(
        instance, conversationServiceProvider.get());
    CreateConversationHelper_MembersInjector.injectSelectedMerchantId(
        instance, selectedMerchantIdProvider.get());
    return instance;
  }

  public static CreateConversationHelper_Factory create(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<ConversationService> conversationServiceProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new CreateConversationHelper_Factory(
        shorePreferencesProvider, conversationServiceProvider, selectedMerchantIdProvider);
  }

  /**
   * This exposes only the bare constructor call; callers that need working fields must go through
   * get().
   */
  public static CreateConversationHelper newInstance() {
    return new CreateConversationHelper();
  }
}
