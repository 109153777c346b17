package io.vallelin.locs.common.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Settings of the SDK's crash and exception log: what is kept and when it is sent.
 */
public class LogConfig implements Serializable {
    @SerializedName("saveCaught")                  protected boolean saveCaught = true;
    @SerializedName("saveUncaught")                protected boolean saveUncaught = true;
    @SerializedName("minPriority")                 protected int minPriority = 5;
    @SerializedName("batchMin")                    protected int batchMin = 5;
    @SerializedName("batchMax")                    protected int batchMax = 50;
    @SerializedName("flushIntervalSeconds")        protected long flushIntervalSeconds = 24 * 3600L;
    @SerializedName("cleanupMaxAgeDays")           protected long cleanupMaxAgeDays = 30L;
    @SerializedName("crashPackage")                protected String crashPackage = "io.vallelin";
    @SerializedName("suppressedPackages")          protected String suppressedPackages = "";

    public boolean isSaveCaught() { return saveCaught; }

    public boolean isSaveUncaught() { return saveUncaught; }

    public int getMinPriority() { return minPriority; }

    public int getBatchMin() { return batchMin; }

    public int getBatchMax() { return batchMax; }

    public long getFlushIntervalSeconds() { return flushIntervalSeconds; }

    public long getCleanupMaxAgeDays() { return cleanupMaxAgeDays; }

    public String getCrashPackage() { return crashPackage; }

    public String getSuppressedPackages() { return suppressedPackages; }
}
