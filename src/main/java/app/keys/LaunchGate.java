/*
 * Final subclass of MetricKey that adds no members of its own.
 */
package app.keys;

import app.metrics.MetricKey;

public final class LaunchGate extends MetricKey {
}
