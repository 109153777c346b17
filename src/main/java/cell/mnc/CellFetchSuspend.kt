/*
 * Fetches samples for a request through the session's repository data source.
 */
package cell.mnc

import app.metrics.MediaType

internal suspend fun cellFetchSuspend(
    owner: CellSyncSession,
    request: MediaType
): Any? = owner.repository.dataSource.fetchSamples(request)
