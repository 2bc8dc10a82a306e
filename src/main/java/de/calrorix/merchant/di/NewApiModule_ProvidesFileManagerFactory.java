/*
 * Exposes a FileManager by passing a FileManagerImpl through NewApiModule.providesFileManager. The
 * module's return value, not the implementation itself, is what callers receive. A null return
 * throws NullPointerException in both get() and the static proxy.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.manager.FileManager;
import de.calrorix.merchant.backend.manager.FileManagerImpl;

import javax.inject.Provider;

public final class NewApiModule_ProvidesFileManagerFactory implements Factory<FileManager> {
  private final NewApiModule module;

  private final Provider<FileManagerImpl> managerProvider;

  public NewApiModule_ProvidesFileManagerFactory(
      NewApiModule module, Provider<FileManagerImpl> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public FileManager get() {
    // The implementation is fetched anew from managerProvider on every call; nothing is cached in
    // this factory.
    return Preconditions.checkNotNull(
        module.providesFileManager(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewApiModule_ProvidesFileManagerFactory create(
      NewApiModule module, Provider<FileManagerImpl> managerProvider) {
    return new NewApiModule_ProvidesFileManagerFactory(module, managerProvider);
  }

  /** Proxies {@link NewApiModule#providesFileManager(FileManagerImpl)}. */
  public static FileManager providesFileManager(
      NewApiModule instance, FileManagerImpl manager) {
    // Same check as get(), but the FileManagerImpl comes from the caller instead of a provider.
    return Preconditions.checkNotNull(
        instance.providesFileManager(manager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
