/*
 * Packs the chosen tags into a bundle as a String array under the shared extras key, for
 * CustomerGroupsResult to read back.
 */
package de.calrorix.merchant.modules.customers.groups;

import com.brivotra.android.libs.commons.intents.BaseArgumentsBuilder;

import java.util.List;

class CustomerGroupsResultBuilder extends BaseArgumentsBuilder {
    public CustomerGroupsResultBuilder setTags(List<String> selectedTags) {
        bundle.putStringArray(Extras.EXTRA_SELECTED_TAGS, selectedTags.toArray(new String[selectedTags.size()]));
        return this;
    }
}
