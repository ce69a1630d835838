/*
 * Runtime exception for request or conversion failures, built from either a message or a cause.
 */
package app.net;

public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
