/*
 * Joins seven of the owner's key fragments into one string, with hostKey appearing both second and
 * fifth.
 */
package app.location

internal class CacheKeyPartFour(private val owner: LocationStrings) : () -> String {
    override fun invoke(): String {
        return owner.removeKey + owner.hostKey + owner.intervalKey + owner.updateKey + owner.hostKey + owner.requestKey + owner.statusKey
    }
}
