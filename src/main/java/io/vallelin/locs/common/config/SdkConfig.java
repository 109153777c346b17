/*
 * Groups two sets of vendor settings, one VndConfig each, both created empty so that a fresh
 * object holds no nulls.
 */
package io.vallelin.locs.common.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SdkConfig implements Serializable {

    @SerializedName("wirelessRegistry")
    protected VndConfig wirelessRegistry = new VndConfig();

    /**
     * The field name plced maps to the JSON key placed.
     */
    @SerializedName("placed")
    protected VndConfig plced = new VndConfig();

    public SdkConfig() {
    }

    public VndConfig getWirelessRegistry() {
        return wirelessRegistry;
    }

    public VndConfig getPlced() { return plced; }

    @Override
    public String toString() {
        return "SdkConfig{" +
                "wr=" + wirelessRegistry +
                '}';
    }
}
