/*
 * Acts as the library's dependency container. One instance holds the context, settings,
 * preferences and debug flag, and builds each module and repository lazily the first time it is
 * read. Each repository takes its API clients from the matching module, and every module is built
 * from one shared SharedModule, so reading a repository also builds its module and the shared
 * module. Each initialize() call stores a new container in INSTANCE, and that new container starts
 * with none of its lazy objects built.
 */
package io.vallelin.networkmodule.modules

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import io.vallelin.networkmodule.NetworkService
import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.networkmodule.network.beacon.BeaconRepository
import io.vallelin.networkmodule.network.beacon.BeaconsLegacyRepositoryImpl
import io.vallelin.networkmodule.network.event.EventsLegacyRepositoryImpl
import io.vallelin.networkmodule.network.event.EventsRepository
import io.vallelin.networkmodule.network.ipv4.Ipv4Repository
import io.vallelin.networkmodule.network.location.LocationsLegacyRepositoryImpl
import io.vallelin.networkmodule.network.optant.OptantsLegacyRepositoryImpl
import io.vallelin.networkmodule.network.optant.OptantsRepository
import io.vallelin.networkmodule.network.setting.SettingRepository
import io.vallelin.networkmodule.network.setting.SettingsLegacyRepositoryImpl
import io.vallelin.networkmodule.network.wirelessregistry.WirelessRegistryRepository

class LibraryModule(val context: Context,
                    val networkSettings: NetworkSettings,
                    val sharedPreferences: SharedPreferences,
                    val debug: Boolean = NetworkService.provideDebugValue(context)) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        internal var INSTANCE: LibraryModule? = null

        @JvmStatic
        @Synchronized
        fun initialize(context: Context,
                       networkSettings: NetworkSettings,
                       sharedPreferences: SharedPreferences,
                       debug: Boolean = NetworkService.provideDebugValue(context)): LibraryModule {

            val libraryModule = LibraryModule(context, networkSettings, sharedPreferences, debug)
            INSTANCE = libraryModule
            return libraryModule
        }
    }

    /**
     * Shared network libary module
     */
    val sharedModule by lazy {
        // lazy's default synchronized mode builds this object only once, even when threads read it
        // concurrently. Every module below gets this same instance, so they all share its Gson,
        // header maps and settings.
        SharedModule(context, sharedPreferences, networkSettings, debug)
    }

    /**
     * BeaconsModule instance
     */
    val beaconsModule by lazy {
        BeaconsModule(context, sharedModule)
    }

    /**
     * EventsModule instance
     */
    val eventsModule by lazy {
        EventsModule(context, sharedModule)
    }

    /**
     * Ipv4Module instance
     */
    val ipv4Module by lazy {
        Ipv4Module(sharedModule)
    }

    /**
     * LocationModule instance
     */
    val locationModule by lazy {
        LocationModule(context, sharedModule)
    }

    /**
     * OptantModule instance
     */
    val optantModule by lazy {
        OptantModule(context, sharedModule)
    }

    /**
     * SettingsModule instance
     */
    val settingsModule by lazy {
        SettingsModule(context, sharedModule)
    }

    /**
     * WirelessRegistryModule instance
     */
    val wirelessRegistryModule by lazy {
        WirelessRegistryModule(context, sharedModule)
    }

    /**
     * LocationsRepository instance
     */
    val locationsRepository by lazy {
        // Reading this property forces locationModule, and through it sharedModule, to be created.
        // It then takes both the current API client and the legacy one from that module.
        LocationsLegacyRepositoryImpl(locationsApi = locationModule.getApi(),
                locationsLegacyApi = locationModule.legacyApi)
    }

    /**
     * EventsRepository instance
     */
    val eventsRepository: EventsRepository by lazy {
        EventsLegacyRepositoryImpl(eventsApi = eventsModule.getApi(),
                eventsLegacyApi = eventsModule.legacyApi)
    }

    /**
     * SettingRepository instance
     */
    val settingRepository: SettingRepository by lazy {
        // As well as both settings API clients, this repository gets the preferences and network
        // settings directly from the container.
        SettingsLegacyRepositoryImpl(settingsApi = settingsModule.getApi(),
                legacySettingsApi = settingsModule.legacyApi,
                sharedPreferences = sharedPreferences,
                networkSettings = networkSettings)
    }

    /**
     * OptantsRepository instance
     */
    val optantsRepository: OptantsRepository by lazy {
        // Has the most dependencies of any repository here. It needs the context, preferences and
        // settings, plus the shared module's encoder helper and Gson, alongside both optant API
        // clients.
        OptantsLegacyRepositoryImpl(context = context,
                optantsApi = optantModule.getApi(),
                legacyOptantsApi = optantModule.legacyApi,
                sharedPreferences = sharedPreferences,
                encoderHelper = sharedModule.encoderHelper,
                gson = sharedModule.gson,
                networkSettings = networkSettings)
    }

    /**
     * BeaconRepository instance
     */
    val beaconRepository: BeaconRepository by lazy {
        BeaconsLegacyRepositoryImpl(beaconsApi = beaconsModule.getApi(),
                beaconsLegacyApi = beaconsModule.legacyApi)
    }

    /**
     * WirelessRegistryRepository instance
     */
    val wirelessRegistryRepository by lazy {
        // Only the current API client is passed here; there is no legacy client for this
        // repository.
        WirelessRegistryRepository(wirelessRegistryApi = wirelessRegistryModule.getApi())
    }

    /**
     * Ipv4Repository instance
     */
    val ipv4Repository by lazy {
        // Gets its address validator from sharedModule and its client from ipv4Module. That module
        // is built on BaseModule rather than the legacy base.
        Ipv4Repository(sharedPreferences = sharedPreferences,
                ipv4Api = ipv4Module.getApi(),
                inetAddressValidator = sharedModule.provideMyInetAddressValidator(),
                networkSettings = networkSettings)
    }

}
