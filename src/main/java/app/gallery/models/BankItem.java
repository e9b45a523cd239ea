/*
 * A plain holder filled by getBanks, and Serializable so an Intent can carry it.
 */
package app.gallery.models;

import java.io.Serializable;

/** A stored bank account: a row of the Bank table. */
public class BankItem implements Serializable {
    public String bankId;
    public String bankName;
    public String accountNumber;
}
