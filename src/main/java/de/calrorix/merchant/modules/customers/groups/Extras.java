/*
 * Holds the bundle key shared by the tag argument, builder and result classes.
 */
package de.calrorix.merchant.modules.customers.groups;

interface Extras {
    String EXTRA_SELECTED_TAGS = "extra_selected_tags";
}
