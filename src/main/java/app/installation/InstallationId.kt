/*
 * Pairs a nullable fid and auth token as a data-class value.
 */
package app.installation

internal data class InstallationId(
    val fid: String?,
    val authToken: String?,
) {
    override fun toString() = "FirebaseInstallationId(fid=$fid, authToken=$authToken)"
}
