/*
 * field1 to field7 map to columns other1 to other7 in both getOthers and otherValues, so the two
 * must stay in step.
 */
package app.gallery.models;

import java.io.Serializable;

/** A free-form entry: a title and seven text fields, a row of the Other table. */
public class OtherItem implements Serializable {
    public String id;
    public String title;
    public String field1;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
    public String field6;
    public String field7;
}
