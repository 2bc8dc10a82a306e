/*
 * Supplies FileManagerImpl instances through Dagger's Factory interface. Every get() builds a new
 * manager around a FilesService freshly taken from the Provider.
 */
package de.calrorix.merchant.backend.manager;

import com.brivotra.api.services.FilesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileManagerImpl_Factory implements Factory<FileManagerImpl> {
  private final Provider<FilesService> serviceProvider;

  public FileManagerImpl_Factory(Provider<FilesService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public FileManagerImpl get() {
    return newInstance(serviceProvider.get());
  }

  public static FileManagerImpl_Factory create(Provider<FilesService> serviceProvider) {
    return new FileManagerImpl_Factory(serviceProvider);
  }

  public static FileManagerImpl newInstance(FilesService service) {
    return new FileManagerImpl(service);
  }
}
