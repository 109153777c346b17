/*
 * Builds a string by joining the owner's action, capitalized name and description, in that order.
 */
package app.location

internal class CacheKeyPartFive(private val owner: LocationStrings) : () -> String {
    override fun invoke(): String {
        return LocationStrings.readAction(owner) + LocationStrings.capitalizedName(owner) + LocationStrings.readDescription(owner)
    }
}
