/*
 * Provides a shared MediaType with code 0; the constructor stays public, so more instances can be
 * made.
 */
package app.modes;

public final class BatteryDefaults extends MediaType {
    public static final BatteryDefaults INSTANCE = new BatteryDefaults();

    public BatteryDefaults() {
        super(0, 0);
    }
}
