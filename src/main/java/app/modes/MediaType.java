/*
 * Holds an integer code that is fixed at construction and read back through getCode. Both
 * constructors end up storing only the code.
 */
package app.modes;

public abstract class MediaType {
    public final int code;

    public MediaType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    // the second argument is ignored
    public MediaType(int code, int marker) {
        this(code);
    }
}
