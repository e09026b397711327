/* Stand-in for the analytics vendor's agent switches: holds the debug flag and nothing more. */
package com.talmetec.agent.config;

public class DebugFlags
{
    public static boolean debugMode;
}
