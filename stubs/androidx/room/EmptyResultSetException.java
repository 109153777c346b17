// Stand-in for androidx.room.EmptyResultSetException of room-rxjava2, which Maven Central does not serve.
package androidx.room;

/** Thrown by a DAO's Single query whose result set is empty. */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
