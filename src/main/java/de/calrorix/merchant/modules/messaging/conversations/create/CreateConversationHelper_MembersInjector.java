/*
 * Assigns the preferences object, the conversation service and the selected merchant id to a
 * CreateConversationHelper that already exists. injectMembers takes one value from each of the
 * three Providers stored at construction. CreateConversationHelper_Factory calls the same static
 * inject methods after building a helper, so both paths fill the fields the same way.
 */
package de.calrorix.merchant.modules.messaging.conversations.create;

import com.brivotra.api.services.ConversationService;

import dagger.MembersInjector;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class CreateConversationHelper_MembersInjector
    implements MembersInjector<CreateConversationHelper> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<ConversationService> conversationServiceProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public CreateConversationHelper_MembersInjector(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<ConversationService> conversationServiceProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.conversationServiceProvider = conversationServiceProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  public static MembersInjector<CreateConversationHelper> create(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<ConversationService> conversationServiceProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new CreateConversationHelper_MembersInjector(
        shorePreferencesProvider, conversationServiceProvider, selectedMerchantIdProvider);
  }

  /**
   * The Providers are asked once per field on each call. Calling this twice on one helper
   * overwrites all three fields with whatever the Providers return the second time.
   */
  @Override
  public void injectMembers(CreateConversationHelper instance) {
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectConversationService(instance, conversationServiceProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  public static void injectShorePreferences(
      CreateConversationHelper instance, ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectConversationService(
      CreateConversationHelper instance,
      ConversationService conversationService) {
    instance.conversationService = conversationService;
  }

  public static void injectSelectedMerchantId(
      CreateConversationHelper instance, MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }
}
