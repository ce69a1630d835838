/*
 * Unchecked and carrying only a message, so it passes through Rx chains and callbacks without
 * being declared.
 */
package app.net;

/**
 * The server no longer knows the session: the user has to log in again.
 */
public class LoginExpiredException extends RuntimeException {

    public LoginExpiredException(String message) {
        super(message);
    }
}
