/*
 * Base for scan modes identified by an int code; marker is ignored.
 */
package app.convert.model;

public abstract class ScanMode {
    public final int code;

    public ScanMode(final int code) {
        this.code = code;
    }

    public ScanMode(final int code, final int marker) {
        this(code);
    }
}
