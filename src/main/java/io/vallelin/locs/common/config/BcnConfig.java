package io.vallelin.locs.common.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Outside callers can only read this object, because there are no setters. Non-default values
 * reach it only through the protected fields, which subclasses and classes in this package can
 * write.
 */
public class BcnConfig implements Serializable {

    /**
     * Deprecated fields keep their annotation key, their getter and their toString entry, so their
     * values are still carried and printed.
     */
    @SerializedName("minVersionCode")                    @Deprecated protected int minVersionCode = 6501;
    @SerializedName("maxRunTimeSecondsDetect")           @Deprecated protected long maxRunTimeSecondsDetect = 30L;
    @SerializedName("hoursSend")                                     protected int hoursSend = 24;
    /**
     * 240 minutes is 4 hours, the same span as knownFetchIntervalMinutes. At 24, hoursSend covers
     * six of these spans.
     */
    @SerializedName("minutesScan")                                   protected int minutesScan = 240;
    @SerializedName("maxLocationRequestsPerHour")        @Deprecated protected int maxLocationRequestsPerHour = 2;
    @SerializedName("maxRunTimeSecondsCapture")          @Deprecated protected int maxRunTimeSecondsCapture = 30;
    @SerializedName("knownFetchIntervalMinutes")                     protected int knownFetchIntervalMinutes = 240;
    @SerializedName("beaconsEnabled")                                protected boolean beaconsEnabled = false;
    @SerializedName("forceBcnCollection")                            protected boolean forceBcnCollection = false;
    @SerializedName("maxBcnKnownAgeInDays")                          protected int maxBcnKnownAgeInDays = 90;
    @SerializedName("batchQueryLimit")                               protected int batchQueryLimit = 50;
    @SerializedName("capturesQueryLimit")                            protected int capturesQueryLimit = 10;

    public int getBatchQueryLimit() { return batchQueryLimit; }

    public int getCapturesQueryLimit() { return capturesQueryLimit; }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public int getHoursSend() {
        return hoursSend;
    }

    public int getMinutesScan() { return minutesScan; }

    public boolean isBeaconsEnabled() { return beaconsEnabled; }

    public int getMaxLocationRequestsPerHour() {
        return maxLocationRequestsPerHour;
    }

    public int getKnownFetchIntervalMinutes() { return knownFetchIntervalMinutes; }

    public long getMaxRunTimeSecondsDetect() { return maxRunTimeSecondsDetect; }

    public int getMaxRunTimeSecondsCapture() { return maxRunTimeSecondsCapture; }

    public boolean isForceBcnCollection()    { return forceBcnCollection; }

    public int getMaxBcnKnownAgeInDays()  { return maxBcnKnownAgeInDays; }

    @Override
    public String toString() {
        // Lists every field, including the deprecated ones. A new field shows up in this text only
        // if it is added here by hand.
        return "BcnConfig{" +
                "minVersionCode=" + minVersionCode +
                ", maxRunTimeSecondsDetect=" + maxRunTimeSecondsDetect +
                ", hoursSend=" + hoursSend +
                ", minutesScan=" + minutesScan +
                ", maxLocationRequestsPerHour=" + maxLocationRequestsPerHour +
                ", maxRunTimeSecondsCapture=" + maxRunTimeSecondsCapture +
                ", knownFetchIntervalMinutes=" + knownFetchIntervalMinutes +
                ", beaconsEnabled=" + beaconsEnabled +
                ", forceBcnCollection=" + forceBcnCollection +
                ", maxBcnKnownAgeInDays=" + maxBcnKnownAgeInDays +
                ", batchQueryLimit=" + batchQueryLimit +
                ", capturesQueryLimit=" + capturesQueryLimit +
                '}';
    }

}
