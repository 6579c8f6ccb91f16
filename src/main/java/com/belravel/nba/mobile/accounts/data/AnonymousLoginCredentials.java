package com.belravel.nba.mobile.accounts.data;

import com.belravel.nba.mobile.accounts.api.AuthenticationType;

/** An anonymous sign-in: the install's id stands for the user. */
public class AnonymousLoginCredentials extends AccountCredentials
{
    public final String advertisingId;

    public AnonymousLoginCredentials(String installId, String advertisingId)
    {
        super(AuthenticationType.ANONYMOUS, installId);
        this.advertisingId = advertisingId;
    }
}
