/*
 * getSocialItems reads the id at index 0, then type, name and password from indexes 1 to 3.
 */
package app.gallery.models;

import java.io.Serializable;

/** A stored social login (type is the network): a row of the Social table. */
public class SocialItem implements Serializable {
    public String id;
    public String type;
    public String name;
    public String password;
}
