/*
 * Base for result kinds identified by an int code; the two-argument constructor ignores marker.
 */
package app.convert.model;

public abstract class ResultKind {
    public final int code;

    public ResultKind(final int code) {
        this.code = code;
    }

    public ResultKind(final int code, final int marker) {
        this(code);
    }
}
