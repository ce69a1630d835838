/*
 * An unchecked exception with no message or fields; its type alone marks the error.
 */
package app.net;

public class NetworkUnavailableException extends RuntimeException {
}
