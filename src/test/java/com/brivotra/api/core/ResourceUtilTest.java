/*
 * Tests the JSON:API converter from ResourceUtil in both directions. Sample documents are read
 * into domain classes, and domain objects are written back and checked as JSON trees through
 * JsonUtil's mapper. Reading covers collections with included resources, pagination links, an enum
 * and a relationship whose class depends on its declared type. Writing covers a new appointment
 * and a message tied to its conversation. The samples use single quotes, which json() turns into
 * valid JSON.
 */
package com.brivotra.api.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivotra.api.domain.Conversation;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.MerchantAccount;
import com.brivotra.api.domain.Message;
import com.brivotra.api.domain.Service;
import com.brivotra.api.domain.request.AppointmentCreate;
import com.fasterxml.jackson.databind.JsonNode;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.ResourceConverter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResourceUtilTest {

    /**
     * JUnit makes a new test instance for each test method, so each test reads through a converter
     * obtained for that instance.
     */
    private final ResourceConverter converter = ResourceUtil.getResponseConverter();

    private static byte[] json(String s) {
        // Every single quote becomes a double quote, so sample values must not contain an
        // apostrophe.
        return s.replace('\'', '"').getBytes();
    }

    /** Relationships resolve from "included", attributes map from snake_case, unknown ones are skipped. */
    @Test
    public void readsCollectionsWithIncludes() {
        // The service holds only type-and-id references to its resource and category, and their
        // attributes come from the entries with the matching type and id under included. The
        // unknown attribute new_thing does not stop the read.
        JSONAPIDocument<List<Service>> services = converter.readDocumentCollection(json("{'data':[{'type':'services','id':'s1',"
                + "'attributes':{'name':'Cut','cost':{'amount':2500,'currency':'EUR'},'new_thing':1},'relationships':{"
                + "'resources':{'data':[{'type':'resources','id':'r1'}]},'service_category':{'data':{'type':'service_categories','id':'c1'}}}}],"
                + "'included':[{'type':'resources','id':'r1','attributes':{'name':'Anna','max_participants':2}},"
                + "{'type':'service_categories','id':'c1','attributes':{'name':'Hair'}}],'links':{'next':'/v2/services?page[number]=2'}}"), Service.class);
        Service service = services.get().get(0);
        assertEquals("s1", service.getId());
        assertEquals(2500, service.getCost().getAmount());
        assertEquals("Anna", service.getResources().get(0).getName());
        // max_participants in the sample reaches maxParticipants, which shows snake_case keys
        // mapping to camelCase fields.
        assertEquals(2, service.getResources().get(0).getMaxParticipants());
        assertEquals("Hair", service.getServiceCategory().getName());
        // getLinks exposes the document's top-level links, not the resource's own.
        assertEquals("/v2/services?page[number]=2", services.getLinks().getNext().getHref());

        // The merchant relationship has no included entry, yet getMerchant still returns an object
        // carrying the referenced id.
        Customer customer = converter.readDocumentCollection(json("{'data':[{'type':'customers','id':'c1','attributes':{"
                + "'given_name':'Ann','gender':'female','vip':true,'updated_at':'2020-01-01T00:00:00Z','emails':[{'value':'a@b.de'}]},"
                + "'relationships':{'merchant':{'data':{'type':'merchants','id':'m1'}}}}]}"), Customer.class).get().get(0);
        assertEquals("Ann", customer.getGivenName());
        // The lowercase text female maps to the enum constant FEMALE.
        assertEquals(Customer.Gender.FEMALE, customer.getGender());
        assertTrue(customer.isVip());
        assertEquals("a@b.de", customer.getEmails().get(0).getValue());
        assertEquals("m1", customer.getMerchant().getId());
    }

    /** A message's sender is a Group: it becomes the class registered for the type the document names; it is never sent back. */
    @Test
    public void readsPolymorphicSenderAndNeverWritesIt() throws Exception {
        // The sender's type merchant_accounts selects MerchantAccount, which is why the cast below
        // succeeds.
        Message message = converter.readDocument(json("{'data':{'type':'messages','id':'g1','attributes':{'content':'hi'},"
                + "'relationships':{'sender':{'data':{'type':'merchant_accounts','id':'a1'}}}},"
                + "'included':[{'type':'merchant_accounts','id':'a1','attributes':{'display_name':'Bo'}}]}"), Message.class).get();
        assertEquals("hi", message.getContent());
        assertEquals("Bo", ((MerchantAccount) message.getSender()).getDisplayName());
        // The data node written back has no relationships key at all, even though the message read
        // above has a sender.
        assertFalse(JsonUtil.getMapper().readTree(converter.writeDocument(new JSONAPIDocument<>(message))).at("/data").has("relationships"));
    }

    /** Requests go out as JSON:API: type, snake_case attributes, related ids as relationships, no id of a new resource. */
    @Test
    public void writesRequests() throws Exception {
        // The customer and merchant ids passed in here must come out as relationships, not as
        // attributes.
        JsonNode created = JsonUtil.getMapper().readTree(converter.writeDocument(new JSONAPIDocument<>(new AppointmentCreate("app", "Cut",
                "cu1", "me1", null, "#ff0000", "2020-01-06T10:00:00Z", 2, new ArrayList<>(), new ArrayList<>(), null)))).get("data");
        assertEquals("appointments", created.get("type").asText());
        // A resource that has not been created yet carries no id.
        assertFalse(created.has("id"));
        JsonNode attributes = created.get("attributes");
        assertEquals("2020-01-06T10:00:00Z", attributes.get("starts_at").asText());
        assertEquals(2, attributes.get("participant_count").asInt());
        assertFalse(attributes.has("id") || attributes.has("customer") || attributes.has("merchant"));
        assertEquals("cu1", created.at("/relationships/customer/data/id").asText());
        // The merchant relationship is typed merchants, the resource type name rather than the
        // field name.
        assertEquals("merchants", created.at("/relationships/merchant/data/type").asText());
        assertEquals("me1", created.at("/relationships/merchant/data/id").asText());

        // Only content and conversation are set, so the output shows how a related object that
        // holds just an id is written.
        Message message = new Message();
        message.setContent("hello");
        Conversation conversation = new Conversation();
        conversation.setId("cv1");
        message.setConversation(conversation);
        JsonNode sent = JsonUtil.getMapper().readTree(converter.writeDocument(new JSONAPIDocument<>(message))).get("data");
        assertEquals("messages", sent.get("type").asText());
        assertEquals("hello", sent.at("/attributes/content").asText());
        assertEquals("cv1", sent.at("/relationships/conversation/data/id").asText());
    }
}
