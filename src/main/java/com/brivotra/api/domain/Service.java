package com.brivotra.api.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.querybuilders.ApiAttribute;

import java.util.List;

/**
 * JSON:API resource of type "services": a bookable service made of steps, with its price, the
 * resources that offer it and its category.
 */
@Type(Service.TYPE)
public class Service extends ApiModel implements Parcelable {

    public static final String TYPE = "services";

    @JsonProperty
    @ApiAttribute
    private String name;

    @JsonProperty
    @ApiAttribute
    private OrderTotal cost;

    /**
     * No initial list, so steps is null when a document leaves them out.
     */
    @JsonProperty
    @ApiAttribute
    private List<ServiceStep> steps;

    /**
     * The relationships are plain JSON properties as well, so services kept in preferences keep
     * their resources and category.
     */
    @JsonProperty
    @Relationship("resources")
    @ApiAttribute
    private List<Resource> resources;

    @JsonProperty
    @Relationship("service_category")
    @ApiAttribute("service_category")
    private ServiceCategory serviceCategory;

    public Service() {
    }

    public String getName() {
        return name;
    }

    public OrderTotal getCost() {
        return cost;
    }

    public List<ServiceStep> getSteps() {
        return steps;
    }

    public void setSteps(List<ServiceStep> steps) {
        this.steps = steps;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public void setResources(List<Resource> resources) {
        this.resources = resources;
    }

    public ServiceCategory getServiceCategory() {
        return serviceCategory;
    }

    /**
     * Services are equal when their ids are, as the same service is read more than once (from the
     * API and from preferences); services without an id are equal only to themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Two services without an id are never equal, even when every other field matches.
        if (!(o instanceof Service) || getId() == null) return false;
        return getId().equals(((Service) o).getId());
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids hash alike, and a service without an id hashes by
        // identity. Setting the id after adding a service to a HashSet changes its hash, so the
        // set no longer finds it.
        return getId() == null ? System.identityHashCode(this) : getId().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the attributes are parcelled; the id and the relationships are not written, so a
     * service rebuilt from a parcel has no resources or category.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeParcelable(this.cost, flags);
        dest.writeTypedList(this.steps);
    }

    /**
     * The id is not read, so a service rebuilt from a parcel is equal only to itself.
     */
    protected Service(Parcel in) {
        this.name = in.readString();
        this.cost = in.readParcelable(OrderTotal.class.getClassLoader());
        // Steps written as null come back as null, not as an empty list.
        this.steps = in.createTypedArrayList(ServiceStep.CREATOR);
    }

    public static final Parcelable.Creator<Service> CREATOR = new Parcelable.Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel source) {
            return new Service(source);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };
}
