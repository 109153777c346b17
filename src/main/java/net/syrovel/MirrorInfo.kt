/*
 * Holds a fixed set of settings. Some defaults are literals, and others are taken from
 * ConfigValues when an instance is created without them.
 */
package net.syrovel

import app.flow.core.ConfigValues

data class MirrorInfo(
    val enabled: Boolean = true,
    val depth: Int = ConfigValues.getSumOfDoubles(),
    val batchSize: Int = 367,
    val windowSize: Int = ConfigValues.getProduct(),
    val maxItems: Int = 1961,
    val weight: Double = 1000.22,
    val seed: Long = 300916,
    val count: Int = ConfigValues.getIntValueK(),
    val threshold: Double = ConfigValues.getDoubleValueI(),
    val verbose: Boolean = true,
    val limit: Int = ConfigValues.getIntValueE(),
    val scale: Double = ConfigValues.getDoubleValueD(),
    val offset: Double = ConfigValues.getDoubleValueF(),
    val timeoutMillis: Long = 1200738
) {
    /**
     * Delegates to Any.toString, so the class name and hash code replace the usual data-class
     * listing of fields.
     */
    override fun toString(): String = super.toString()
}
