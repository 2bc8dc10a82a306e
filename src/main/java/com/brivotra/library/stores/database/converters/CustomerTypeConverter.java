/*
 * Specializes the JSON model converter for Customer values, serialized with the shared JsonUtil
 * mapper.
 */
package com.brivotra.library.stores.database.converters;

import com.brivotra.api.core.JsonUtil;
import com.brivotra.api.domain.Customer;

public class CustomerTypeConverter extends ModelTypeConverter<Customer> {

    public CustomerTypeConverter() {
        super(JsonUtil.getMapper(), Customer.class);
    }

}
