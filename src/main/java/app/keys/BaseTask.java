package app.keys;

import app.net.ConfigKeys;

public abstract class BaseTask extends ConfigKeys {
    /**
     * Always passes 0 to the ConfigKeys constructor.
     */
    public BaseTask() {
        super(0);
    }

    // The argument is ignored; this delegates to the no-arg constructor.
    public BaseTask(int flags) {
        this();
    }
}
