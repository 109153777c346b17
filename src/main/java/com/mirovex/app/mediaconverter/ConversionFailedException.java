/*
 * Unchecked exception that carries only a message, so methods may throw it without declaring it.
 */
package com.mirovex.app.mediaconverter;

public class ConversionFailedException extends RuntimeException {
    public ConversionFailedException(String message) {
        super(message);
    }
}
