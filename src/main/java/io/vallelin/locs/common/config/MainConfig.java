package io.vallelin.locs.common.config;

import com.google.b.a.c;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field starts populated on construction, so a new instance never returns null from its
 * getters.
 */
public class MainConfig implements Serializable {

    @c(a = "sdks")
    protected SdkConfig sdks = new SdkConfig();

    @c(a = "android")
    protected DroidConfig android = new DroidConfig();

    @c(a = "createdAt")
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
        return "MainConfig{" +
                "sdks=" + sdks +
                ", android=" + android +
                ", createdAt=" + new Date(createdAt) +
                '}';
    }
}
