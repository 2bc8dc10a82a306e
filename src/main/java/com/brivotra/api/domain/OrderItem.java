/*
 * Describes one line of an order: its item type, name, quantity, unit price and tax. It arrives
 * embedded in Order's order_items rather than as its own resource, since it has no @Type and does
 * not extend ApiModel. Its five fields are parceled in a fixed order, which the Parcel constructor
 * repeats.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.querybuilders.ApiAttribute;

public class OrderItem implements Parcelable {
    public static final Parcelable.Creator<OrderItem> CREATOR = new Parcelable.Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel source) {
            return new OrderItem(source);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };

    @JsonProperty
    @ApiAttribute("item_type")
    private String itemType;

    @JsonProperty
    @ApiAttribute
    private String name;

    /**
     * A float, so fractional quantities such as 1.5 are kept; combining quantity with unitPrice is
     * left to callers.
     */
    @JsonProperty
    @ApiAttribute
    private float quantity;

    @JsonProperty
    @ApiAttribute("unit_price")
    private OrderTotal unitPrice;

    @JsonProperty
    @ApiAttribute
    private OrderTax tax;

    public String getName() {
        return name;
    }

    public float getQuantity() {
        return quantity;
    }

    public OrderTax getTax() {
        return tax;
    }

    public OrderTotal getUnitPrice() {
        return unitPrice;
    }

    public String getItemType() {
        return itemType;
    }

    public OrderItem() {
    }

    /**
     * Reads in the same order as writeToParcel: type, name, quantity, unit price, tax.
     */
    protected OrderItem(Parcel in) {
        this.itemType = in.readString();
        this.name = in.readString();
        this.quantity = in.readFloat();
        this.unitPrice = in.readParcelable(OrderTotal.class.getClassLoader());
        this.tax = in.readParcelable(OrderTax.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemType);
        dest.writeString(this.name);
        dest.writeFloat(this.quantity);
        // A null price or tax is allowed: writeParcelable writes a null marker, and readParcelable
        // turns it back into null.
        dest.writeParcelable(this.unitPrice, flags);
        dest.writeParcelable(this.tax, flags);
    }
}
