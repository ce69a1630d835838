/*
 * Runtime exception that carries an error code and a message; the no-argument form uses code -1
 * and an empty message. JsonBodyConverter rethrows it unchanged when a parse method throws it.
 */
package app.net;

public class ApiErrorException extends RuntimeException {

    private int errorCode;
    private String errorMessage;

    public ApiErrorException() {
        this(-1, "");
    }

    public ApiErrorException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
