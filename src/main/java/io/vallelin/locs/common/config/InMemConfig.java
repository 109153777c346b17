package io.vallelin.locs.common.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Settings of the location updates that the SDK asks for while the app is in memory.
 */
public class InMemConfig implements Serializable {
    @SerializedName("enabled")                     protected boolean enabled = true;
    @SerializedName("intervalMillis")              protected long intervalMillis = 5 * 60 * 1000L;
    @SerializedName("smallestDisplacement")        protected float smallestDisplacement = 15f;

    public boolean isEnabled() { return enabled; }

    public long getIntervalMillis() { return intervalMillis; }

    public float getSmallestDisplacement() { return smallestDisplacement; }
}
