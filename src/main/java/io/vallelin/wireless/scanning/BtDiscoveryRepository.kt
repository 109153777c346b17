package io.vallelin.wireless.scanning

import io.b.n
import io.vallelin.wireless.bt.BluetoothScanData
import io.vallelin.wireless.discovery.BtDiscoveryScanner
import io.vallelin.wireless.utils.tryOnNext

/**
 * Exposes Bluetooth discovery scan data from a [BtDiscoveryScanner].
 */
class BtDiscoveryRepository(val btDiscoveryScanner: BtDiscoveryScanner) {

    /**
     * Observable of Bluetooth discovery scan data.
     *
     * When the request includes state, the scanner is initialized first and
     * the scan data is observed once initialization has completed.
     */
    fun observeBtDiscoveryScan(scannerRequest: ScannerRequest = ScannerRequest()): n<BluetoothScanData> {

        return when (scannerRequest.includeState) {

            // The scanner must finish init before its scan data is observed; if init never calls
            // back, nothing is emitted.
            true -> {

                (n.create<BtDiscoveryScanner> { emitter ->

                    btDiscoveryScanner.init { scanner ->

                        emitter.tryOnNext(scanner)
                        // completes the emitter
                        emitter.a()
                    }

                }.flatMap {

                    // The emitter completes after one item, so this subscribes to exactly one scan
                    // stream.
                    it.observeBtDiscoveryScanData(scannerRequest)
                })

            }
            // Without state, the scan is observed directly and init is skipped.
            false -> btDiscoveryScanner.observeBtDiscoveryScanData(scannerRequest)

        }
    }
}
