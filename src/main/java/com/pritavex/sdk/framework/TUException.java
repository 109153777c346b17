package com.pritavex.sdk.framework;

/**
 * The TUException class is an exception class of the SDK that carries a message string.
 */
public class TUException extends Exception {

	private String exception;

    /*
     *
     * Default Constructor for the general exception class.
     *
     */
	public TUException() {
		// The no-argument form leaves getMessage() null, so callers should read getException()
		// instead.
		exception = "Exception";
	}

    /*
     *
     * Returns the exception message as a string.
     *
     * @return String
     *
     */
	public String getException() {
		return exception;
	}

    /*
     *
     * Constructor for the class to allow for a string exception to be converted
     * To exception object.
     *
     * @param s the exception message
     *
     */
	public TUException(String s) {
		// Passing s to super as well keeps getMessage() and getException() in agreement for this
		// constructor.
		super(s);
		exception = s;
	}
}
