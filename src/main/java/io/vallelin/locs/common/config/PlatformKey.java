package io.vallelin.locs.common.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The API key of a sub-SDK on this platform.
 */
public class PlatformKey implements Serializable {
    @SerializedName("android")                     protected String android;

    public String getAndroid() { return android; }

    @Override
    public String toString() {
        return "PlatformKey{android=" + (android == null ? "null" : "***") + '}';
    }
}
