/*
 * Holds one vendor's API key and an integer on/off flag, with the JSON keys set through Gson.
 */
package io.vallelin.locs.common.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VndConfig implements Serializable {

    @SerializedName("apiKey")
    PlatformKey apiKey;

    @SerializedName("enabled")
    int enabled = 0;

    public VndConfig() {
    }

    public int getEnabled() {
        return enabled;
    }

    /**
     * Only the exact value 1 means enabled, so the default 0 and any other number, such as 2, read
     * as disabled.
     */
    public boolean isEnabled() {
        return enabled == 1;
    }

    public boolean isNotEnabled() {
        return !isEnabled();
    }

    public PlatformKey getApiKey() {
        return apiKey;
    }

    @Override
    public String toString() {
        return "VndConfig{" +
                "en=" + enabled +
                ", ak=" + apiKey +
                '}';
    }
}
