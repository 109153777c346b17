/*
 * Builds a string from the owner's title, its upper-cased locale key, the path, request and status
 * keys, and finally the capitalized name.
 */
package app.location

internal class CacheKeyPartOne(private val owner: LocationStrings) : () -> String {
    override fun invoke(): String {
        return LocationStrings.readTitle(owner) +
            owner.localeKey.uppercase() +
            owner.pathKey +
            owner.requestKey +
            owner.statusKey +
            LocationStrings.capitalizedName(owner)
    }
}
