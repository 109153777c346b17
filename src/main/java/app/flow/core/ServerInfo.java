/*
 * An Outcome holding a major and minor version number and a name, built with 0 passed to Outcome.
 */
package app.flow.core;

import model.Outcome;

public final class ServerInfo extends Outcome {
    public final int major;
    public final int minor;
    public final String name;
    public ServerInfo(int major, int minor, String name) {
        super(0);
        this.major = major;
        this.minor = minor;
        this.name = name;
    }
}
