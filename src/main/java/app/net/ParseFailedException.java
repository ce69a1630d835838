/*
 * Wraps a JSONException or NullPointerException thrown while a Parsable parses a response.
 */
package app.net;

public class ParseFailedException extends RuntimeException {

    public ParseFailedException(Throwable cause) {
        super(cause);
    }
}
