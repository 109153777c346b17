/*
 * Concatenates six of the owner's key fragments, with hostKey both second and last.
 */
package app.location

internal class CacheKeyPartTwo(private val owner: LocationStrings) : () -> String {
    override fun invoke(): String {
        return owner.removeKey + owner.hostKey + owner.priorityKey + owner.providerKey + owner.sourceKey + owner.hostKey
    }
}
