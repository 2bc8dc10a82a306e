package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.querybuilders.ApiAttribute;

/**
 * A money value (an order's totals, an item's unit price, a service's cost): the amount in the
 * currency's minor unit, the currency code and the text the server formatted for display.
 */
public class OrderTotal implements Parcelable {

    /**
     * In minor units, e.g. 1250 with currency "EUR" is 12.50 EUR. An int holds at most 2147483647
     * minor units.
     */
    @JsonProperty
    @ApiAttribute
    private int amount;

    @JsonProperty
    @ApiAttribute
    private String currency;

    @JsonProperty
    @ApiAttribute
    private String formatted;

    public OrderTotal() {
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Show this text instead of formatting amount again; it already has the currency symbol and
     * separators.
     */
    public String getFormatted() {
        return formatted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
        dest.writeString(this.currency);
        dest.writeString(this.formatted);
    }

    protected OrderTotal(Parcel in) {
        this.amount = in.readInt();
        this.currency = in.readString();
        this.formatted = in.readString();
    }

    public static final Parcelable.Creator<OrderTotal> CREATOR = new Parcelable.Creator<OrderTotal>() {
        @Override
        public OrderTotal createFromParcel(Parcel source) {
            return new OrderTotal(source);
        }

        @Override
        public OrderTotal[] newArray(int size) {
            return new OrderTotal[size];
        }
    };
}
