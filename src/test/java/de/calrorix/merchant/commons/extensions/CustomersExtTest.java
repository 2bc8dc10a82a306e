/*
 * Parses customers from JSON:API documents through the library's response converter, so the
 * CustomersExt helpers see customers as the backend delivers them, and checks the display strings
 * and flags derived from them. Phones and emails are lists of which only the first entry counts.
 * Salutation maps gender to a string resource id, and a second form resolves that id with a
 * Context.
 */
package de.calrorix.merchant.commons.extensions;

import android.app.Application;

import com.brivotra.api.core.ResourceUtil;
import com.brivotra.api.domain.Customer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.calrorix.merchant.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What the customer screens show of a customer: name, first phone and email, salutation, and which actions it allows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomersExtTest {

    /** A customer as the app reads it from the backend. */
    private static Customer customer(String attributes) {
        // The caller writes single quotes, swapped for double quotes before parsing; the type and
        // id are fixed.
        String json = "{'data':{'type':'customers','id':'c1','attributes':{" + attributes + "}}}";
        return ResourceUtil.getResponseConverter().readDocument(json.replace('\'', '"').getBytes(), Customer.class).get();
    }

    /** The parts there are, trimmed, each word capitalised. */
    @Test
    public void fullNameJoinsTheTrimmedPartsThatAreThere() {
        assertEquals("Eva Maria Schulz", CustomersExt.getFullName(customer("'given_name':' eva ','middle_name':'maria','surname':'Schulz '")));
        assertEquals("Koch", CustomersExt.getFullName(customer("'given_name':'  ','surname':'Koch'")));
        // With no name parts at all the result is an empty string, not null.
        assertEquals("", CustomersExt.getFullName(customer("")));
    }

    @Test
    public void onlyTheFirstPhoneAndEmailCount() {
        Customer both = customer("'phones':[{'value':'+49 1'},{'value':'+49 2'}],'emails':[{'value':'a@b.de'},{'value':'c@d.de'}]");
        assertEquals("+49 1", CustomersExt.getFirstPhone(both));
        assertEquals("a@b.de", CustomersExt.getFirstEmail(both));
        assertEquals("+49 1, a@b.de", CustomersExt.getPhoneAndEmail(both));
        // Appointments are allowed with a phone or an email; here both are present.
        assertTrue(CustomersExt.getCanCreateAppointment(both));

        Customer blankPhone = customer("'phones':[{'value':' '},{'value':'+49 2'}],'emails':[{'value':'a@b.de'}]");
        // A blank first phone drops the phone from the combined text, and the second phone is not
        // used in its place.
        assertEquals("a@b.de", CustomersExt.getPhoneAndEmail(blankPhone));

        Customer emailOnly = customer("'emails':[{'value':'a@b.de'}]");
        assertEquals("", CustomersExt.getFirstPhone(emailOnly));
        assertFalse(CustomersExt.getHasValidPhone(emailOnly));
        assertTrue(CustomersExt.getHasValidEmail(emailOnly));
        assertTrue(CustomersExt.getCanCreateAppointment(emailOnly));

        Customer none = customer("'given_name':'Ann'");
        assertEquals("", CustomersExt.getFirstEmail(none));
        assertEquals("", CustomersExt.getPhoneAndEmail(none));
        // A missing address comes back as null, unlike the missing phone and email, which come
        // back empty.
        assertNull(CustomersExt.getFirstAddress(none));
        assertFalse(CustomersExt.getCanCreateAppointment(none));
    }

    @Test
    public void womenAreAddressedAsMsEveryoneElseAsMr() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(R.string.ms, CustomersExt.getSalutation(customer("'gender':'female'")));
        assertEquals(app.getString(R.string.ms), CustomersExt.salutation(customer("'gender':'female'"), app));
        assertEquals(R.string.mr, CustomersExt.getSalutation(customer("'gender':'male'")));
        // A customer with no gender is addressed like a male one.
        assertEquals(app.getString(R.string.mr), CustomersExt.salutation(customer(""), app));
    }
}
