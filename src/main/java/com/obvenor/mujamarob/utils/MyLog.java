/*
 * Wraps Android debug logging under a tag: both print overloads route through write, which emits
 * via Log.d only while environment equals "development" and drops messages otherwise.
 */
package com.obvenor.mujamarob.utils;

import android.util.Log;

public class MyLog {
    /**
     * Any other value silences both print overloads, since write logs only for "development".
     */
    String environment = "development";
    String nameClass;

    public MyLog() {}

    public MyLog(String nameClass)
    {
        this.nameClass = nameClass;
    }

    public void print(String message)
    {
        if ( this.nameClass == null )
        {
            // Falls back to this logger's own class string, "class
            // com.obvenor.mujamarob.utils.MyLog", and keeps it for later calls.
            this.nameClass = getClass().toString();
        }

        write(this.nameClass, message);
    }

    public void print(String nameClass, String message)
    {
        write(nameClass, message);
    }

    /**
     * Calls Log.d directly with nameClass, skipping the environment check and print's fallback
     * tag.
     */
    public void printError(String message)
    {
        Log.d(this.nameClass, message);
    }

    private void write(String className, String message)
    {
        if (this.environment.equals("development"))
        {
            Log.d(className, message);
        }
        else if (this.environment.equals("production"))
        {
        }
    }
}
