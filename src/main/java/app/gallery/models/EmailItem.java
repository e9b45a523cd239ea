/*
 * Filled by getEmails. id picks the row that updateEmailItem overwrites.
 */
package app.gallery.models;

import java.io.Serializable;

/** A stored e-mail login: a row of the Email table. */
public class EmailItem implements Serializable {
    public String id;
    public String name;
    public String password;
}
