package de.calrorix.merchant.modules.customers.details.adapter;

/**
 * One custom attribute of a customer as shown in the detail list: the attribute's name and its
 * value.
 */
public class AdditionalInfo {

    private final String title;
    private final String value;

    /**
     * title and value are kept as given and never change; either may be null.
     */
    public AdditionalInfo(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
