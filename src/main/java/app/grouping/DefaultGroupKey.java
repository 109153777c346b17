/*
 * Adds no members to MetricKey, so all its behavior is inherited.
 */
package app.grouping;

import app.metrics.MetricKey;

public final class DefaultGroupKey extends MetricKey {
}
