/*
 * Binds the appointment entity to requery's metadata. Each attribute constant describes one column
 * and how to read, write and track the matching inherited field, and $TYPE gathers them with a
 * factory and a proxy lookup. Every public getter and setter goes through the instance's
 * EntityProxy instead of touching fields directly, while the proxy keeps each field's
 * PropertyState in the $..._state fields. The static block must build the attributes before $TYPE,
 * which references them, and the constructor needs $TYPE to create the proxy.
 */
package com.brivotra.library.stores.database.models;

import com.brivotra.api.domain.Appointment;
import com.brivotra.library.stores.database.converters.AppointmentTypeConverter;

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

public class AppointmentDatabaseModel extends AbstractAppointmentDatabaseModel implements Persistable {
    /**
     * Column descriptor for the appointment POJO, usable in queries; it is stored in the column
     * named data as JSON text via AppointmentTypeConverter.
     */
    public static final QueryAttribute<AppointmentDatabaseModel, Appointment> APPOINTMENT;
    /**
     * These three descriptors cover the indexed long columns. NumericAttribute supports numeric
     * comparisons in queries, for example selecting appointments whose startsAt falls within a
     * window.
     */
    public static final NumericAttribute<AppointmentDatabaseModel, Long> UPDATED_AT;
    public static final NumericAttribute<AppointmentDatabaseModel, Long> STARTS_AT;
    public static final NumericAttribute<AppointmentDatabaseModel, Long> ENDS_AT;
    /**
     * Key column descriptor for the appointment's string id.
     */
    public static final StringAttribute<AppointmentDatabaseModel, String> ID;
    /**
     * Type metadata registered in Models.DEFAULT. It is assigned last in the static block.
     */
    public static final Type<AppointmentDatabaseModel> $TYPE;
    /**
     * Created per instance in the constructor and returned to requery by the proxy provider in
     * $TYPE. It is transient, so Java serialization skips it.
     */
    private final transient EntityProxy<AppointmentDatabaseModel> $proxy;
    /**
     * Holds requery's tracking state for each attribute. These fields are read and written only
     * through the state accessors passed to setPropertyState.
     */
    private PropertyState $appointment_state;
    private PropertyState $updatedAt_state;
    private PropertyState $startsAt_state;
    private PropertyState $endsAt_state;
    private PropertyState $id_state;

    /**
     * Relies on $TYPE already being built, which holds because static initialization finishes
     * before any constructor runs.
     */
    public AppointmentDatabaseModel() {
        this.$proxy = new EntityProxy<>(this, $TYPE);
    }

    /**
     * Reads through the proxy with APPOINTMENT, whose property accessor returns the inherited
     * appointment field.
     */
    public Appointment getAppointment() {
        return this.$proxy.get(APPOINTMENT);
    }

    /**
     * Writes go through the proxy so that it sees the change, rather than assigning the field
     * directly.
     */
    public void setAppointment(Appointment appointment) {
        this.$proxy.set(APPOINTMENT, appointment);
    }

    /**
     * The proxy returns a boxed Long, which longValue unboxes; the matching setters box with
     * Long.valueOf.
     */
    public long getUpdatedAt() {
        return this.$proxy.get(UPDATED_AT).longValue();
    }

    public void setUpdatedAt(long updatedAt) {
        this.$proxy.set(UPDATED_AT, Long.valueOf(updatedAt));
    }

    public long getStartsAt() {
        return this.$proxy.get(STARTS_AT).longValue();
    }

    public void setStartsAt(long startsAt) {
        this.$proxy.set(STARTS_AT, Long.valueOf(startsAt));
    }

    public long getEndsAt() {
        return this.$proxy.get(ENDS_AT).longValue();
    }

    public void setEndsAt(long endsAt) {
        this.$proxy.set(ENDS_AT, Long.valueOf(endsAt));
    }

    public String getId() {
        return this.$proxy.get(ID);
    }

    public void setId(String id) {
        this.$proxy.set(ID, id);
    }

    /**
     * Two models are equal only when their proxies are equal, so equality and hashing follow the
     * proxy rather than object identity.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof AppointmentDatabaseModel && ((AppointmentDatabaseModel) other).$proxy.equals(this.$proxy);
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
        // Maps the appointment field to the data column as a nullable attribute. The JSON
        // converter is attached, so the column holds text.
        APPOINTMENT = new AttributeBuilder<AppointmentDatabaseModel, Appointment>("data", Appointment.class).setProperty(new Property<AppointmentDatabaseModel, Appointment>() {
            @Override
            public Appointment get(AppointmentDatabaseModel model) {
                return model.appointment;
            }

            @Override
            public void set(AppointmentDatabaseModel model, Appointment appointment) {
                model.appointment = appointment;
            }
        }).setPropertyName("appointment").setPropertyState(new Property<AppointmentDatabaseModel, PropertyState>() {
            // State accessors let the proxy store this attribute's PropertyState in the model's
            // own field.
            @Override
            public PropertyState get(AppointmentDatabaseModel model) {
                return model.$appointment_state;
            }

            @Override
            public void set(AppointmentDatabaseModel model, PropertyState state) {
                model.$appointment_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setConverter(new AppointmentTypeConverter()).build();
        // Declares updatedAt as an indexed numeric long column. LongProperty supplies both boxed
        // and primitive accessors.
        UPDATED_AT = new AttributeBuilder<AppointmentDatabaseModel, Long>("updatedAt", long.class).setProperty(new LongProperty<AppointmentDatabaseModel>() {
            @Override
            public Long get(AppointmentDatabaseModel model) {
                return model.updatedAt;
            }

            @Override
            public void set(AppointmentDatabaseModel model, Long value) {
                // A null cannot go into the primitive field, so a null value is ignored and the
                // previous value is kept, for example 0 on a new model.
                if (value != null) {
                    model.updatedAt = value;
                }
            }

            // The primitive accessors let the proxy read and write the long without boxing.
            @Override
            public long getLong(AppointmentDatabaseModel model) {
                return model.updatedAt;
            }

            @Override
            public void setLong(AppointmentDatabaseModel model, long value) {
                model.updatedAt = value;
            }
        }).setPropertyName("updatedAt").setPropertyState(new Property<AppointmentDatabaseModel, PropertyState>() {
            @Override
            public PropertyState get(AppointmentDatabaseModel model) {
                return model.$updatedAt_state;
            }

            @Override
            public void set(AppointmentDatabaseModel model, PropertyState state) {
                model.$updatedAt_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true).setIndexNames("").buildNumeric();
        // Follows the same pattern as UPDATED_AT: an indexed long column startsAt, with null
        // writes ignored.
        STARTS_AT = new AttributeBuilder<AppointmentDatabaseModel, Long>("startsAt", long.class).setProperty(new LongProperty<AppointmentDatabaseModel>() {
            @Override
            public Long get(AppointmentDatabaseModel model) {
                return model.startsAt;
            }

            @Override
            public void set(AppointmentDatabaseModel model, Long value) {
                if (value != null) {
                    model.startsAt = value;
                }
            }

            @Override
            public long getLong(AppointmentDatabaseModel model) {
                return model.startsAt;
            }

            @Override
            public void setLong(AppointmentDatabaseModel model, long value) {
                model.startsAt = value;
            }
        }).setPropertyName("startsAt").setPropertyState(new Property<AppointmentDatabaseModel, PropertyState>() {
            @Override
            public PropertyState get(AppointmentDatabaseModel model) {
                return model.$startsAt_state;
            }

            @Override
            public void set(AppointmentDatabaseModel model, PropertyState state) {
                model.$startsAt_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true).setIndexNames("").buildNumeric();
        // Follows the same pattern for endsAt, which is also indexed.
        ENDS_AT = new AttributeBuilder<AppointmentDatabaseModel, Long>("endsAt", long.class).setProperty(new LongProperty<AppointmentDatabaseModel>() {
            @Override
            public Long get(AppointmentDatabaseModel model) {
                return model.endsAt;
            }

            @Override
            public void set(AppointmentDatabaseModel model, Long value) {
                if (value != null) {
                    model.endsAt = value;
                }
            }

            @Override
            public long getLong(AppointmentDatabaseModel model) {
                return model.endsAt;
            }

            @Override
            public void setLong(AppointmentDatabaseModel model, long value) {
                model.endsAt = value;
            }
        }).setPropertyName("endsAt").setPropertyState(new Property<AppointmentDatabaseModel, PropertyState>() {
            @Override
            public PropertyState get(AppointmentDatabaseModel model) {
                return model.$endsAt_state;
            }

            @Override
            public void set(AppointmentDatabaseModel model, PropertyState state) {
                model.$endsAt_state = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true).setIndexNames("").buildNumeric();
        // Marks id as the entity key. It is not generated, so its value comes from setId.
        ID = new AttributeBuilder<AppointmentDatabaseModel, String>("id", String.class).setProperty(new Property<AppointmentDatabaseModel, String>() {
            @Override
            public String get(AppointmentDatabaseModel model) {
                return model.id;
            }

            @Override
            public void set(AppointmentDatabaseModel model, String id) {
                model.id = id;
            }
        }).setPropertyName("id").setPropertyState(new Property<AppointmentDatabaseModel, PropertyState>() {
            @Override
            public PropertyState get(AppointmentDatabaseModel model) {
                return model.$id_state;
            }

            @Override
            public void set(AppointmentDatabaseModel model, PropertyState state) {
                model.$id_state = state;
            }
        }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Assembles the entity type under the name AppointmentDatabaseModel, with
        // AbstractAppointmentDatabaseModel as its base type and caching enabled. All five
        // attributes are added here.
        $TYPE = new TypeBuilder<AppointmentDatabaseModel>(AppointmentDatabaseModel.class, "AppointmentDatabaseModel").setBaseType(AbstractAppointmentDatabaseModel.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<AppointmentDatabaseModel>() {
            // Factory that creates empty instances for requery to fill.
            @Override
            public AppointmentDatabaseModel get() {
                return new AppointmentDatabaseModel();
            }
        }).setProxyProvider(new Function<AppointmentDatabaseModel, EntityProxy<AppointmentDatabaseModel>>() {
            // Lets requery obtain an instance's private $proxy field.
            @Override
            public EntityProxy<AppointmentDatabaseModel> apply(AppointmentDatabaseModel model) {
                return model.$proxy;
            }
        }).addAttribute(APPOINTMENT).addAttribute(ENDS_AT).addAttribute(UPDATED_AT).addAttribute(ID).addAttribute(STARTS_AT).build();
    }
}
