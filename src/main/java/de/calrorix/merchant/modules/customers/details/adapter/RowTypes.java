/*
 * Lists the customer detail row kinds; each ordinal is the RecyclerView view type, so the order
 * matters.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

enum RowTypes {
    SECTION,
    ATTACHMENT,
    CUSTOMER_EVENT,
    ADDITIONAL_INFO,
    ADDRESS,
    TEXT,
    TAGS,
    ACTION
}
