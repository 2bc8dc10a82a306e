/*
 * Moves an order item's tax rate and its nested amount between JSON and Android parcels; the
 * parcel code writes and reads the two fields in the same order.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.querybuilders.ApiAttribute;

/**
 * The tax of an order item: its rate in percent and the tax amount as a money value.
 */
public class OrderTax implements Parcelable {

    @JsonProperty
    @ApiAttribute
    private float rate;

    @JsonProperty
    @ApiAttribute
    private OrderTotal amount;

    public OrderTax() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The float rate goes first, then the amount. writeParcelable tags the amount with its
        // class, so a null amount survives the round trip.
        dest.writeFloat(this.rate);
        dest.writeParcelable(this.amount, flags);
    }

    protected OrderTax(Parcel in) {
        this.rate = in.readFloat();
        // OrderTotal's class loader resolves the class recorded for the amount.
        this.amount = in.readParcelable(OrderTotal.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderTax> CREATOR = new Parcelable.Creator<OrderTax>() {
        @Override
        public OrderTax createFromParcel(Parcel source) {
            return new OrderTax(source);
        }

        @Override
        public OrderTax[] newArray(int size) {
            return new OrderTax[size];
        }
    };
}
