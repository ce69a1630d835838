/*
 * Holds the log tag used when ServerErrorMapper prints raw error bodies.
 */
package app.rx;

public class LogConstants {

    public static final String TAG = "o";
}
