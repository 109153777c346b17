package common;

/**
 * Reports a failed conversion command to crash reporting.
 */
public class ConversionLogException extends RuntimeException {
    /**
     * Unchecked, so it can be thrown or reported without being declared.
     */
    public ConversionLogException(String message) {
        super(message);
    }
}
