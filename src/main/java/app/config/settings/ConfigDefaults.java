/*
 * Declares a final subclass of MetricKey that adds no members of its own.
 */
package app.config.settings;

import app.metrics.MetricKey;

public final class ConfigDefaults extends MetricKey {
}
