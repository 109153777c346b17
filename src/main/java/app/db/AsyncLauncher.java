package app.db;

import android.content.Context;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import app.async.StatusResult;
import io.vallelin.locs.common.storage.SharedPrefsHelper;
import io.vallelin.locs.common.utils.AdvertiserUtils;
import io.vallelin.locs.common.utils.CountryUtils;
import io.vallelin.locs.common.utils.InstallationIdUtils;
import io.vallelin.locs.contextprovider.ContextProvider;
import io.vallelin.locs.finder.network.NetworkEntity;
import io.vallelin.networkmodule.NetworkService;
import io.vallelin.networkmodule.data.ConsentType;
import io.vallelin.networkmodule.data.OptChoiceResult;
import io.vallelin.networkmodule.data.Policy;
import io.vallelin.networkmodule.data.PolicyType;
import io.vallelin.networkmodule.network.optant.OptantsRepository;
import io.vallelin.utils.location.LocationUtils;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;
import retrofit2.HttpException;

/**
 * The consent flow's way into the location SDK: its consent ("optants") calls, each run on a
 * background thread against the SDK's backend.
 * <p>
 * Consent states: 0 = not asked yet, 1 = refused, 2 = given. Jurisdictions: 1 = none in particular,
 * 2 = the EU (the backend's country list), 3 = a US state (CCPA).
 */
public final class AsyncLauncher {
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_REFUSED = 1;
    public static final int STATE_CONSENTED = 2;
    public static final int JURISDICTION_OTHER = 1;
    public static final int JURISDICTION_EU = 2;
    public static final int JURISDICTION_US = 3;
    /** Status of {@link #fetchWithOptions}: the backend took the choice, or it did not. */
    public static final int STATUS_SENT = 5;
    public static final int STATUS_FAILED = -1;

    /**
     * A cached pool gives each blocking call its own thread, so calls don't queue behind a slow
     * one.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private AsyncLauncher() {
    }

    /** Told the status of a sent consent choice. */
    public interface IntCallback {
        void onStatus(int status);
    }

    /**
     * The stored consent of this device and its jurisdiction, as an {@link IntPair}(state,
     * jurisdiction), or a {@link ConsentError} when the backend could not be asked.
     */
    public static Deferred<SealedBase> fetchConfig(Context context) {
        final Context appContext = context.getApplicationContext();
        final CompletableDeferred<SealedBase> result = CompletableDeferredKt.CompletableDeferred(null);
        // consentConfig throws nothing, so the Deferred always completes.
        EXECUTOR.execute(() -> result.complete(consentConfig(appContext)));
        return result;
    }

    /**
     * Sends the user's choice: code 2 gives consent, any other refuses it, under the law of each
     * jurisdiction in {@code jurisdictions}. The callback gets {@link #STATUS_SENT} or
     * {@link #STATUS_FAILED}.
     */
    public static void fetchWithOptions(Context context, int code, List<Integer> jurisdictions, IntCallback callback) {
        final Context appContext = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            // Starts as failed, so any error below is reported as STATUS_FAILED.
            int status = STATUS_FAILED;
            try {
                // blockingFirst holds this pool thread until the backend answers. Only code 2
                // counts as consent.
                OptChoiceResult sent = optants(appContext).sendObservableOptInChoice(code == STATE_CONSENTED,
                        deviceId(appContext), countryCode(appContext), policyTypes(jurisdictions)).blockingFirst();
                status = sent.getSuccess() ? STATUS_SENT : STATUS_FAILED;
            } catch (Throwable ignored) {
            }
            // Called on the pool thread, not the main thread.
            callback.onStatus(status);
        });
    }

    /** The SDK's installation id (its GUID), made on first use. */
    public static StatusResult fetchStatus(Context context) {
        final Context appContext = context.getApplicationContext();
        // A FutureTask, so StatusResult can poll it without blocking.
        FutureTask<String> task = new FutureTask<>(() -> {
            ensureStarted(appContext);
            return InstallationIdUtils.currentInstallIdAndGenerateIfNeeded(appContext);
        });
        EXECUTOR.execute(task);
        return new StatusResult(task);
    }

    static SealedBase consentConfig(Context context) {
        try {
            OptantsRepository optants = optants(context);
            Set<String> euCountries = optants.getObservableCountryCodes().blockingFirst();
            // Only 2 or 1 come out of here; 3 is never derived from the country.
            int jurisdiction = euCountries.contains(countryCode(context)) ? JURISDICTION_EU : JURISDICTION_OTHER;
            int state;
            try {
                Policy policy = optants.getObservablePolicy(deviceId(context)).blockingFirst();
                state = policy.getConsent() == ConsentType.CONSENTED ? STATE_CONSENTED : STATE_REFUSED;
            } catch (HttpException notFound) {
                if (notFound.code() != 404) {
                    throw notFound;
                }
                state = STATE_UNKNOWN;
            }
            return new IntPair(state, jurisdiction);
        } catch (Throwable t) {
            // Failures come back as a value, so the Deferred never completes with an exception.
            return new ConsentError(t);
        }
    }

    static Set<PolicyType> policyTypes(List<Integer> jurisdictions) {
        Set<PolicyType> types = EnumSet.noneOf(PolicyType.class);
        for (Integer jurisdiction : jurisdictions) {
            // Null entries are skipped; an empty list sends an empty set.
            if (jurisdiction == null) {
                continue;
            }
            // 2 maps to GDPR, 3 and above to CCPA, anything else to GLOBAL. [1, 2, 3, 3] gives
            // {GLOBAL, GDPR, CCPA}.
            types.add(jurisdiction == JURISDICTION_EU ? PolicyType.GDPR
                    : jurisdiction >= JURISDICTION_US ? PolicyType.CCPA : PolicyType.GLOBAL);
        }
        return types;
    }

    private static OptantsRepository optants(Context context) {
        // Called on every use, so each entry point works on a cold start.
        ensureStarted(context);
        return NetworkService.Companion.get().getOptantsRepository();
    }

    private static void ensureStarted(Context context) {
        ContextProvider.INSTANCE.initIfNeeded(context);
        NetworkEntity.INSTANCE.ensureNetworkServiceInitialization(context);
    }

    /** The advertising id; without Play services, the SDK's installation id stands for the device. */
    private static String deviceId(Context context) {
        String advertisingId = AdvertiserUtils.getGoogleAdvertisingId(context, SharedPrefsHelper.provideCustomSharedPrefs(context));
        // Without an advertising id, the installation id is sent in its place.
        return advertisingId != null ? advertisingId : InstallationIdUtils.currentInstallIdAndGenerateIfNeeded(context);
    }

    private static String countryCode(Context context) {
        return CountryUtils.getCountryCode(context, LocationUtils.getLastKnownLocationOfAnyProviders(context));
    }
}
