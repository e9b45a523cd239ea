/*
 * Filled by getAllCards. cardId is ignored on insert and picks the row that updateCardItem
 * overwrites.
 */
package app.gallery.models;

import java.io.Serializable;

/** A stored debit or credit card: a row of the Card table. month is 1-12, 0 when no expiry is set. */
public class CardItem implements Serializable {
    public String cardId;
    public String cardName;
    public String cardType;
    public String cardNumber;
    public int month;
    public int year;
}
