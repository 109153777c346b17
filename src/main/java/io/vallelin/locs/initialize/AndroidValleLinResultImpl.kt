/*
 * Holds a reported status, with optional info text and an optional throwable, as a mutable data
 * class.
 */
package io.vallelin.locs.initialize

data class AndroidValleLinResultImpl(override var androidValleLinStatus: AndroidValleLinStatus,
                                  override var info: String? = null,
                                  override var throwable: Throwable? = null) : AndroidValleLinResult
