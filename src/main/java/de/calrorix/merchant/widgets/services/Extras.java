/*
 * Bundle keys shared by the argument and result builders and readers, so that what is written and
 * what is read always match.
 */
package de.calrorix.merchant.widgets.services;

class Extras {

    public static final String EXTRA_SINGLE_SELECTION = "extra_single_selection";
    public static final String EXTRA_DISABLED_SERVICES = "extra_disabled_services";
    public static final String EXTRA_SELECTED_SERVICE = "extra_selected_service";

}
