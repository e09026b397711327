/*
 * Routes app logging and activity lifecycle events to one shared LifecycleDispatcher. Activities
 * call resume and pause from their own onResume and onPause. setLoggingEnabled switches the agent
 * log flag and the debug flag together.
 */
package com.talmetec.agent;

import analytics.util.AgentLog;
import com.talmetec.agent.config.DebugFlags;

import android.content.Context;

public class AnalyticsHelper
{
    private static final LifecycleDispatcher dispatcher = new LifecycleDispatcher();

    public static void setLoggingEnabled( boolean enabled )
    {
        AgentLog.enabled = enabled;
        DebugFlags.debugMode = enabled;
    }

    public static void resume(Context context)
    {
        // A null context is logged and dropped here, but pause passes its context straight through
        // without this check.
        if (null == context) {
            AgentLog.log("unexpected null context in onResume");
        } else {
            dispatcher.dispatchResume(context);
        }
    }

    public static void pause(Context context)
    {
        dispatcher.dispatchPause(context);
    }
}
