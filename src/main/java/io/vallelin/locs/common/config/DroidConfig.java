package io.vallelin.locs.common.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * field or a non-private method makes copies serialized before the change fail to read back. Every
 * field must be primitive, String or Serializable. Otherwise writing an instance throws
 * NotSerializableException once that field is non-null.
 */
public class DroidConfig implements Serializable {

    /**
     * The nested configs are created eagerly, so their getters return non-null until a setter or
     * input replaces them. setLogConfig and setInMemConfig accept any reference, including null.
     */
    @SerializedName("logConfig")                                     protected LogConfig logConfig = new LogConfig();
    @SerializedName("minVersionCode")                                protected int minVersionCode = 24301;
    @SerializedName("isLocal")                                       protected boolean isLocal = true;
    /**
     * Interval fields hold milliseconds built with TimeUnit: 5 min = 300,000, 6 min = 360,000 and
     * 7 min = 420,000. On Oreo and above, the fastest interval (300,000) sits below the regular
     * one (360,000). Below Oreo, both are 420,000.
     */
    @SerializedName("fastestIntervalOreoAndAbove")                   protected long fastestIntervalOreoAndAbove = TimeUnit.MINUTES.toMillis(5);
    /**
     * Deprecated, and its getter is private, so the value is reachable only inside this class. It
     * is still printed by toString.
     */
    @SerializedName("fastestInterval")                   @Deprecated protected long fastestInterval = TimeUnit.MINUTES.toMillis(5);
    @SerializedName("fastestIntervalBelowOreo")                      protected long fastestIntervalBelowOreo = TimeUnit.MINUTES.toMillis(7);
    @SerializedName("intervalOreoAndAbove")                          protected long intervalOreoAndAbove = TimeUnit.MINUTES.toMillis(6);
    /**
     * The field is not deprecated but getInterval is. It defaults to the same 360,000 ms as
     * intervalOreoAndAbove.
     */
    @SerializedName("interval")                                      protected long interval = TimeUnit.MINUTES.toMillis(6);
    @SerializedName("intervalBelowOreo")                             protected long intervalBelowOreo = TimeUnit.MINUTES.toMillis(7);
    /**
     * configRefreshHours and daysRefreshEUCountries use different units. 7 days is 168 hours,
     * seven times the 24-hour config refresh span.
     */
    @SerializedName("configRefreshHours")                            protected long configRefreshHours = 24L;
    @SerializedName("initializeOnPwrConn")                           protected boolean initializeOnPwrConn = false;
    /**
     * Timeouts are bare numbers with no unit in their name or type. The unit is fixed wherever
     * they are read, so the general, gdpr and ipv4 groups must be changed with that in mind.
     */
    @SerializedName("readTimeout")                                   protected long readTimeout = 10L;
    @SerializedName("connectTimeout")                                protected long connectTimeout = 10L;
    @SerializedName("writeTimeout")                                  protected long writeTimeout = 10L;
    @SerializedName("gdprReadTimeout")                               protected long gdprReadTimeout = 10L;
    @SerializedName("gdprConnectTimeout")                            protected long gdprConnectTimeout = 10L;
    @SerializedName("gdprWriteTimeout")                              protected long gdprWriteTimeout = 10L;
    @SerializedName("shouldEnablePowerTrigger")              @Deprecated protected boolean shouldEnablePowerTrigger = false;
    @SerializedName("daysRefreshEUCountries")                        protected long daysRefreshEUCountries = 7L; // 7 days refresh
    /**
     * Holds a bare host with no scheme, unlike ipv4Url, which is a full https URL.
     */
    @SerializedName("baseUrlDomain")                                 protected String baseUrlDomain = "api.sdk-backend.example";
    /**
     * The one-hour value passes through intValue(). 3,600,000 ms fits an int, but the same
     * expression given more than Integer.MAX_VALUE ms (about 24.8 days) would wrap before being
     * widened back to long.
     */
    @SerializedName("maxWaitTime")                                   protected long maxWaitTime = Long.valueOf(TimeUnit.HOURS.toMillis(1)).intValue();
    @SerializedName("priority")                                      protected int priority = 102;
    @SerializedName("stage")                                         protected String stage = "prod";
    @SerializedName("disableNetworkCallsWhileRoaming")               protected boolean disableNetworkCallsWhileRoaming = true;
    @SerializedName("techSignalClearIntervalHours")                  protected int techSignalClearIntervalHours = 24;
    @SerializedName("maxWrSendTimeSeconds")                          protected int maxWrSendTimeSeconds = 20;
    @SerializedName("locQueryLimit")                                 protected int locQueryLimit = 100;
    @SerializedName("techQueryLimit")                                protected int techQueryLimit = 10;
    @SerializedName("techLoadLimit")                     @Deprecated protected int techLoadLimit = 1000;
    @SerializedName("shouldAddTechSignals")                          protected boolean shouldAddTechSignals = false;
    @SerializedName("locationRequestIntervalHours")                  protected long locationRequestIntervalHours = 24L;
    @SerializedName("shouldAddSupplData")                            protected boolean shouldAddSupplData = false;
    @SerializedName("smallestDisplacement")                          protected float smallestDisplacement = 15f;
    @SerializedName("shouldAddScanRecord")                           protected boolean shouldAddScanRecord = false;
    @SerializedName("minutesBetweenInit")                            protected int minutesBetweenInit = 10;
    /**
     * This is a double, unlike the int minutesBetweenInit. 60.0 * 2 gives 120.0 minutes, two
     * hours, and input may carry fractional minutes.
     */
    @SerializedName("minutesBetweenSDKInit")                         protected double minutesBetweenSDKInit = 60.0 * 2;
    @SerializedName("logcatEnabled")                                 protected boolean logcatEnabled = false;
    @SerializedName("retryEnabled")                                  protected boolean retryEnabled = true;
    @SerializedName("initAllSDKsIntervalHours")                      protected int initAllSDKsIntervalHours = 24;
    @SerializedName("sendDataIntervalMinutes")                       protected long sendDataIntervalMinutes = 240L;
    @SerializedName("sendDataMaxRuntimeSeconds")                     protected long sendDataMaxRuntimeSeconds = 120L;
    /**
     * 240 minutes is 4 hours, matching sendDataIntervalMinutes.
     */
    @SerializedName("wrSendMinutes")                                 protected long wrSendMinutes = 240L;
    @SerializedName("wrScanMinutes")                                 protected long wrScanMinutes = 90L;
    @SerializedName("wrScanDurationSeconds")                         protected long wrScanDurationSeconds = 12L;
    @SerializedName("techLocUpdateIntervalMillis")                   protected long techLocUpdateIntervalMillis = 1000L;
    @SerializedName("techMaxLocUpdates")                             protected int techMaxLocUpdates = 4;
    @SerializedName("wrMaxToLoad")                                   protected long wrMaxToLoad = 500L;
    @SerializedName("wrOverWifiOnly")                                protected boolean wrOverWifiOnly = true;
    @SerializedName("maxIpv4AgeMinutes")                             protected int maxIpv4AgeMinutes = 30;
    @SerializedName("ipv4Url")                                       protected String ipv4Url = "https://checkip.amazonaws.com";
    @SerializedName("ipv4ReadTimeout")                               protected long ipv4ReadTimeout = 30;
    @SerializedName("ipv4ConnectTimeout")                            protected long ipv4ConnectTimeout = 30;
    @SerializedName("ipv4WriteTimeout")                              protected long ipv4WriteTimeout = 30;
    @SerializedName("bleScanMaxPerHour")                             protected int bleScanMaxPerHour = 4;
    @SerializedName("wifiScanMaxPerHour")                            protected int wifiScanMaxPerHour = 2;
    @SerializedName("btScanMaxPerHour")                              protected int btScanMaxPerHour = 3;
    @SerializedName("shouldCollectSignals")                          protected boolean shouldCollectSignals = false;
    @SerializedName("shouldCollectTowers")                           protected boolean shouldCollectTowers = false;
    /**
     * One comma-separated string with no spaces, listing each level from 15 through 33 without
     * gaps. Testing a level means splitting the string on commas.
     */
    @SerializedName("enabledApiLevels")                              protected String enabledApiLevels = "15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33";

    /**
     * <br/><br/>
     * Beacon config
     * <br/><br/>
     */
    @SerializedName("beacon")                                        protected BcnConfig beacon = new BcnConfig();

    @SerializedName("sendXLogsHours")                                protected int sendXLogsHours = 24;
    @SerializedName("xlogQueryLimit")                                protected long xlogQueryLimit = 10;

    @SerializedName("shouldRunOneTimeWorkRequests")                  protected boolean shouldRunOneTimeWorkRequests = false;
    /**
     * Defaults to -1, below any real minute count. The getter and setter pass negative values
     * through unchanged, so readers must handle them.
     */
    @SerializedName("emptyWorkerMinutes")                            protected long emptyWorkerMinutes = -1L;
    /**
     * The field is public as well as having a getter and setter, so it can be swapped without
     * going through setInMemConfig.
     */
    @SerializedName("inMemConfig")                                   public InMemConfig inMemConfig = new InMemConfig();

    /**
     * Enables tracking of API calls to our backend.
     * <p/>DroidConfig.trackApiCalls
     */
    @SerializedName("trackApiCalls")                              protected boolean trackApiCalls = false;

    /**
     * Whether to include state.
     */
    @SerializedName("includeState")                                  protected boolean includeState = false;

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public void setLogConfig(LogConfig logConfig) {
        this.logConfig = logConfig;
    }

    /**
     * Include bluetooth class information.
     */
    @SerializedName("includeBtClasses")
    protected boolean includeBtClasses = false;

    /**
     * This accessor, like shouldCollectSignals(), disableNetworkCallsWhileRoaming() and
     * wrOverWifiOnly(), lacks the is/get prefix. Tools that map getters to properties by that
     * prefix will not see them.
     */
    public boolean includeBtClasses() {
        return includeBtClasses;
    }

    public void setIncludeBtClasses(boolean includeBtClasses) {
        this.includeBtClasses = includeBtClasses;
    }

    public long getEmptyWorkerMinutes() {
        return emptyWorkerMinutes;
    }

    public void setEmptyWorkerMinutes(long emptyWorkerMinutes) {
        this.emptyWorkerMinutes = emptyWorkerMinutes;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getXlogQueryLimit() { return xlogQueryLimit; }

    public void setXlogQueryLimit(long xlogQueryLimit) { this.xlogQueryLimit = xlogQueryLimit; }

    /**
     * isLocal() and isNotLocal() read the same field, so they always return opposite values.
     */
    public boolean isLocal() {
        return isLocal;
    }

    public boolean isNotLocal() {
        return !isLocal;
    }

    public long getSendDataIntervalMinutes() {
        return sendDataIntervalMinutes;
    }

    public long getSendDataMaxRuntimeSeconds() {
        return sendDataMaxRuntimeSeconds;
    }

    public void setSendDataMaxRuntimeSeconds(long sendDataMaxRuntimeSeconds) {
        this.sendDataMaxRuntimeSeconds = sendDataMaxRuntimeSeconds;
    }

    public long getFastestIntervalOreoAndAbove() {
        return fastestIntervalOreoAndAbove;
    }

    public void setFastestIntervalOreoAndAbove(long fastestIntervalOreoAndAbove) {
        this.fastestIntervalOreoAndAbove = fastestIntervalOreoAndAbove;
    }

    @Deprecated private long getFastestInterval() { return fastestInterval; }

    public long getFastestIntervalBelowOreo() { return fastestIntervalBelowOreo; }

    public long getIntervalBelowOreo() {
        return intervalBelowOreo;
    }

    public long getIntervalOreoAndAbove() {
        return intervalOreoAndAbove;
    }

    public void setIntervalOreoAndAbove(long intervalOreoAndAbove) {
        this.intervalOreoAndAbove = intervalOreoAndAbove;
    }

    @Deprecated
    public long getInterval() {
        return interval;
    }

    public long getMaxWaitTime() {
        return maxWaitTime;
    }

    public int getPriority() {
        return priority;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    /**
     * The annotation key and the toString label are "beacon", while the getter is getBcnConfig.
     * There is no setter, so the nested object is replaced only through the field.
     */
    public BcnConfig getBcnConfig() {
        return beacon;
    }

    public long getWrSendMinutes() { return wrSendMinutes; }

    public long getWrScanMinutes() {
        return wrScanMinutes;
    }

    public boolean shouldCollectSignals() {
        return shouldCollectSignals;
    }

    public boolean shouldCollectTowers() {
        return shouldCollectTowers;
    }

    public int getBtScanMaxPerHour() {
        return btScanMaxPerHour;
    }

    public int getBleScanMaxPerHour() {
        return bleScanMaxPerHour;
    }

    public int getWifiScanMaxPerHour() {
        return wifiScanMaxPerHour;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getEnabledApiLevels() {
        return enabledApiLevels;
    }

    public String getIpv4Url() { return ipv4Url; }

    public long getReadTimeout() { return readTimeout; }

    public long getConnectTimeout() { return connectTimeout; }

    public long getWriteTimeout() { return writeTimeout; }

    public long getGdprReadTimeout() { return gdprReadTimeout; }

    public long getGdprConnectTimeout() { return gdprConnectTimeout; }

    public long getGdprWriteTimeout() { return gdprWriteTimeout; }

    public int getMaxIpv4AgeMinutes() {
        return maxIpv4AgeMinutes;
    }

    public int getMinutesBetweenInit() {
        return minutesBetweenInit;
    }

    public boolean shouldAddTechSignals() {
        return shouldAddTechSignals;
    }

    public void setShouldAddTechSignals(boolean shouldAddTechSignals) {
        this.shouldAddTechSignals = shouldAddTechSignals;
    }

    public boolean shouldAddSupplData() {
        return shouldAddSupplData;
    }

    public int getTechSignalClearIntervalHours() {
        return techSignalClearIntervalHours;
    }

    public int getMaxWrSendTimeSeconds() {
        return maxWrSendTimeSeconds;
    }

    public int getLocQueryLimit() {
        return locQueryLimit;
    }

    public int getTechQueryLimit() {
        return techQueryLimit;
    }

    public int getTechLoadLimit() {
        return techLoadLimit;
    }

    public boolean shouldAddScanRecord() {
        return shouldAddScanRecord;
    }

    public void setShouldAddScanRecord(boolean shouldAddScanRecord) {
        this.shouldAddScanRecord = shouldAddScanRecord;
    }

    public boolean disableNetworkCallsWhileRoaming() {
        return disableNetworkCallsWhileRoaming;
    }

    public boolean wrOverWifiOnly() {
        return wrOverWifiOnly;
    }

    public long getLocationRequestIntervalHours() {
        return locationRequestIntervalHours;
    }

    public long getDaysRefreshEUCountries() {
        return daysRefreshEUCountries;
    }

    public double getMinutesBetweenSDKInit() {
        return minutesBetweenSDKInit;
    }

    public boolean isShouldEnablePowerTrigger() {
        return shouldEnablePowerTrigger;
    }

    public int getInitAllSDKsIntervalHours() {
        return initAllSDKsIntervalHours;
    }

    public boolean isInitializeOnPwrConn() {
        return initializeOnPwrConn;
    }

    /**
     * Setters store the value as given, with no range or null check. Zero, negative or null values
     * reach the readers unchanged.
     */
    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    public long getIpv4ReadTimeout() {
        return ipv4ReadTimeout;
    }

    public void setIpv4ReadTimeout(long ipv4ReadTimeout) {
        this.ipv4ReadTimeout = ipv4ReadTimeout;
    }

    public long getIpv4ConnectTimeout() {
        return ipv4ConnectTimeout;
    }

    public void setIpv4ConnectTimeout(long ipv4ConnectTimeout) {
        this.ipv4ConnectTimeout = ipv4ConnectTimeout;
    }

    public long getIpv4WriteTimeout() {
        return ipv4WriteTimeout;
    }

    public void setIpv4WriteTimeout(long ipv4WriteTimeout) {
        this.ipv4WriteTimeout = ipv4WriteTimeout;
    }

    public String getBaseUrlDomain() {
        return baseUrlDomain;
    }

    public void setBaseUrlDomain(String baseUrlDomain) {
        this.baseUrlDomain = baseUrlDomain;
    }

    public boolean isLogcatEnabled() { return logcatEnabled; }

    public void setLogcatEnabled(boolean logcatEnabled) {
        this.logcatEnabled = logcatEnabled;
    }

    public boolean isRetryEnabled() { return retryEnabled; }

    public long getWrScanDurationSeconds() {
        return wrScanDurationSeconds;
    }

    public long getConfigRefreshHours() {
        return configRefreshHours;
    }

    public int getSendXLogsHours() {
        return sendXLogsHours;
    }

    public void setSendXLogsHours(int sendXLogsHours) { this.sendXLogsHours = sendXLogsHours; }

    public boolean isShouldRunOneTimeWorkRequests() {
        return shouldRunOneTimeWorkRequests;
    }

    public void setShouldRunOneTimeWorkRequests(boolean shouldRunOneTimeWorkRequests) {
        this.shouldRunOneTimeWorkRequests = shouldRunOneTimeWorkRequests;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public void setMinVersionCode(int minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public void setIncludeState(boolean includeState) {
        this.includeState = includeState;
    }

    public boolean isIncludeState() {
        return includeState;
    }

    /**
     * Enables tracking of API calls to our backend.
     * <p/>DroidConfig.trackApiCalls
     */
    public boolean isTrackingApiCalls() {
        return trackApiCalls;
    }

    public void setTrackApiCalls(boolean trackApiCalls) {
        this.trackApiCalls = trackApiCalls;
    }

    public InMemConfig getInMemConfig() {
        return inMemConfig;
    }

    public void setInMemConfig(InMemConfig inMemConfig) {
        this.inMemConfig = inMemConfig;
    }

    public long getTechLocUpdateIntervalMillis() {
        return techLocUpdateIntervalMillis;
    }

    public void setTechLocUpdateIntervalMillis(long techLocUpdateIntervalMillis) {
        this.techLocUpdateIntervalMillis = techLocUpdateIntervalMillis;
    }

    public int getTechMaxLocUpdates() {
        return techMaxLocUpdates;
    }

    public void setTechMaxLocUpdates(int techMaxLocUpdates) {
        this.techMaxLocUpdates = techMaxLocUpdates;
    }

    public long getWrMaxToLoad() {
        return wrMaxToLoad;
    }

    public void setWrMaxToLoad(long wrMaxToLoad) {
        this.wrMaxToLoad = wrMaxToLoad;
    }

    @SerializedName("legacyFallbackEnabled")
    protected boolean legacyFallbackEnabled = true;

    public boolean isLegacyFallbackEnabled() {
        return legacyFallbackEnabled;
    }

    public void setLegacyFallbackEnabled(boolean legacyFallbackEnabled) {
        this.legacyFallbackEnabled = legacyFallbackEnabled;
    }

    @Override
    public String toString() {
        // Prints every field, including the deprecated ones. Strings are wrapped in single quotes,
        // and nested configs use their own toString, so a null nested object shows as "null". A
        // new field must be added here by hand.
        return "DroidConfig{" +
                "logConfig=" + logConfig +
                ", minVersionCode=" + minVersionCode +
                ", isLocal=" + isLocal +
                ", fastestIntervalOreoAndAbove=" + fastestIntervalOreoAndAbove +
                ", fastestInterval=" + fastestInterval +
                ", fastestIntervalBelowOreo=" + fastestIntervalBelowOreo +
                ", interval=" + interval +
                ", intervalBelowOreo=" + intervalBelowOreo +
                ", configRefreshHours=" + configRefreshHours +
                ", initializeOnPwrConn=" + initializeOnPwrConn +
                ", readTimeout=" + readTimeout +
                ", connectTimeout=" + connectTimeout +
                ", writeTimeout=" + writeTimeout +
                ", gdprReadTimeout=" + gdprReadTimeout +
                ", gdprConnectTimeout=" + gdprConnectTimeout +
                ", gdprWriteTimeout=" + gdprWriteTimeout +
                ", shouldEnablePowerTrigger=" + shouldEnablePowerTrigger +
                ", daysRefreshEUCountries=" + daysRefreshEUCountries +
                ", baseUrlDomain='" + baseUrlDomain + '\'' +
                ", maxWaitTime=" + maxWaitTime +
                ", priority=" + priority +
                ", stage='" + stage + '\'' +
                ", disableNetworkCallsWhileRoaming=" + disableNetworkCallsWhileRoaming +
                ", techSignalClearIntervalHours=" + techSignalClearIntervalHours +
                ", maxWrSendTimeSeconds=" + maxWrSendTimeSeconds +
                ", locQueryLimit=" + locQueryLimit +
                ", techQueryLimit=" + techQueryLimit +
                ", techLoadLimit=" + techLoadLimit +
                ", shouldAddTechSignals=" + shouldAddTechSignals +
                ", locationRequestIntervalHours=" + locationRequestIntervalHours +
                ", shouldAddSupplData=" + shouldAddSupplData +
                ", smallestDisplacement=" + smallestDisplacement +
                ", shouldAddScanRecord=" + shouldAddScanRecord +
                ", minutesBetweenInit=" + minutesBetweenInit +
                ", minutesBetweenSDKInit=" + minutesBetweenSDKInit +
                ", logcatEnabled=" + logcatEnabled +
                ", retryEnabled=" + retryEnabled +
                ", initAllSDKsIntervalHours=" + initAllSDKsIntervalHours +
                ", sendDataIntervalMinutes=" + sendDataIntervalMinutes +
                ", sendDataMaxRuntimeSeconds=" + sendDataMaxRuntimeSeconds +
                ", wrSendMinutes=" + wrSendMinutes +
                ", wrScanMinutes=" + wrScanMinutes +
                ", wrScanDurationSeconds=" + wrScanDurationSeconds +
                ", techLocUpdateIntervalMillis=" + techLocUpdateIntervalMillis +
                ", techMaxLocUpdates=" + techMaxLocUpdates +
                ", wrMaxToLoad=" + wrMaxToLoad +
                ", wrOverWifiOnly=" + wrOverWifiOnly +
                ", maxIpv4AgeMinutes=" + maxIpv4AgeMinutes +
                ", ipv4Url='" + ipv4Url + '\'' +
                ", ipv4ReadTimeout=" + ipv4ReadTimeout +
                ", ipv4ConnectTimeout=" + ipv4ConnectTimeout +
                ", ipv4WriteTimeout=" + ipv4WriteTimeout +
                ", bleScanMaxPerHour=" + bleScanMaxPerHour +
                ", wifiScanMaxPerHour=" + wifiScanMaxPerHour +
                ", btScanMaxPerHour=" + btScanMaxPerHour +
                ", shouldCollectSignals=" + shouldCollectSignals +
                ", shouldCollectTowers=" + shouldCollectTowers +
                ", enabledApiLevels='" + enabledApiLevels + '\'' +
                ", beacon=" + beacon +
                ", sendXLogsHours=" + sendXLogsHours +
                ", xlogQueryLimit=" + xlogQueryLimit +
                ", shouldRunOneTimeWorkRequests=" + shouldRunOneTimeWorkRequests +
                ", emptyWorkerMinutes=" + emptyWorkerMinutes +
                ", inMemConfig=" + inMemConfig +
                ", trackApiCalls=" + trackApiCalls +
                ", includeState=" + includeState +
                ", legacyFallbackEnabled=" + legacyFallbackEnabled +
                ", includeBtClasses=" + includeBtClasses +
                '}';
    }
}
