/*
 * Returns the shared ConverterEngine instance as the MediaOperations implementation.
 */
package app.db;

import app.convert.model.ConverterEngine;

public abstract class MediaOperationsProvider {

    public static final MediaOperations provideOperations() {
        return ConverterEngine.instance;
    }
}
