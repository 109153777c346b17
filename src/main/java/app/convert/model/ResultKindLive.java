/*
 * Singleton result kind with code 1, shared through INSTANCE.
 */
package app.convert.model;

public final class ResultKindLive extends ResultKind {
    public static final ResultKindLive INSTANCE = new ResultKindLive();

    public ResultKindLive() {
        super(1, 0);
    }
}
