/* Stand-in for the analytics vendor's agent: logs each lifecycle event it is handed and sends nothing. */
package com.talmetec.agent;

import analytics.util.AgentLog;

import android.content.Context;

public class LifecycleDispatcher
{
    public void dispatchResume( Context context )
    {
        AgentLog.log( "resume " + context );
    }

    public void dispatchPause( Context context )
    {
        AgentLog.log( "pause " + context );
    }
}
