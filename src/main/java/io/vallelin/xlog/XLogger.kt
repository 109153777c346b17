/*
 * Holds the single XLogger. On creation or reInitialize it plants the Timber trees, builds the
 * LibraryModule to get the LogRepository, sets up CrashManager with that repository, and installs
 * the RxJava error handler. The companion controls creation: initialize refuses a second instance,
 * while get, getOrNull and the initialization checks read the stored INSTANCE that the tree and
 * handlers rely on.
 */
package io.vallelin.xlog

import android.content.Context
import android.util.Log
import timber.log.Timber as XLog
import io.vallelin.xlog.data.ConfigSettings
import io.vallelin.xlog.data.LogRepository
import io.vallelin.xlog.dependency.LibraryModule
import io.vallelin.xlog.utils.RxJavaPluginsHelper

class XLogger private constructor(context: Context, @Volatile var configSettings: ConfigSettings) {

  lateinit var libraryModule: LibraryModule
  @Volatile var logRepository: LogRepository? = null
  lateinit var crashManager: CrashManager

  init { init(context, configSettings) }

  fun init(context: Context, configSettings: ConfigSettings) {
    // INSTANCE is set before the later steps so that XLogger.get() calls made during them, such as
    // from XLogTree, already find this object.
    INSTANCE = this
    setupXLogTrees(configSettings)
    inject(context.applicationContext, configSettings)
    RxJavaPluginsHelper.setupRxJavaErrorHandler(configSettings)
  }

  @Synchronized
  fun reInitialize(context: Context, configSettingsForReinit: ConfigSettings) {
    // The same init path runs again, which reassigns the lateinit module and CrashManager and
    // replaces all planted trees.
    configSettings = configSettingsForReinit
    init(context, configSettings)
  }

  /**
   * Sets up your [XLog.Forest] of trees.
   */
  @Synchronized
  fun setupXLogTrees(configSettings: ConfigSettings) {
    // Uprooting first means repeated setup leaves exactly one XLogTree, and a configured XLogTree
    // is skipped so it is not planted twice.
    XLog.Forest.uprootAll()
    XLog.Forest.plant(XLogTree())
    configSettings.debugTree?.let { tree -> if(tree !is XLogTree) XLog.Forest.plant(tree) }
  }

  /**
   * Builds the object graph. Essential for injecting our internal components.
   */
  @Synchronized
  fun inject(context: Context, configSettings: ConfigSettings) {
    libraryModule = LibraryModule.instance(context, configSettings)
    logRepository = libraryModule.logRepository
    // Must follow the repository assignment so CrashManager receives the new repository rather
    // than the previous one.
    crashManager = CrashManager.ensureInitialization(configSettings, logRepository)
  }



  companion object {

    @Volatile internal var INSTANCE: XLogger? = null

    const val XLOGGER_NOT_INITIALIZED = "XLogger has not yet been initialized. Please call XLogger.init before using the library."
    const val XLOGGER_ALREADY_INITIALIZED = "XLogger has already been initialized."


    @JvmStatic
    @Synchronized
    fun initialize(context: Context, configSettings: ConfigSettings): XLogger =
            when(INSTANCE != null) {
                // A second call throws a plain Throwable, not an exception subclass;
                // initializeIfNeeded avoids this by checking first.
                true -> throw Throwable(XLOGGER_ALREADY_INITIALIZED)
                else -> XLogger(context, configSettings)
            }.also {INSTANCE = it}


    @JvmStatic
    @Synchronized
    fun initializeIfNeeded(context: Context, configSettings: ConfigSettings) {
        when(isNotInitialized()) {
            true -> XLogger.initialize(context, configSettings)
            else -> {}
        }
    }


    @JvmStatic
    @Synchronized
    fun get(): XLogger = INSTANCE ?: throw IllegalStateException(XLOGGER_NOT_INITIALIZED)

    @JvmStatic
    @Synchronized
    fun getOrNull(): XLogger? = INSTANCE

    @JvmStatic
    @Synchronized
    fun isInitialized(): Boolean = INSTANCE != null

    @JvmStatic
    @Synchronized
    fun isNotInitialized(): Boolean = !isInitialized()



    @JvmStatic
    fun println(priority: Int, tag: String? = "", message: String? = "", logToLogcat: Boolean = false) {
       // Writes to logcat only when logToLogcat is true; otherwise the call does nothing.
       when(logToLogcat) {
           true -> Log.println(priority, tag, message ?: "")
           else -> {}
       }
    }

  }
}
