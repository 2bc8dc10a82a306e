/*
 * Models an order resource of JSON:API type "orders": gateway details, total and total_net
 * amounts, status fields, timestamps and a list of OrderItem lines. Only getters are exposed, so
 * values are set by JSON binding or by unparceling. writeToParcel and the Parcel constructor share
 * one field order. Nested totals and items are handled by their own Parcelable implementations.
 */
package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.querybuilders.ApiAttribute;

import java.util.ArrayList;
import java.util.List;

@Type(Order.TYPE)
public class Order extends ApiModel implements Parcelable {
    public static final String TYPE = "orders";

    @Override
    public String getId() {
        // Delegates to ApiModel without changing the id.
        return super.getId();
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @JsonProperty
    @ApiAttribute
    private String gateway;

    @JsonProperty
    @ApiAttribute("gateway_id")
    private String gatewayId;

    /**
     * total and total_net share the OrderTotal shape and are parceled the same way.
     */
    @JsonProperty
    @ApiAttribute
    private OrderTotal total;

    @JsonProperty
    @ApiAttribute("total_net")
    private OrderTotal totalNet;

    @JsonProperty
    @ApiAttribute
    private String status;

    @JsonProperty
    @ApiAttribute("refund_status")
    private String refundStatus;

    @JsonProperty
    @ApiAttribute
    private String origin;

    @JsonProperty
    @ApiAttribute
    private String description;

    /**
     * Timestamps are kept as the raw strings from the API; no parsing or time zone handling
     * happens here.
     */
    @JsonProperty
    @ApiAttribute("charged_at")
    private String chargedAt;

    @JsonProperty
    @ApiAttribute("initiated_at")
    private String initiatedAt;

    @JsonProperty
    @ApiAttribute("created_at")
    private String createdAt;

    /**
     * Items are embedded attribute objects, not relationships, so they arrive inline with the
     * order.
     */
    @JsonProperty
    @ApiAttribute("order_items")
    private List<OrderItem> orderItems;

    public OrderTotal getTotal() {
        return total;
    }

    public OrderTotal getTotalNet() {
        return totalNet;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public String getChargedAt() {
        return chargedAt;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGateway() {
        return gateway;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public String getInitiatedAt() {
        return initiatedAt;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getStatus() {
        return status;
    }

    public Order() {
    }

    /**
     * Reads fields in the same order that writeToParcel writes them.
     */
    protected Order(Parcel in) {
        this.gateway = in.readString();
        this.gatewayId = in.readString();
        this.total = in.readParcelable(OrderTotal.class.getClassLoader());
        this.totalNet = in.readParcelable(OrderTotal.class.getClassLoader());
        this.status = in.readString();
        this.refundStatus = in.readString();
        this.origin = in.readString();
        this.description = in.readString();
        this.chargedAt = in.readString();
        this.initiatedAt = in.readString();
        this.createdAt = in.readString();
        // readList fills an existing list, so one is created first. The rebuilt order therefore
        // holds an ArrayList even if the original used another List type.
        this.orderItems = new ArrayList<OrderItem>();
        in.readList(this.orderItems, OrderItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.gateway);
        dest.writeString(this.gatewayId);
        // writeParcelable records the nested object's class so readParcelable can find its CREATOR
        // through the supplied class loader.
        dest.writeParcelable(this.total, flags);
        dest.writeParcelable(this.totalNet, flags);
        dest.writeString(this.status);
        dest.writeString(this.refundStatus);
        dest.writeString(this.origin);
        dest.writeString(this.description);
        dest.writeString(this.chargedAt);
        dest.writeString(this.initiatedAt);
        dest.writeString(this.createdAt);
        // writeList writes each OrderItem as a value, which works because OrderItem is Parcelable.
        dest.writeList(this.orderItems);
    }
}
