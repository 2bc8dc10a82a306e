/*
 * Builds customers in two stages. loadCustomersFromPhonebook lists contact ids from the Contacts
 * table. For each id, readContact runs two Data-table queries: one for the structured name, and
 * one for emails, phones, birthday and postal address. A matching row replaces the previous list
 * or field for its kind rather than adding to it, so each kind ends with at most one value. Each
 * cursor is closed once it has been read.
 */
package de.calrorix.merchant.helpers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.brivotra.api.domain.Address;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.Email;
import com.brivotra.api.domain.Phone;

import java.util.ArrayList;
import java.util.List;

/**
 * The ContactLoader class parses the merchants local phonebook and creates {@link Customer}
 * instances for each contact.
 */
public class ContactLoader {

    /**
     * Lists _ID, MIMETYPE and DATA1 through DATA15 using the Phone interface's constants. These
     * name the same columns as the generic Data table, so the projection serves rows of every mime
     * type, not only phone rows.
     */
    private static final String[] PROJECTION = new String[] { ContactsContract.CommonDataKinds.Phone._ID,
                                                             ContactsContract.CommonDataKinds.Phone.MIMETYPE,
                                                             ContactsContract.CommonDataKinds.Phone.DATA1,
                                                             ContactsContract.CommonDataKinds.Phone.DATA2,
                                                             ContactsContract.CommonDataKinds.Phone.DATA3,
                                                             ContactsContract.CommonDataKinds.Phone.DATA4,
                                                             ContactsContract.CommonDataKinds.Phone.DATA5,
                                                             ContactsContract.CommonDataKinds.Phone.DATA6,
                                                             ContactsContract.CommonDataKinds.Phone.DATA7,
                                                             ContactsContract.CommonDataKinds.Phone.DATA8,
                                                             ContactsContract.CommonDataKinds.Phone.DATA9,
                                                             ContactsContract.CommonDataKinds.Phone.DATA10,
                                                             ContactsContract.CommonDataKinds.Phone.DATA11,
                                                             ContactsContract.CommonDataKinds.Phone.DATA12,
                                                             ContactsContract.CommonDataKinds.Phone.DATA13,
                                                             ContactsContract.CommonDataKinds.Phone.DATA14,
                                                             ContactsContract.CommonDataKinds.Phone.DATA15 };

    /**
     * Returns a new list, which is empty when ctx is null or when the contacts query yields no
     * cursor or no rows; customers are added in the cursor's row order.
     */
    public static List<Customer> loadCustomersFromPhonebook(final Context ctx) {
        final List<Customer> customerList = new ArrayList<Customer>();

        if (ctx != null) {
            final ContentResolver contentResolver = ctx.getContentResolver();
            // Only _ID is projected, so column 0 of each row is the contact id handed to
            // readContact.
            final Cursor mCursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                    new String[]{ContactsContract.Contacts._ID},
                    null, null, null);
            if (mCursor != null) {
                mCursor.getCount();
                if (mCursor.moveToFirst()) {
                    do {
                        final Customer customer = readContact(ctx, mCursor.getString(0));
                        if (customer != null) {
                            customerList.add(customer);
                        }
                    } while (mCursor.moveToNext());
                }
                mCursor.close();
            }
        }

        return customerList;
    }


    /**
     * Returns a Customer on every normal return; a contact with no matching data rows comes back
     * as a plain new Customer.
     */
    private static Customer readContact(final Context ctx, final String contactID) {

        Customer customer = new Customer();

        final ContentResolver contentResolver = ctx.getContentResolver();

        // Matches only structured-name rows of this contact, super-primary rows first; the two
        // selection arguments fill the placeholders in order, mime type then contact id.
        Cursor cursor = contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                new String[] { ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                               ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME },
                ContactsContract.Data.MIMETYPE + "=?" + " AND "
                        + ContactsContract.CommonDataKinds.StructuredName.CONTACT_ID + "=?",
                new String[] { ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, contactID },
                ContactsContract.Data.IS_SUPER_PRIMARY + " DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Each row overwrites both names, so with several name rows the fields keep the
                // last row's values, which the descending order places after any super-primary
                // row.
                do {
                    customer.setGivenName(cursor.getString(0));
                    customer.setSurname(cursor.getString(1));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }

        cursor = contentResolver.query(
                        ContactsContract.Data.CONTENT_URI,
                        PROJECTION,
                        ContactsContract.Data.CONTACT_ID + "=?",
                        new String[] { contactID },
                        ContactsContract.Data.IS_SUPER_PRIMARY);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String columnMimeType = cursor.getString(1);

                    // For email rows DATA1 (index 2) is the address; a new one-element list
                    // replaces any earlier emails, so a contact with three emails ends with one.
                    if (columnMimeType.equals(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)) {

                        ArrayList<Email> emails = new ArrayList<>();
                        Email email = new Email();
                        email.setName("email");
                        email.setValue(cursor.getString(2));
                        emails.add(email);
                        customer.setEmails(emails);
                    }
                    else if (columnMimeType.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {

                        // Phones follow the same rule as emails: DATA1 is the number exactly as
                        // stored, and only the last phone row remains.
                        List<Phone> phones = new ArrayList<>();
                        Phone phone = new Phone();
                        phone.setValue(cursor.getString(2));
                        phone.setName("phone");
                        phones.add(phone);
                        customer.setPhones(phones);
                    }
                    else if (columnMimeType.equals(ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)) {

                        // For event rows DATA2 (index 3) holds the event type and DATA1 the date
                        // text; only birthdays are copied, as the raw string without parsing.
                        int eventType = cursor.getInt(3);

                        if (eventType == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY) {
                            customer.setBirthdate(cursor.getString(2));
                        }
                    }
                    else if (columnMimeType.equals(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)) {

                        ArrayList<Address> addresses = new ArrayList<>();

                        // Columns: data4 = street, data7 = city, data9 = postal code
                        Address address = new Address();
                        // A column's index is its DATA number plus one, because _ID and MIMETYPE
                        // take 0 and 1: DATA4 is at 5, DATA7 at 8, DATA9 at 10.
                        address.setLine1(cursor.getString(5));
                        address.setCity(cursor.getString(8));
                        address.setPostalCode(cursor.getString(10));

                        addresses.add(address);
                        customer.setAddresses(addresses);
                    }
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }

        return customer;
    }
}
