/*
 * Passes 0 to the BaseTask constructor and declares nothing else of its own.
 */
package threading;

import app.keys.BaseTask;

public final class SerialDispatcher extends BaseTask {
    public SerialDispatcher() {
        super(0);
    }
}
