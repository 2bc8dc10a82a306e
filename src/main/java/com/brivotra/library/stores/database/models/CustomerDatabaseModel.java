/*
 * Binds the customer entity to requery's metadata in the same way as the appointment model. The
 * attribute constants describe the JSON data column, updatedAt and the id key, and $TYPE combines
 * them with a factory and a proxy lookup. Getters and setters go through the per-instance
 * EntityProxy, which keeps each attribute's PropertyState in the $..._state fields. Unlike the
 * appointment model, updatedAt is not marked as indexed here.
 */
package com.brivotra.library.stores.database.models;

import com.brivotra.api.domain.Customer;
import com.brivotra.library.stores.database.converters.CustomerTypeConverter;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class CustomerDatabaseModel extends AbstractCustomerDatabaseModel implements Persistable {
    /**
     * The Customer POJO is stored in the data column, converted to JSON text by
     * CustomerTypeConverter.
     */
    public static final QueryAttribute<CustomerDatabaseModel, Customer> CUSTOMER;
    /**
     * A plain numeric long column; no index is requested for it.
     */
    public static final NumericAttribute<CustomerDatabaseModel, Long> UPDATED_AT;
    public static final StringAttribute<CustomerDatabaseModel, String> ID;
    /**
     * Type metadata registered in Models.DEFAULT. It is assigned last in the static block because
     * it references the attributes.
     */
    public static final Type<CustomerDatabaseModel> $TYPE;
    /**
     * Created per instance in the constructor and handed to requery by the proxy provider. It is
     * transient.
     */
    private final transient EntityProxy<CustomerDatabaseModel> $proxy;
    private PropertyState $customer_state;
    private PropertyState $updatedAt_state;
    private PropertyState $id_state;

    /**
     * Needs $TYPE, which static initialization has built before any constructor runs.
     */
    public CustomerDatabaseModel() {
        this.$proxy = new EntityProxy<>(this, $TYPE);
    }

    public Customer getCustomer() {
        return this.$proxy.get(CUSTOMER);
    }

    public void setCustomer(Customer customer) {
        this.$proxy.set(CUSTOMER, customer);
    }

    /**
     * Unboxes the Long read through the proxy; setUpdatedAt boxes with Long.valueOf.
     */
    public long getUpdatedAt() {
        return this.$proxy.get(UPDATED_AT).longValue();
    }

    public void setUpdatedAt(long updatedAt) {
        this.$proxy.set(UPDATED_AT, Long.valueOf(updatedAt));
    }

    public String getId() {
        return this.$proxy.get(ID);
    }

    public void setId(String id) {
        this.$proxy.set(ID, id);
    }

    /**
     * Equality and hashCode both defer to the proxy, which keeps them consistent with each other.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof CustomerDatabaseModel && ((CustomerDatabaseModel) other).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return this.$proxy.hashCode();
    }

    @Override
    public String toString() {
        return this.$proxy.toString();
    }

    static {
        // A nullable data column with the JSON converter attached.
        CUSTOMER = new AttributeBuilder<CustomerDatabaseModel, Customer>("data", Customer.class).setProperty(new Property<CustomerDatabaseModel, Customer>() {
            @Override
            public Customer get(CustomerDatabaseModel model) {
                return model.customer;
            }

            @Override
            public void set(CustomerDatabaseModel model, Customer customer) {
                model.customer = customer;
            }
        }).setPropertyName("customer").setPropertyState(new Property<CustomerDatabaseModel, PropertyState>() {
            @Override
            public PropertyState get(CustomerDatabaseModel model) {
                return model.$customer_state;
            }

            @Override
            public void set(CustomerDatabaseModel model, PropertyState state) {
                model.$customer_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setConverter(new CustomerTypeConverter()).build();
        UPDATED_AT = new AttributeBuilder<CustomerDatabaseModel, Long>("updatedAt", long.class).setProperty(new LongProperty<CustomerDatabaseModel>() {
            @Override
            public Long get(CustomerDatabaseModel model) {
                return model.updatedAt;
            }

            @Override
            public void set(CustomerDatabaseModel model, Long value) {
                // Null writes are dropped because the primitive field cannot hold null, so the old
                // value is kept.
                if (value != null) {
                    model.updatedAt = value;
                }
            }

            // The primitive accessors let the proxy read and write the long without boxing.
            @Override
            public long getLong(CustomerDatabaseModel model) {
                return model.updatedAt;
            }

            @Override
            public void setLong(CustomerDatabaseModel model, long value) {
                model.updatedAt = value;
            }
        }).setPropertyName("updatedAt").setPropertyState(new Property<CustomerDatabaseModel, PropertyState>() {
            @Override
            public PropertyState get(CustomerDatabaseModel model) {
                return model.$updatedAt_state;
            }

            @Override
            public void set(CustomerDatabaseModel model, PropertyState state) {
                model.$updatedAt_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildNumeric();
        // The key attribute. It is not generated, so its value comes from setId.
        ID = new AttributeBuilder<CustomerDatabaseModel, String>("id", String.class).setProperty(new Property<CustomerDatabaseModel, String>() {
            @Override
            public String get(CustomerDatabaseModel model) {
                return model.id;
            }

            @Override
            public void set(CustomerDatabaseModel model, String id) {
                model.id = id;
            }
        }).setPropertyName("id").setPropertyState(new Property<CustomerDatabaseModel, PropertyState>() {
            @Override
            public PropertyState get(CustomerDatabaseModel model) {
                return model.$id_state;
            }

            @Override
            public void set(CustomerDatabaseModel model, PropertyState state) {
                model.$id_state = state;
            }
        }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Builds the customer type with its base class, caching, factory and proxy provider, then
        // adds all three attributes.
        $TYPE = new TypeBuilder<CustomerDatabaseModel>(CustomerDatabaseModel.class, "CustomerDatabaseModel").setBaseType(AbstractCustomerDatabaseModel.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<CustomerDatabaseModel>() {
            @Override
            public CustomerDatabaseModel get() {
                return new CustomerDatabaseModel();
            }
        }).setProxyProvider(new Function<CustomerDatabaseModel, EntityProxy<CustomerDatabaseModel>>() {
            @Override
            public EntityProxy<CustomerDatabaseModel> apply(CustomerDatabaseModel model) {
                return model.$proxy;
            }
        }).addAttribute(CUSTOMER).addAttribute(UPDATED_AT).addAttribute(ID).build();
    }
}
