package com.belravel.common.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.belravel.common.android.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.DLog;

import java.util.Iterator;
import java.util.Stack;

/*
 * Allows the application to better control the activity flow
 * Manager keeps track of the flow of activities like a stack where the last
 *		activities passed are the next ones destroyed. The static variable
 *		RootActivity acts like a delimiter to designate the beginning of the last
 *		section of activity.
 */

public class NavigationManager
{

    /**
     * Marks where the current section starts. popToRoot stops when it reaches this activity, but
     * only if it is also on the stack.
     */
    private static Activity rootActivity;
    /**
     * The top of the stack is the most recently added activity. Entries stay until they are
     * popped, removed or cleared.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();

    // adds the activity onto the stack and makes that the current activity (topmost in the stack)
    public static void addActivity(Activity activity)
    {
        DLog.v("Navigation", "Adding Activity.  Previous stack count: "
                + activityStack.size());
        activityStack.push(activity);
        DLog.v("Navigation", "Adding Activity.  Current stack count: "
                + activityStack.size());
        printStack();
    }

    // removes the top-most activity explicitly
    public static void popActivity(boolean finish)
    {
        DLog.v("Navigation",
                "Popping Activity.  Previous stack count: " + activityStack.size());
        // Popping an empty stack does nothing, so callers need not check the count first.
        if (activityStack.isEmpty())
        {
            return;
        }
        Activity activity = activityStack.pop();
        // With false the activity leaves the stack but stays alive. replaceRootActivity uses this
        // to keep the old root on screen until its successor starts.
        if (finish)
        {
            activity.finish();
        }
        DLog.v("Navigation",
                "Finished popping Activity.  Stack count: " + activityStack.size());
        printStack();

    }
    
	/*
    * Removes the top-most activity explicitly
	* Calls popActivity(boolean finish) with a default value of true.
	*/
    public static void popActivity()
    {
        popActivity(true);
    }

    /**
     * Until an analytics session exists this pushes the activity instead of removing it.
     * Afterwards it only untracks the activity and never finishes it.
     */
    public static void removeActivity(Activity activity)
    {

        if (!AnalyticsManager.hasCurrentSession())
        {
            // Haven't started nav yet, just add this to the stack and return
            addActivity(activity);
            return;
        }

        DLog.v("Navigation",
                "Removing Activity.  Previous stack count: " + activityStack.size());
        if (activityStack.contains(activity))
        {
            // Stack.remove(Object) drops only the first match counted from the bottom, so a
            // duplicate entry would stay.
            activityStack.remove(activity);
        }
        DLog.v("Navigation",
                "Finished removing Activity.  Stack count: " + activityStack.size());
        printStack();
    }

    /**
     * This only records the activity; it does not push it. Pushing is left to addActivity.
     */
    public static void setRootActivity(Activity activity)
    {
        DLog.v("Navigation", "Setting Root Activity: " + activity.hashCode()
                + "  Stack count: " + activityStack.size());
        rootActivity = activity;
    }

    /**
     * Causes the provided intent to replace the root activity; in the activity
     * stack, and finishes the old root activity
     */
    public static void replaceRootActivity(Context context, Intent intent)
    {
        // should be cleared and at least have the root activity...
        popToRoot();

        // We have a root activity ...
        Activity previousRoot = rootActivity;
        // The root is untracked here but finished only after the new intent starts, so there is
        // always something to show.
        popActivity(false);
        

        // The newly started intent will become the new root activity (since it's
        // the only thing on the stack)
        context.startActivity(intent);

        // Now we can finish the previous root acttivity
        previousRoot.finish();
        
    }

    /*
    * Cleanly exits the application by finishing every activity in the stack and itself.
    */
    public static void exit()
    {
    	// Finishes topmost first and leaves the stack empty. rootActivity keeps its old value.
    	while (!activityStack.isEmpty())
    	{
    		activityStack.pop().finish();
    	}
    }

    // Pops from topmost activity until the currentActivity is the root activity for the
    // current section.  We are keeping track of the current root activity
    // as the starting point, so whenever we use setRootActivity(), we are passing in the current root
    public static void popToRoot()
    {
        DLog.v("Navigation",
                "Popping to Root.  Previous stack count: " + activityStack.size());
        // If the root is not on the stack, every activity is finished and the stack ends empty.
        // Finding the root returns early and skips the closing log and printStack.
        while (!activityStack.isEmpty())
        {

            if (activityStack.peek().equals(rootActivity))
            {

                DLog.v("Navigation", "Popping to Root.  FOUND ROOT. Current stack count: " + activityStack.size());
                return;
            }
            activityStack.pop().finish();
        }
        DLog.v("Navigation",
                "Finished Popping to Root.  Current stack count: " + activityStack.size());
        printStack();
    }

    public static void popToSecondActivity()
    {
        DLog.v("Navigation",
                "Popping to Second Actvity.  Previous stack count: " + activityStack.size());
        // Keeps the bottom two entries and finishes the rest. For example, a count of 5 finishes
        // three activities.
        while (activityStack.size() > 2)
        {
            popActivity();
        }
    }

    /**
     * Causes the provided intent to replace the any current activity on the
     * 2nd level of the activity stack. This is useful during something like a
     * section change
     */
    public static void setSecondIntent(Context context, Intent intent)
    {
        // Everything above the root is finished before the new intent starts.
        popToRoot();
        context.startActivity(intent);
    }

    public static void setSecondIntent(Context context, Intent intent,
                                       boolean suppressTransition)
    {
        DLog.v("Navigation",
                "Setting Second Activity.  Previous stack count: " + activityStack.size());

        popToRoot();
        // A missing target is logged and explained in a dialog instead of thrown. The transition
        // override below still runs.
        try
        {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e)
        {
            DLog.e("Error in setSecondIntent", e);
            new AlertDialog.Builder(context)
                    .setTitle(R.string.activity_not_found_title)
                    .setMessage(R.string.activity_not_found_message)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.cancel();
                                }
                            })
                    .show();
        }
        // overridePendingTransition(0, 0) right after startActivity turns off the animation. It
        // needs an Activity, so other contexts keep the default transition.
        if (suppressTransition && context instanceof Activity)
        {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Replace the top of the stack with a specified intent.
     */

    public static void replaceTopActivity(Context context, Intent newIntent)
    {
        replaceTopActivity(context, newIntent, true);
    }

    public static void replaceTopActivity(Context context, Intent newIntent,
                                          boolean suppressTransition)
    {
        DLog.v("Navigation",
                "Replacing Top Activity.  Previous stack count: " + activityStack.size());

        // Finishes the current top first. On an empty stack nothing is finished, but the intent is
        // still started.
        popActivity();

        context.startActivity(newIntent);

        if (suppressTransition && context instanceof Activity)
        {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Gets the root activity
     */
    public static Activity getRootActivity()
    {
        return rootActivity;
    }

    /**
     * Answers by stack size alone: true only when exactly one activity is tracked.
     */
    public static boolean isRootActivity(Activity activity)
    {
        return activityStack.size() == 1;
    }

    public static void setSecondIntentDelayed(final Context context,
                                              final Intent intent, final long delay)
    {
        // The wait runs on a new background thread, and setSecondIntent is then called from that
        // thread. If interrupted, the wait ends early and the intent still starts.
        Thread t = new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                try
                {
                    Thread.sleep(delay);
                } catch (InterruptedException e)
                {
                    DLog.e("Error in setSecondIntentDelayed", e);
                }
                setSecondIntent(context, intent);
            }
        });
        t.start();
    }


    /**
     * Same as the three-argument version, but passes suppressTransition through.
     */
    public static void setSecondIntentDelayed(final Context context, final Intent intent,
                                              final long delay, final boolean suppressTransition)
    {
        Thread t = new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                try
                {
                    Thread.sleep(delay);
                } catch (InterruptedException e)
                {
                    DLog.e("Error in setSecondIntentDelayed", e);
                }
                setSecondIntent(context, intent, suppressTransition);
            }
        });
        t.start();
    }

    /**
     * Replaces the current activity at the top of the stack with a new
     * activity, but pauses for a given number of milliseconds.
     */

    public static void replaceTopActivityDelayed(final Context context,
                                                 final Intent intent, final long millisecondsDelay)
    {

        // start a new thread and do our things there...
        Thread t = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // An interrupt cuts the delay short; the replacement still happens.
                    Thread.sleep(millisecondsDelay);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                replaceTopActivity(context, intent);
            }
        });
        t.start();
    }

    public static int getStackCount()
    {
        return activityStack.size();
    }

    /**
     * Stack iterates in insertion order, so the log lists the bottom (oldest) entry first.
     */
    private static void printStack()
    {
        DLog.v("Navigation", "------- Current Stack -------");
        Iterator<Activity> it = activityStack.iterator();
        Activity activity;
        while (it.hasNext())
        {
            activity = it.next();
            DLog.v("Navigation", "Class: " + activity.getClass().getSimpleName() + " Id: " + activity.hashCode());
        }
        DLog.v("Navigation", "-----------------------------");
    }
}
