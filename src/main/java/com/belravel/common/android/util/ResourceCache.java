package com.belravel.common.android.util;

import android.content.Context;

import java.util.HashMap;

/** Resource ids looked up by name, remembered after the first look-up. */
public class ResourceCache
{
    private static final HashMap<String, Integer> drawableIds = new HashMap<String, Integer>();

    /** The id of the app's drawable of that name, or 0 when it has none. */
    public static synchronized int retrieveDrawableResourceId(Context context, String name)
    {
        Integer id = drawableIds.get(name);
        if (id == null)
        {
            id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            drawableIds.put(name, id);
        }
        return id;
    }
}
