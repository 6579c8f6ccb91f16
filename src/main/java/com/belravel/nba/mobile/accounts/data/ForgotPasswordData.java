/*
 * Holds the PIN the user typed. It is Serializable so it can travel as an intent extra.
 */
package com.belravel.nba.mobile.accounts.data;

import java.io.Serializable;

/** What the password recovery steps collect. */
public class ForgotPasswordData implements Serializable
{
    private String userPinEntry;

    public void setUserPinEntry(String userPinEntry)
    {
        this.userPinEntry = userPinEntry;
    }

    public String getUserPinEntry()
    {
        return userPinEntry;
    }
}
