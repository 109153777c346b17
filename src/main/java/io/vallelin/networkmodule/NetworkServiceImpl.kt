package io.vallelin.networkmodule

import android.content.Context
import android.content.SharedPreferences
import io.vallelin.networkmodule.modules.LibraryModule
import io.vallelin.networkmodule.network.beacon.BeaconRepository
import io.vallelin.networkmodule.network.event.EventsRepository
import io.vallelin.networkmodule.network.ipv4.Ipv4Repository
import io.vallelin.networkmodule.network.location.LocationRepository
import io.vallelin.networkmodule.network.optant.OptantsRepository
import io.vallelin.networkmodule.network.setting.SettingRepository
import io.vallelin.networkmodule.network.wirelessregistry.WirelessRegistryRepository

/**
 * [LIBRARY]
 * Network Service Implementation.
 *
 */
class NetworkServiceImpl(
    context: Context,
    networkSettings: NetworkSettings,
    isDebug: Boolean = NetworkService.provideDebugValue(context)
) : NetworkService {

    /**
     * Replaced by each init or reinitialize, so readers on other threads see the latest settings.
     */
    @Volatile
    override var networkSettings: NetworkSettings = networkSettings
    override var sharedPreferences: SharedPreferences

    /**
     * Every lateinit below is assigned by the init call in the constructor, so it is set before
     * the constructor returns.
     */
    override lateinit var libraryModule: LibraryModule
    override lateinit var locationsRepository: LocationRepository
    override lateinit var optantsRepository: OptantsRepository
    override lateinit var ipv4Repository: Ipv4Repository
    override lateinit var beaconRepository: BeaconRepository
    override lateinit var wirelessRegistryRepository: WirelessRegistryRepository
    override lateinit var eventsRepository: EventsRepository
    override lateinit var settingRepository: SettingRepository


    init {
        // The preferences file is chosen once from the initial settings. reinitialize keeps this
        // same SharedPreferences object even if the new settings name another file.
        sharedPreferences = context.getSharedPreferences(this.networkSettings.getSharedPrefsFilename(),
            Context.MODE_PRIVATE
        )
        // Runs last in the constructor because init publishes this object as
        // NetworkService.INSTANCE.
        init(context, this.networkSettings, isDebug, sharedPreferences)
    }


    @Synchronized
    override fun reinitialize(context: Context, config: NetworkSettings, isDebug: Boolean): NetworkService {
        init(context, config, isDebug, sharedPreferences)
        return this
    }


    /**
     * [CUSTOM] [SYNCHRONIZED]
     * Helper method to initialize instances needed for performing network requests.
     *
     * @param context [Context.class]
     * @param networkSettings [NetworkSettings.class]
     */
    @Synchronized
    fun init(context: Context, networkSettings: NetworkSettings, isDebug: Boolean, sharedPreferences: SharedPreferences) {
        this.networkSettings = networkSettings
        NetworkService.debug = isDebug
        // A new LibraryModule is built on every call. Each repository below must be re-read from
        // it so none keeps the previous module's instance.
        libraryModule = LibraryModule.initialize(context,
            networkSettings,
            sharedPreferences,
            isDebug
        )
        locationsRepository = libraryModule.locationsRepository
        settingRepository = libraryModule.settingRepository
        optantsRepository = libraryModule.optantsRepository
        beaconRepository = libraryModule.beaconRepository
        wirelessRegistryRepository = libraryModule.wirelessRegistryRepository
        ipv4Repository = libraryModule.ipv4Repository
        eventsRepository = libraryModule.eventsRepository

        // Any construction or reinitialize makes this object the global singleton, replacing any
        // earlier one.
        NetworkService.INSTANCE = this
    }


}
