package com.belravel.nba.mobile.accounts.events;

/** Posted on the RxBus when the navigation menu config changed. */
public class NavigationMenuUpdatedEvent
{
}
