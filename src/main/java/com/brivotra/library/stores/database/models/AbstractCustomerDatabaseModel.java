package com.brivotra.library.stores.database.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.domain.Customer;
import com.brivotra.library.stores.database.converters.CustomerTypeConverter;

import io.requery.Column;
import io.requery.Convert;
import io.requery.Entity;
import io.requery.Key;
import io.requery.Persistable;

/**
 * This is an abstract class that we use to build the fields for a customer
 * that we store in the SQLite database.
 */
@Entity
public class AbstractCustomerDatabaseModel implements Persistable {

    /**
     * The unique ID string of the customer.
     */
    @Key
    @JsonProperty
    String id;

    /**
     * The POJO for the customer data.
     */
    @JsonProperty
    @Convert(CustomerTypeConverter.class)
    @Column(name = "data")
    Customer customer;

    /**
     * Unlike the appointment model, this column has no index, so queries that filter or sort on it
     * scan the table.
     */
    @Column
    long updatedAt;

}
