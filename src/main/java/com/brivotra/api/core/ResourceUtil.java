/*
 * Registers the JSON:API resource classes the API reads and writes, and supplies ResourceConverter
 * instances built on the API's shared Jackson mapper. A static block fixes two class sets when the
 * class loads: a larger current set that also holds the appointment request types, and a smaller
 * v1 set that uses the V1 customer and appointment classes. The two shared converters are created
 * lazily on first request and then reused, while getCustomConverter builds a new converter for any
 * class list on each call.
 */
package com.brivotra.api.core;

import com.github.jasminb.jsonapi.ResourceConverter;
import com.github.jasminb.jsonapi.SerializationFeature;
import com.brivotra.api.domain.Appointment;
import com.brivotra.api.domain.Attachment;
import com.brivotra.api.domain.BookableRanges;
import com.brivotra.api.domain.ClosingTime;
import com.brivotra.api.domain.ClosingTimeTemplate;
import com.brivotra.api.domain.Conversation;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.CustomerAttributeDefinition;
import com.brivotra.api.domain.CustomerNote;
import com.brivotra.api.domain.CustomerTag;
import com.brivotra.api.domain.Merchant;
import com.brivotra.api.domain.MerchantAccount;
import com.brivotra.api.domain.Message;
import com.brivotra.api.domain.Order;
import com.brivotra.api.domain.Organization;
import com.brivotra.api.domain.Participant;
import com.brivotra.api.domain.Resource;
import com.brivotra.api.domain.ResourceBookableRanges;
import com.brivotra.api.domain.Service;
import com.brivotra.api.domain.ServiceCategory;
import com.brivotra.api.domain.components.ConversationRequest;
import com.brivotra.api.domain.request.AppointmentAccept;
import com.brivotra.api.domain.request.AppointmentCancel;
import com.brivotra.api.domain.request.AppointmentCreate;
import com.brivotra.api.domain.request.AppointmentMove;
import com.brivotra.api.domain.request.AppointmentUpdate;
import com.brivotra.api.domain.request.AppointmentUpdateAttachment;
import com.brivotra.api.domain.v1.AppointmentV1;
import com.brivotra.api.domain.v1.CustomerV1;

import java.util.ArrayList;
import java.util.List;

public class ResourceUtil {

    /**
     * Both converters start null and are set by their getters on first use.
     */
    private static ResourceConverter converterV2;
    private static ResourceConverter converterV1;

    /**
     * Filled once in the static block and never reassigned afterwards.
     */
    private static Class[] classesV2;
    private static Class[] classesV1;

    static {
        // The v2 converter is built from exactly these classes, so a new resource type belongs in
        // this list.
        List<Class> classes = new ArrayList<>();
        classes.add(Customer.class);
        classes.add(CustomerAttributeDefinition.class);
        classes.add(Merchant.class);
        classes.add(Service.class);
        classes.add(ServiceCategory.class);
        classes.add(Resource.class);
        classes.add(Appointment.class);
        classes.add(MerchantAccount.class);
        classes.add(CustomerTag.class);
        classes.add(Participant.class);
        classes.add(Conversation.class);
        classes.add(Message.class);
        classes.add(ConversationRequest.class);
        classes.add(Organization.class);
        classes.add(ServiceCategory.class);
        classes.add(CustomerNote.class);
        classes.add(Attachment.class);
        classes.add(Order.class);
        classes.add(AppointmentCreate.class);
        classes.add(AppointmentUpdate.class);
        classes.add(AppointmentAccept.class);
        classes.add(AppointmentCancel.class);
        classes.add(AppointmentMove.class);
        classes.add(AppointmentUpdateAttachment.class);
        classes.add(BookableRanges.class);
        classes.add(ResourceBookableRanges.class);
        classes.add(ClosingTime.class);
        classes.add(ClosingTimeTemplate.class);

        classesV2 = classes.toArray(new Class[classes.size()]);

        // Participant, Conversation, Message and some other shared classes appear in both sets,
        // while customers and appointments use their V1 forms here.
        classes = new ArrayList<>();
        classes.add(CustomerV1.class);
        classes.add(AppointmentV1.class);
        classes.add(Participant.class);
        classes.add(Conversation.class);
        classes.add(Message.class);
        classes.add(ConversationRequest.class);
        classes.add(Merchant.class);
        classes.add(Service.class);
        classes.add(MerchantAccount.class);

        classesV1 = classes.toArray(new Class[classes.size()]);
    }

    public static Class[] getClasses() {
        // Returns the v2 array itself, not a copy.
        return classesV2;
    }

    public static ResourceConverter getResponseConverter() {

        // Created only once. The two serialization options add meta and relationship attributes
        // when resources are written with this converter, and the v1 converter enables neither.
        if(converterV2 == null) {
            converterV2 = new ResourceConverter(JsonUtil.getMapper(), classesV2);
            converterV2.enableSerializationOption(SerializationFeature.INCLUDE_META);
            converterV2.enableSerializationOption(SerializationFeature.INCLUDE_RELATIONSHIP_ATTRIBUTES);
        }

        return converterV2;
    }

    public static ResourceConverter getResponseConverterV1() {
        if(converterV1 == null) {
            converterV1 = new ResourceConverter(JsonUtil.getMapper(), classesV1);
        }

        return converterV1;
    }

    public static ResourceConverter getCustomConverter(Class... customClasses) {
        // Not cached: each call builds a separate converter over the shared mapper.
        return new ResourceConverter(JsonUtil.getMapper(), customClasses);
    }

}
