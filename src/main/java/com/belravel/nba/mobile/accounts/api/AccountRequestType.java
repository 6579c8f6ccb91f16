package com.belravel.nba.mobile.accounts.api;

/** Which sign-in service request a listener hears about. */
public enum AccountRequestType
{
    AUTHENTICATE, LINK_ACCOUNT, GET_BASIC_PROFILE, GET_PROFILE_SEGMENT, UPDATE_PROFILE_SEGMENT
}
