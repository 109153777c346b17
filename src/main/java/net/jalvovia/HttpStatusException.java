/*
 * Reports a failing HTTP status and keeps the code in statusCode. HttpFetcher throws it for
 * non-2xx replies it does not follow.
 */
package net.jalvovia;

public class HttpStatusException extends Exception {
	private static final long serialVersionUID = 1869867717494334146L;
	public int statusCode;
	public boolean retryable = false;
	
	public HttpStatusException(int statusCode) {
		super("HTTP Response Error: " + statusCode);
		this.statusCode = statusCode;
	}
}
