/*
 * Reads the imported-customer count from a result Bundle or Intent and exposes it, along with a
 * check for whether any customers were imported.
 */
package de.calrorix.merchant.modules.customers.importer;

import android.content.Intent;
import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseResultModel;

public class ImportContactsResult extends BaseResultModel {

    private int importedContactsCount;

    public ImportContactsResult(Intent data) {
        super(data);
    }

    public ImportContactsResult(Bundle data) {
        super(data);
    }

    @Override
    protected void read(Bundle data) {
        // A missing key yields 0.
        importedContactsCount = data.getInt(Extras.EXTRA_NUMBER_IMPORTED, 0);
    }

    public int getImportedContactsCount() {
        return importedContactsCount;
    }

    public boolean hasImportedContacts() {
        // For example, a count of 3 gives true, while 0 or any negative count gives false.
        return importedContactsCount > 0;
    }

}
