/*
 * Base scan record with signal strength, optional state and time, all transient.
 */
package io.vallelin.wireless.models

import io.vallelin.wireless.status.WirelessState

abstract class AbstractScanData(@Transient open val rssi: Int = -90, @Transient open val state: WirelessState? = null, @Transient open val time: Long? = 0)
