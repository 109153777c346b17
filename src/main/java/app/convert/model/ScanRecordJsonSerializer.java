/*
 * Converts a Bluetooth LE ScanRecord into a JSON string, or null when no record is bound. invoke
 * creates a new instance through e, stores the record in scanRecord and runs m on it. m reads each
 * part through ScanRecordUtils: flags, raw bytes, manufacturer data, service and solicitation
 * UUIDs, tx power and service data. It adds each part under its ScanJsonKeys name only when the
 * read gives a non-null value, so absent parts leave no key at all.
 */
package app.convert.model;

import android.bluetooth.le.ScanRecord;
import android.util.SparseArray;

import app.clip.ScanRecordUtils;
import app.tracking.ScanJsonKeys;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

public final class ScanRecordJsonSerializer extends nc.i_2 implements uc.p_2 {
    /**
     * Set only by e; m reads it once and treats null as no record.
     */
    public Object scanRecord;
    public final ScanJsonKeys keys;

    public ScanRecordJsonSerializer(final ScanJsonKeys keys, lc.d_2 continuation) {
        super(2, continuation);
        this.keys = keys;
    }

    @Override
    public final lc.d_2 e(Object scanRecord, lc.d_2 continuation) {
        // Each call builds a new instance, so separate invocations never share a bound record;
        // only keys is reused.
        final ScanRecordJsonSerializer scanRecordJsonSerializer = new ScanRecordJsonSerializer(keys, continuation);
        scanRecordJsonSerializer.scanRecord = scanRecord;
        return scanRecordJsonSerializer;
    }

    @Override
    public final Object invoke(Object scanRecord, Object cont) {
        // A null record passes the cast and makes m return null; an argument of another type
        // throws ClassCastException.
        return ((ScanRecordJsonSerializer) e((ScanRecord) scanRecord, (lc.d_2) cont)).m(hc.w_2.a);
    }

    @Override
    public final Object m(Object o) {
        mc.b_2.c();
        hc.q_2.b(o);

        final ScanRecord scanRecord = (ScanRecord) this.scanRecord;
        if (scanRecord != null) {
            final ScanJsonKeys keys = this.keys;

            final JsonObject jsonObject = new JsonObject();

            final Number advertiseFlags = ScanRecordUtils.getAdvertiseFlags(scanRecord);
            if (advertiseFlags != null) {
                int flags = advertiseFlags.intValue();
                // Each key is fetched through getValue and cast to String, so a non-String value
                // throws ClassCastException.
                jsonObject.addProperty((String) keys.advertiseFlagsKey.getValue(), flags);
            }

            final byte[] bytes = ScanRecordUtils.getBytes(scanRecord);
            if (bytes != null) {
                final JsonArray jsonArray = new JsonArray();
                for (byte b : bytes) {
                    // Bytes are widened as signed values, so 0xFF is written as -1 and every
                    // element lies between -128 and 127.
                    jsonArray.add((int) b);
                }
                jsonObject.add((String) keys.bytesKey.getValue(), jsonArray);
            }

            final SparseArray manufacturerSpecificData = ScanRecordUtils.getManufacturerSpecificData(scanRecord);
            JsonObject manufacturerData = null;
            if (manufacturerSpecificData != null) {
                manufacturerData = new JsonObject();
                final int size = manufacturerSpecificData.size();
                for (int i = 0; i < size; i++) {
                    // SparseArray keys are ints and become decimal strings: manufacturer 17 with
                    // bytes {1, -2} produces "17":[1,-2].
                    final Integer keyAt = manufacturerSpecificData.keyAt(i);
                    final byte[] valueAt = (byte[]) manufacturerSpecificData.valueAt(i);

                    // Null payloads are skipped, but the object is still added, so a non-null
                    // array whose values are all null yields an empty object.
                    if (valueAt != null) {
                        final String manufacturerId = keyAt.toString();
                        final JsonArray jsonArray = new JsonArray();
                        for (byte b : valueAt) {
                            jsonArray.add((int) b);
                        }
                        manufacturerData.add(manufacturerId, jsonArray);
                    }
                }

            }
            if (manufacturerData != null) {
                jsonObject.add((String) keys.manufacturerDataKey.getValue(), manufacturerData);
            }

            final List serviceUuids = ScanRecordUtils.getServiceUuids(scanRecord);
            // uuidsToJson decides whether an array exists; a null result leaves the key out.
            final JsonArray serviceUuidsJson = ScanRecordUtils.uuidsToJson(serviceUuids);
            if (serviceUuidsJson != null) {
                jsonObject.add((String) keys.serviceUuidsKey.getValue(), serviceUuidsJson);
            }

            final List serviceSolicitationUuids = ScanRecordUtils.getServiceSolicitationUuids(scanRecord);
            final JsonArray solicitationUuidsJson = ScanRecordUtils.uuidsToJson(serviceSolicitationUuids);
            if (solicitationUuidsJson != null) {
                jsonObject.add((String) keys.serviceSolicitationUuidsKey.getValue(), solicitationUuidsJson);
            }

            final Number txPower = ScanRecordUtils.getTxPower(scanRecord);
            if (txPower != null) {
                int txPowerValue = txPower.intValue();
                jsonObject.addProperty((String) keys.txPowerKey.getValue(), txPowerValue);
            }

            final Map serviceData = ScanRecordUtils.getServiceData(scanRecord);
            // Service data is converted by serviceDataToJson, and a null result leaves the key
            // out.
            final JsonObject serviceDataJson = ScanRecordUtils.serviceDataToJson(serviceData);
            if (serviceDataJson != null) {
                jsonObject.add((String) keys.serviceDataKey.getValue(), serviceDataJson);
            }

            // Gson renders the object without whitespace, keeping keys in the order they were
            // added.
            return jsonObject.toString();
        }
        return null;
    }
}
