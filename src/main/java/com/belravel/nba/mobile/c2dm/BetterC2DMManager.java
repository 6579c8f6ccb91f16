/*
 * Push registration state lives in static fields, which init loads from SharedPreferences; it must
 * run before isRegistered is asked. register and unregister only start the service, and the
 * service's result callbacks change the in-memory key and then pass the outcome to the listener. A
 * single listener is held, and setting a new one replaces the old.
 */
package com.belravel.nba.mobile.c2dm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.belravel.nba.mobile.gcm.RegistrationIntentService;

/**
 * Push registration state. Registering and unregistering run in RegistrationIntentService, which reports
 * back through onRegistrationComplete / onRegistrationError; the listener hears of it on the main thread.
 */
public class BetterC2DMManager
{
    /**
     * The preferences file and keys that init reads and unregister edits.
     */
    public static final String PREFS_FILE = "C2DM Preferences File Name";
    public static final String PREF_HAS_ACKED = "Pref Has Acked";
    public static final String PREF_REGISTRATION_KEY = "Pref Registration Key";

    /**
     * In-memory copies of the stored values; a null REGISTRATION_KEY means not registered.
     */
    public static boolean HAS_ACKED = false;
    public static String REGISTRATION_KEY = null;

    public interface RegistrationListener
    {
        void onRegistrationComplete(boolean registered);

        void onRegistrationError();
    }

    private static RegistrationListener listener;
    /**
     * Bound to the main looper when the class loads, so a callback from any thread can post to it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Reads the stored state; the application calls it at start. */
    public static void init(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        HAS_ACKED = prefs.getBoolean(PREF_HAS_ACKED, false);
        REGISTRATION_KEY = prefs.getString(PREF_REGISTRATION_KEY, null);
    }

    public static void setRegistrationListener(RegistrationListener registrationListener)
    {
        listener = registrationListener;
    }

    public static boolean isRegistered()
    {
        return REGISTRATION_KEY != null;
    }

    public static void register(Context context)
    {
        context.startService(new Intent(context, RegistrationIntentService.class)
                .putExtra(RegistrationIntentService.EXTRA_REGISTER, true));
    }

    public static void unregister(Context context)
    {
        // The stored key is removed at once, but REGISTRATION_KEY in memory stays set until
        // onRegistrationComplete(false) or the next init, so isRegistered can still return true
        // meanwhile.
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().remove(PREF_REGISTRATION_KEY).apply();
        context.startService(new Intent(context, RegistrationIntentService.class)
                .putExtra(RegistrationIntentService.EXTRA_UNREGISTER, true));
    }

    public static void onRegistrationComplete(final boolean registered)
    {
        // Only the in-memory key is cleared here; the stored preference is left as it is.
        if (!registered)
            REGISTRATION_KEY = null;
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The listener is read when the runnable runs, so one set or cleared after the
                // post is the one that hears.
                if (listener != null)
                    listener.onRegistrationComplete(registered);
            }
        });
    }

    public static void onRegistrationError()
    {
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                    listener.onRegistrationError();
            }
        });
    }
}
