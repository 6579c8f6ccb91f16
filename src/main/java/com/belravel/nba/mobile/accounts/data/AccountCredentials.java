package com.belravel.nba.mobile.accounts.data;

import com.belravel.nba.mobile.accounts.api.AuthenticationType;

/** A third-party account's token, as the sign-in service takes it. */
public class AccountCredentials
{
    public final AuthenticationType type;
    public final String token;

    public AccountCredentials(AuthenticationType type, String token)
    {
        this.type = type;
        this.token = token;
    }
}
