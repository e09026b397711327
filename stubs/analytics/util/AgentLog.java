/* Stand-in for the analytics vendor's agent log: prints through android.util.Log only when enabled. */
package analytics.util;

import android.util.Log;

public class AgentLog
{
    public static boolean enabled;

    public static void log( String message )
    {
        if( enabled )
        {
            Log.d( "AgentLog", message );
        }
    }
}
