package app.net;

public class NoContentException extends RuntimeException {
}
