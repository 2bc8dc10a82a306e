/*
 * Dagger factory that builds CustomerDetailsAdapter. It holds one provider per holder creator,
 * asks each for a creator at get time and passes the eight results to the adapter constructor. The
 * static create wires the providers without calling them. The static newInstance accepts untyped
 * arguments and casts them back before calling the constructor, so the argument order must match
 * the constructor's parameter order exactly.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerDetailsAdapter_Factory implements Factory<CustomerDetailsAdapter> {
  /**
   * Each provider field stands for one constructor parameter; the field order follows the adapter
   * constructor's parameter list.
   */
  private final Provider<CustomerEventRow.HolderCreator> customerEventRowHolderCreatorProvider;

  private final Provider<SectionRow.HolderCreator> sectionRowHolderCreatorProvider;

  private final Provider<AttachmentRow.HolderCreator> attachmentsRowHolderCreatorProvider;

  private final Provider<ActionRow.HolderCreator> actionRowHolderCreatorProvider;

  private final Provider<AddressRow.HolderCreator> addressRowHolderCreatorProvider;

  private final Provider<TagsRow.HolderCreator> tagsRowHolderCreatorProvider;

  private final Provider<AdditionalInfoRow.HolderCreator> additionalInfoHolderCreatorProvider;

  private final Provider<TextRow.HolderCreator> textRowHolderCreatorProvider;

  public CustomerDetailsAdapter_Factory(Provider<CustomerEventRow.HolderCreator> customerEventRowHolderCreatorProvider,
      Provider<SectionRow.HolderCreator> sectionRowHolderCreatorProvider,
      Provider<AttachmentRow.HolderCreator> attachmentsRowHolderCreatorProvider,
      Provider<ActionRow.HolderCreator> actionRowHolderCreatorProvider,
      Provider<AddressRow.HolderCreator> addressRowHolderCreatorProvider,
      Provider<TagsRow.HolderCreator> tagsRowHolderCreatorProvider,
      Provider<AdditionalInfoRow.HolderCreator> additionalInfoHolderCreatorProvider,
      Provider<TextRow.HolderCreator> textRowHolderCreatorProvider) {
    // The constructor only stores the providers and calls none of them, so no creator is built
    // until get runs.
    this.customerEventRowHolderCreatorProvider = customerEventRowHolderCreatorProvider;
    this.sectionRowHolderCreatorProvider = sectionRowHolderCreatorProvider;
    this.attachmentsRowHolderCreatorProvider = attachmentsRowHolderCreatorProvider;
    this.actionRowHolderCreatorProvider = actionRowHolderCreatorProvider;
    this.addressRowHolderCreatorProvider = addressRowHolderCreatorProvider;
    this.tagsRowHolderCreatorProvider = tagsRowHolderCreatorProvider;
    this.additionalInfoHolderCreatorProvider = additionalInfoHolderCreatorProvider;
    this.textRowHolderCreatorProvider = textRowHolderCreatorProvider;
  }

  @Override
  public CustomerDetailsAdapter get() {
    // Each get call asks every provider again, in constructor parameter order, and builds a new
    // adapter with a new map. Whether two adapters share creators depends on the providers,
    // because the creator factories shown build a new creator per call.
    return newInstance(customerEventRowHolderCreatorProvider.get(), sectionRowHolderCreatorProvider.get(), attachmentsRowHolderCreatorProvider.get(), actionRowHolderCreatorProvider.get(), addressRowHolderCreatorProvider.get(), tagsRowHolderCreatorProvider.get(), additionalInfoHolderCreatorProvider.get(), textRowHolderCreatorProvider.get());
  }

  /**
   * Static way to build the factory, for example for a component; it has the same effect as the
   * constructor.
   */
  public static CustomerDetailsAdapter_Factory create(Provider<CustomerEventRow.HolderCreator> customerEventRowHolderCreatorProvider,
      Provider<SectionRow.HolderCreator> sectionRowHolderCreatorProvider,
      Provider<AttachmentRow.HolderCreator> attachmentsRowHolderCreatorProvider,
      Provider<ActionRow.HolderCreator> actionRowHolderCreatorProvider,
      Provider<AddressRow.HolderCreator> addressRowHolderCreatorProvider,
      Provider<TagsRow.HolderCreator> tagsRowHolderCreatorProvider,
      Provider<AdditionalInfoRow.HolderCreator> additionalInfoHolderCreatorProvider,
      Provider<TextRow.HolderCreator> textRowHolderCreatorProvider) {
    return new CustomerDetailsAdapter_Factory(customerEventRowHolderCreatorProvider, sectionRowHolderCreatorProvider, attachmentsRowHolderCreatorProvider, actionRowHolderCreatorProvider, addressRowHolderCreatorProvider, tagsRowHolderCreatorProvider, additionalInfoHolderCreatorProvider, textRowHolderCreatorProvider);
  }

  /**
   * Parameters are typed Object, so the compiler does not check types here; a wrong argument fails
   * with a ClassCastException on the casts below, before any adapter exists.
   */
  public static CustomerDetailsAdapter newInstance(Object customerEventRowHolderCreator,
      Object sectionRowHolderCreator,
      Object attachmentsRowHolderCreator,
      Object actionRowHolderCreator,
      Object addressRowHolderCreator, Object tagsRowHolderCreator,
      Object additionalInfoHolderCreator,
      Object textRowHolderCreator) {
    // Each cast must line up with its position: the first argument becomes the event creator, the
    // second the section creator, and so on down to the text creator.
    return new CustomerDetailsAdapter((CustomerEventRow.HolderCreator) customerEventRowHolderCreator, (SectionRow.HolderCreator) sectionRowHolderCreator, (AttachmentRow.HolderCreator) attachmentsRowHolderCreator, (ActionRow.HolderCreator) actionRowHolderCreator, (AddressRow.HolderCreator) addressRowHolderCreator, (TagsRow.HolderCreator) tagsRowHolderCreator, (AdditionalInfoRow.HolderCreator) additionalInfoHolderCreator, (TextRow.HolderCreator) textRowHolderCreator);
  }
}
