/*
 * Dagger subcomponent that injects an ImportContactsFragment; it lists no modules, and its empty
 * Builder only inherits AndroidInjector.Builder.
 */
package de.calrorix.merchant.modules.customers.importer;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface ImportContactsSubComponent extends AndroidInjector<ImportContactsFragment> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ImportContactsFragment> {

    }
}
