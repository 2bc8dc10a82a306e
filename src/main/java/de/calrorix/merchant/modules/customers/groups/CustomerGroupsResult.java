/*
 * Holds the selected tags carried back in a result Intent or Bundle. read pulls them from the key
 * that CustomerGroupsResultBuilder writes.
 */
package de.calrorix.merchant.modules.customers.groups;

import android.content.Intent;
import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseResultModel;

import java.util.Arrays;
import java.util.List;

public class CustomerGroupsResult extends BaseResultModel {
    List<String> selectedTags;

    public CustomerGroupsResult(Intent intent) {
        super(intent);
    }

    public CustomerGroupsResult(Bundle bundle) {
        super(bundle);
    }

    @Override
    protected void read(Bundle bundle) {
        // The list is fixed-size and backed by the returned array.
        selectedTags = Arrays.asList(bundle.getStringArray(Extras.EXTRA_SELECTED_TAGS));
    }

    public List<String> getSelectedTags() {
        return selectedTags;
    }
}
