/*
 * Collects both entity types into one requery EntityModel named default, which is built once when
 * the class loads.
 */
package com.brivotra.library.stores.database.models;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

public class Models {

    private Models() { }

    public static final EntityModel DEFAULT = new EntityModelBuilder("default")
            .addType(CustomerDatabaseModel.$TYPE)
            .addType(AppointmentDatabaseModel.$TYPE)
            .build();

}
