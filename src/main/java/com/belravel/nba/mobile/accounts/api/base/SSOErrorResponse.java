package com.belravel.nba.mobile.accounts.api.base;

/** The sign-in service's answer to a refused request: what the user is shown. */
public class SSOErrorResponse
{
    public String errorTitle;
    public String errorMessage;

    public SSOErrorResponse(String errorTitle, String errorMessage)
    {
        this.errorTitle = errorTitle;
        this.errorMessage = errorMessage;
    }
}
