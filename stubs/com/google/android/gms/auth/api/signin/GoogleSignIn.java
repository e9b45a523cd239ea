/* Stand-in for Google Sign-In (a sign-in service, not rebuilt here): the device is signed in to one local account. */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.content.Context;

public class GoogleSignIn {
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // Never null here, unlike the real method, which returns null when no one has signed in.
        return new GoogleSignInAccount(new Account("vault@localhost", "com.google"));
    }
}
