/*
 * Supplies SelectServiceWithSectionsAdapter instances, which need no dependencies. create always
 * returns the same shared factory, while each call to get or newInstance builds a new adapter, so
 * no two callers receive the same adapter from it.
 */
package de.calrorix.merchant.widgets.services;

import dagger.internal.Factory;

public final class SelectServiceWithSectionsAdapter_Factory
    implements Factory<SelectServiceWithSectionsAdapter> {
  private static final SelectServiceWithSectionsAdapter_Factory INSTANCE =
      new SelectServiceWithSectionsAdapter_Factory();

  @Override
  public SelectServiceWithSectionsAdapter get() {
    return newInstance();
  }

  public static SelectServiceWithSectionsAdapter_Factory create() {
    return INSTANCE;
  }

  public static SelectServiceWithSectionsAdapter newInstance() {
    return new SelectServiceWithSectionsAdapter();
  }
}
