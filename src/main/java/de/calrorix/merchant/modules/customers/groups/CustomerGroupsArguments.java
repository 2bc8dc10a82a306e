/*
 * Reads the selected tags out of a fragment's argument Bundle, after validate has required that
 * key, and exposes them as a list.
 */
package de.calrorix.merchant.modules.customers.groups;

import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseArguments;

import java.util.Arrays;
import java.util.List;

class CustomerGroupsArguments extends BaseArguments {

    public CustomerGroupsArguments(Bundle arguments) {
        super(arguments);
    }

    @Override
    protected void validate(Bundle arguments) {
        require(Extras.EXTRA_SELECTED_TAGS);
    }

    private List<String> selectedTags;

    @Override
    public void read(Bundle arguments) {
        // Arrays.asList wraps the stored array as a fixed-size list, so callers can't add or
        // remove tags.
        selectedTags = Arrays.asList(arguments.getStringArray(Extras.EXTRA_SELECTED_TAGS));
    }

    public List<String> getSelectedTags() {
        return selectedTags;
    }
}
