/*
 * Sets the seven @Inject fields of a CustomerDetailFragment from providers. create and the
 * constructor only store the providers. injectMembers then asks each provider for a value in field
 * order and passes it to a static setter that writes the field directly. That works because the
 * fields are package-private in the same package. Each setter can also be called alone to set a
 * single field.
 */
package de.calrorix.merchant.modules.customers.details;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;

import dagger.MembersInjector;

import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationHelper;
import de.calrorix.merchant.rx.RxBus;
import de.calrorix.merchant.util.PicassoUtil;

import javax.inject.Provider;

public final class CustomerDetailFragment_MembersInjector implements MembersInjector<CustomerDetailFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<CreateConversationHelper> createConversationHelperProvider;

  private final Provider<PicassoUtil> picassoUtilProvider;

  private final Provider<CustomersViewModel> viewModelProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public CustomerDetailFragment_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<CreateConversationHelper> createConversationHelperProvider,
      Provider<PicassoUtil> picassoUtilProvider,
      Provider<CustomersViewModel> viewModelProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.rxBusProvider = rxBusProvider;
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.createConversationHelperProvider = createConversationHelperProvider;
    this.picassoUtilProvider = picassoUtilProvider;
    this.viewModelProvider = viewModelProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  /**
   * Same as calling the constructor; the providers must be given in this order, since they are
   * stored by position.
   */
  public static MembersInjector<CustomerDetailFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RxBus> rxBusProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<CreateConversationHelper> createConversationHelperProvider,
      Provider<PicassoUtil> picassoUtilProvider,
      Provider<CustomersViewModel> viewModelProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new CustomerDetailFragment_MembersInjector(analyticsServiceProvider, rxBusProvider, rxCallConverterProvider, createConversationHelperProvider, picassoUtilProvider, viewModelProvider, selectedMerchantIdProvider);
  }

  /**
   * get() is called on each provider once per injection; whether that yields a shared or a new
   * instance depends on how the provider is bound.
   */
  @Override
  public void injectMembers(CustomerDetailFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectRxCallConverter(instance, rxCallConverterProvider.get());
    injectCreateConversationHelper(instance, createConversationHelperProvider.get());
    injectPicassoUtil(instance, picassoUtilProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  /**
   * Plain field assignment with no check, so whatever the provider returned, null included, lands
   * in the field.
   */
  public static void injectAnalyticsService(CustomerDetailFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectRxBus(CustomerDetailFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectRxCallConverter(CustomerDetailFragment instance,
      RxCallConverter rxCallConverter) {
    instance.rxCallConverter = rxCallConverter;
  }

  public static void injectCreateConversationHelper(CustomerDetailFragment instance,
      CreateConversationHelper createConversationHelper) {
    instance.createConversationHelper = createConversationHelper;
  }

  public static void injectPicassoUtil(CustomerDetailFragment instance, PicassoUtil picassoUtil) {
    instance.picassoUtil = picassoUtil;
  }

  /**
   * This is the view model whose input and output streams the fragment uses to load and show the
   * customer.
   */
  public static void injectViewModel(CustomerDetailFragment instance, CustomersViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Supplies the merchant uuid the fragment uses when building the customer's avatar URL.
   */
  public static void injectSelectedMerchantId(CustomerDetailFragment instance,
      MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }
}
