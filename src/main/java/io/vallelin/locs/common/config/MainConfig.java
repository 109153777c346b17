/*
 * Holds the top-level configuration: vendor SDK settings, Android settings and a creation
 * timestamp, each mapped to its JSON key through Gson's SerializedName.
 */
package io.vallelin.locs.common.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class MainConfig implements Serializable {

    @SerializedName("sdks")
    protected SdkConfig sdks = new SdkConfig();

    @SerializedName("android")
    protected DroidConfig android = new DroidConfig();

    /**
     * Starts as the construction time in epoch milliseconds; a createdAt value in the JSON
     * replaces it.
     */
    @SerializedName("createdAt")
    protected Long createdAt = System.currentTimeMillis();

    Long time = 0L;

    public MainConfig() {
    }

    public SdkConfig getSdks() {
        return sdks;
    }

    public DroidConfig getAndroid() {
        return android;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Turns createdAt into a Date, which unboxes it, so the field needs a non-null value here.
        return "MainConfig{" +
                "sdks=" + sdks +
                ", android=" + android +
                ", createdAt=" + new Date(createdAt) +
                '}';
    }
}
