/*
 * Shows AlertDialogs with one to three buttons. Every public overload ends in show, which makes
 * the first button positive, the second negative and the third neutral. A null Runnable gives a
 * button that only closes the dialog.
 */
package com.belravel.common.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

public class Popup
{
    public static void popup(Context ctx, String title, String message)
    {
        // A single "OK" button that runs nothing.
        actionPopup(ctx, title, message, null, "OK");
    }

    public static void actionPopup(Context ctx, String title, String message, Runnable action, String label)
    {
        // Null labels for the second and third buttons mean show adds only the first one.
        show(ctx, title, message, action, label, null, null, null, null);
    }

    /** For callers off the main thread: the dialog is built on the handler's thread. */
    public static void actionPopup(final Context ctx, Handler handler, final String title, final String message,
                                   final Runnable action, final String label)
    {
        // The dialog is built and shown from inside the posted runnable, on the handler's thread.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                actionPopup(ctx, title, message, action, label);
            }
        });
    }

    public static void actionPopup(Context ctx, String title, String message, Runnable action1, String label1,
                                   Runnable action2, String label2)
    {
        show(ctx, title, message, action1, label1, action2, label2, null, null);
    }

    public static void actionPopup(Context ctx, String title, String message, Runnable action1, String label1,
                                   Runnable action2, String label2, Runnable action3, String label3)
    {
        show(ctx, title, message, action1, label1, action2, label2, action3, label3);
    }

    private static void show(Context ctx, String title, String message, Runnable action1, String label1,
                             Runnable action2, String label2, Runnable action3, String label3)
    {
        // Not cancelable: the back key and taps outside do not dismiss it, so the user must pick a
        // button.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setCancelable(false);
        builder.setPositiveButton(label1, run(action1));
        // The negative and neutral buttons are added only when their label is non-null; their
        // action may still be null.
        if (label2 != null)
            builder.setNegativeButton(label2, run(action2));
        if (label3 != null)
            builder.setNeutralButton(label3, run(action3));
        builder.show();
    }

    /**
     * Wraps an action that may be null in a click listener.
     */
    private static DialogInterface.OnClickListener run(final Runnable action)
    {
        return new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                if (action != null)
                    action.run();
            }
        };
    }
}
