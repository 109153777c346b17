/*
 * Downloads SDK settings synchronously through NetworkService's setting repository and only logs
 * the outcome; nothing is returned or rethrown.
 */
package io.vallelin.networkmodule.utils

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.vallelin.networkmodule.NetworkService
import timber.log.Timber as XLog

object NetworkHelper {

    @JvmStatic
    fun blockingDownloadConfig() {

        val compositeDisposable = CompositeDisposable()

        // blockingSubscribe holds the calling thread until the stream completes, errors or is
        // disposed.
        NetworkService.get().settingRepository.getEncodedSdkSettings().blockingSubscribe(object : Observer<String> {
            override fun onComplete() {
                XLog.i("blockingDownloadConfig(), onComplete")
                compositeDisposable.dispose()
            }

            override fun onSubscribe(d: Disposable) {
                XLog.i("blockingDownloadConfig(), onSubscribe")
                compositeDisposable.add(d)
            }

            override fun onNext(mainConfigReturned: String) {
                XLog.d("blockingDownloadConfig(), onNext, mainConfig returned: $mainConfigReturned")
                // Disposing here ends the subscription after the first config, so any later
                // emissions are ignored.
                compositeDisposable.dispose()
            }

            override fun onError(e: Throwable) {
                XLog.w("blockingDownloadConfig(), onError, mainConfig error", e)
                // After logging, the error ends the download without reaching the caller.
                compositeDisposable.dispose()
            }

        })

    }

}
