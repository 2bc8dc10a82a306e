/*
 * Writes the imported-customer count into the inherited bundle under the key ImportContactsResult
 * reads, and returns itself for chaining.
 */
package de.calrorix.merchant.modules.customers.importer;

import com.brivotra.android.libs.commons.intents.BaseArgumentsBuilder;

public class ImportContactsResultBuilder extends BaseArgumentsBuilder {

    public ImportContactsResultBuilder setCountImported(int count) {
        bundle.putInt(Extras.EXTRA_NUMBER_IMPORTED, count);
        return this;
    }

}
