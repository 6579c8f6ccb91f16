/*
 * Keeps one running count per action kind in the loyalty_actions preferences, keyed by the enum
 * constant's name, and logs each new total.
 */
package com.belravel.nba.mobile.rewards;

import android.content.Context;

import com.belravel.common.android.util.DLog;

/** Counts the user's rewarded actions, per kind, on the device. */
public class LoyaltyManager
{
    public enum UserActionType
    {
        VIEW_BOX_SCORE, TWEET, SHARE_CONTENT
    }

    public static class UserAction
    {
        public final UserActionType type;

        public UserAction(UserActionType type)
        {
            this.type = type;
        }
    }

    public static void reportAction(Context context, UserAction action)
    {
        android.content.SharedPreferences prefs = context.getSharedPreferences("loyalty_actions", Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first SHARE_CONTENT report stores 1. Renaming an enum
        // constant starts its count over.
        int count = prefs.getInt(action.type.name(), 0) + 1;
        prefs.edit().putInt(action.type.name(), count).apply();
        DLog.v("Loyalty action " + action.type + " #" + count);
    }
}
