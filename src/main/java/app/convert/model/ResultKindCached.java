/*
 * Singleton result kind with code 0, shared through INSTANCE.
 */
package app.convert.model;

public final class ResultKindCached extends ResultKind {
    public static final ResultKindCached INSTANCE = new ResultKindCached();

    public ResultKindCached() {
        super(0, 0);
    }
}
