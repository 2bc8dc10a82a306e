/*
 * Sets the two injected fields of a CreateConversationFragment, an RxCallConverter and a
 * CreateConversationHelper, with one value from each Provider held since construction. Dagger
 * calls injectMembers on a fragment that already exists. The static inject methods let other code
 * set one field directly, without a Provider.
 */
package de.calrorix.merchant.modules.messaging.conversations.create;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateConversationFragment_MembersInjector implements MembersInjector<CreateConversationFragment> {
  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<CreateConversationHelper> createConversationHelperProvider;

  public CreateConversationFragment_MembersInjector(
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<CreateConversationHelper> createConversationHelperProvider) {
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.createConversationHelperProvider = createConversationHelperProvider;
  }

  public static MembersInjector<CreateConversationFragment> create(
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<CreateConversationHelper> createConversationHelperProvider) {
    return new CreateConversationFragment_MembersInjector(
        rxCallConverterProvider, createConversationHelperProvider);
  }

  /**
   * Each call asks both Providers again, converter first and helper second. If the helper's
   * Provider throws, the converter field is already written and the helper field is left as it
   * was.
   */
  @Override
  public void injectMembers(CreateConversationFragment instance) {
    injectRxCallConverter(instance, rxCallConverterProvider.get());
    injectCreateConversationHelper(instance, createConversationHelperProvider.get());
  }

  /**
   * These are plain field writes, so the fragment's fields must stay visible to this package;
   * making them private would stop this class compiling.
   */
  public static void injectRxCallConverter(
      CreateConversationFragment instance, RxCallConverter rxCallConverter) {
    instance.rxCallConverter = rxCallConverter;
  }

  public static void injectCreateConversationHelper(
      CreateConversationFragment instance,
      CreateConversationHelper createConversationHelper) {
    instance.createConversationHelper = createConversationHelper;
  }
}
