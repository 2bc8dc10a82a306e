/*
 * Supplies AttachmentsManagerImpl instances through Dagger's Factory interface. get() takes an
 * AttachmentsService from the held Provider on every call and hands it to newInstance, which calls
 * the constructor directly.
 */
package de.calrorix.merchant.backend.manager;

import com.brivotra.api.services.AttachmentsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentsManagerImpl_Factory implements Factory<AttachmentsManagerImpl> {
  private final Provider<AttachmentsService> serviceProvider;

  public AttachmentsManagerImpl_Factory(Provider<AttachmentsService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AttachmentsManagerImpl get() {
    // Each call builds a new manager and asks the Provider for a service again.
    return newInstance(serviceProvider.get());
  }

  public static AttachmentsManagerImpl_Factory create(
      Provider<AttachmentsService> serviceProvider) {
    return new AttachmentsManagerImpl_Factory(serviceProvider);
  }

  /**
   * Lets callers build a manager from a service they already hold, bypassing the Provider.
   */
  public static AttachmentsManagerImpl newInstance(AttachmentsService service) {
    return new AttachmentsManagerImpl(service);
  }
}
