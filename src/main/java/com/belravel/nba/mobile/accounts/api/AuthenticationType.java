/*
 * Kinds of sign-in credentials, as AccountCredentials.type carries them.
 */
package com.belravel.nba.mobile.accounts.api;

public enum AuthenticationType
{
    ANONYMOUS, FACEBOOK
}
