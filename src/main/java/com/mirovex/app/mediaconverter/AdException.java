/*
 * Throwable carrying a message and a cause, extending Throwable directly rather than Exception.
 */
package com.mirovex.app.mediaconverter;

public class AdException extends Throwable {
    private static final long serialVersionUID = 1925299632783718275L;

    public AdException(String message, Throwable cause) {
        super(message, cause);
    }

}
