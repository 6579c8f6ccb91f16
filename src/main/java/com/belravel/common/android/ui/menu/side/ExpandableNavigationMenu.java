package com.belravel.common.android.ui.menu.side;

public class ExpandableNavigationMenu
{
    /** Icon URL of the favourite team's menu entry. */
    public static String teamIconUrlFormatString;
}
