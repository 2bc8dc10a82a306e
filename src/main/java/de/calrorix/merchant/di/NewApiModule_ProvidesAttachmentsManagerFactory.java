/*
 * Supplies the AttachmentsManager binding by handing the AttachmentsManagerImpl from its provider
 * to the module, whose return value becomes the interface binding.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.manager.AttachmentsManager;
import de.calrorix.merchant.backend.manager.AttachmentsManagerImpl;

import javax.inject.Provider;

/**
 * Dagger factory for {@link NewApiModule#providesAttachmentsManager}, written by hand in the form
 * of dagger 2.28's generated code.
 */
public final class NewApiModule_ProvidesAttachmentsManagerFactory implements Factory<AttachmentsManager> {
  private final NewApiModule module;

  /**
   * The module receives whatever instance this provider returns, so whether the implementation is
   * created fresh or reused is decided there, not here.
   */
  private final Provider<AttachmentsManagerImpl> managerProvider;

  public NewApiModule_ProvidesAttachmentsManagerFactory(NewApiModule module, Provider<AttachmentsManagerImpl> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public AttachmentsManager get() {
    // Called on each get(), so the implementation provider is consulted every time.
    return providesAttachmentsManager(module, managerProvider.get());
  }

  public static NewApiModule_ProvidesAttachmentsManagerFactory create(NewApiModule module, Provider<AttachmentsManagerImpl> managerProvider) {
    return new NewApiModule_ProvidesAttachmentsManagerFactory(module, managerProvider);
  }

  /**
   * A null from providesAttachmentsManager throws a NullPointerException with the message.
   */
  public static AttachmentsManager providesAttachmentsManager(NewApiModule instance, AttachmentsManagerImpl manager) {
    return Preconditions.checkNotNull(instance.providesAttachmentsManager(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
