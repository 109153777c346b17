package io.vallelin.networkmodule

import android.content.Context
import android.content.SharedPreferences
import com.mirovex.app.mediaconverter.R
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
 * Network Service Interface.
 *
 */
interface NetworkService {

    fun reinitialize(context: Context, config: NetworkSettings, isDebug: Boolean): NetworkService

    var sharedPreferences: SharedPreferences
    val libraryModule: LibraryModule
    val locationsRepository: LocationRepository
    val optantsRepository: OptantsRepository
    val ipv4Repository: Ipv4Repository
    val beaconRepository: BeaconRepository
    val wirelessRegistryRepository: WirelessRegistryRepository
    val eventsRepository: EventsRepository
    val settingRepository: SettingRepository
    val networkSettings: NetworkSettings

    companion object {

       @Volatile var INSTANCE: NetworkService? = null
       /**
        * Every init or reinitialize overwrites this process-wide flag, so the last call wins.
        */
       @Volatile var debug = false


        /**
         * Returns the initialized [NetworkService] client or throws if it was not initialized yet.
         */
        @Synchronized
        fun get(): NetworkService {
            return INSTANCE ?: throw IllegalStateException(CLIENT_NOT_INITIALIZED_PLEASE_CALL_NETWORK_SERVICE_INIT)
        }


        /**
         * [LIBRARY]
         * Returns the existing [NetworkService] client, or initializes it with
         * the provided [NetworkSettings] and returns the singleton instance.
         */
        @Synchronized
        fun getOrInitialize(context: Context, networkSettings: NetworkSettings, isDebug: Boolean): NetworkService {


            // Once an instance exists, the passed settings and debug flag are ignored and no
            // reinitialization happens.
            if (INSTANCE == null) {
                INSTANCE = NetworkServiceImpl(context, networkSettings, isDebug)
            }

            // The check above and all writers in this companion hold the same lock, so this cast
            // cannot see null.
            return INSTANCE as NetworkService

        }


        /**
         * [LIBRARY]
         * Same as [getOrInitialize].
         */
        @Synchronized
        fun initializeIfNeeded(context: Context, networkSettings: NetworkSettings, isDebug: Boolean): NetworkService {
            return getOrInitialize(context, networkSettings, isDebug)
        }


        /**
         * [LIBRARY]
         * Initializes the [NetworkService] client with
         * the provided [NetworkSettings].
         *
         *
         * @param context [Context.class]
         * @param networkSettings [NetworkSettings.class]
         */
        @Synchronized
        @Throws(IllegalStateException::class)
        fun initialize(context: Context, networkSettings: NetworkSettings, isDebug: Boolean): NetworkService {

            // Throws instead of replacing an existing instance. Use forceInitialize to replace it.
            if (isInitialized()) {
                throw IllegalStateException("Already initialized.")
            }

            return forceInitialize(context, networkSettings, isDebug)

        }


        /**
         * [LIBRARY]
         * Initializes the [NetworkService] client with
         * the provided [NetworkSettings].
         *
         * @param context [Context.class]
         * @param networkSettings [NetworkSettings.class]
         */
        @Synchronized
        fun forceInitialize(context: Context, networkSettings: NetworkSettings, isDebug: Boolean): NetworkServiceImpl {
            // The constructor already stores itself in INSTANCE through init. The assignment below
            // sets the same object again.
            val networkServiceImpl = NetworkServiceImpl(context, networkSettings, isDebug)
            INSTANCE = networkServiceImpl
            return networkServiceImpl
        }


        /**
         * [LIBRARY]
         * Checks if [NetworkService] is initialized.
         *
         * @return [Boolean.class]
         */
        @Synchronized
        fun isInitialized(): Boolean {
            return INSTANCE != null
        }

        /**
         * [LIBRARY]
         * Checks if [NetworkService] is not initialized.
         *
         * @return [Boolean.class]
         */
        @Synchronized
        fun isNotInitialized(): Boolean {
            return !isInitialized()
        }

        private const val CLIENT_NOT_INITIALIZED_PLEASE_CALL_NETWORK_SERVICE_INIT =
            "Client is not yet initialized. Please call NetworkService.initialize(context,networkSettings)"

         /**
          * Not synchronized. It only reads a resource flag and never touches INSTANCE.
          */
         fun provideDebugValue(context: Context): Boolean {
            return context.resources.getBoolean(R.bool.xm_network_debug)
        }


    }
}
