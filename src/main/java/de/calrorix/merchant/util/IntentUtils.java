/*
 * Holds one shared string constant, the key named dashboard_page.
 */
package de.calrorix.merchant.util;

public class IntentUtils {

    public static final String DASHBOARD_PAGE = "dashboard_page";
}
