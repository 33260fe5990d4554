package consentforms;

/**
 * Why gathering consent or showing the privacy options failed.
 */
public final class ErrorResult {

    private final String message;

    public ErrorResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
