/*
 * Built by getContacts, one per row in contact_id order. contactId is the row's key, read back as
 * text.
 */
package app.gallery.models;

import java.io.Serializable;

/**
 * A row of the "Contact" table. Serializable, since it travels to Add_Contact_Activity as an extra.
 */
public class ContactItem implements Serializable {
    public String contactId;
    public String name;
    public String number;

    public ContactItem(String contactId, String name, String number) {
        this.contactId = contactId;
        this.name = name;
        this.number = number;
    }
}
