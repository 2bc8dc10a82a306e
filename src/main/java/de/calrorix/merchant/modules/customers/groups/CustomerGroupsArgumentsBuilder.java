/*
 * Writes the given tags into the builder's bundle as a String array, in list order, under the key
 * that CustomerGroupsArguments reads.
 */
package de.calrorix.merchant.modules.customers.groups;

import com.brivotra.android.libs.commons.intents.BaseArgumentsBuilder;

import java.util.List;

public class CustomerGroupsArgumentsBuilder extends BaseArgumentsBuilder {

    public CustomerGroupsArgumentsBuilder setTags(List<String> selectedTags) {
        bundle.putStringArray(Extras.EXTRA_SELECTED_TAGS, selectedTags.toArray(new String[selectedTags.size()]));
        return this;
    }
}
