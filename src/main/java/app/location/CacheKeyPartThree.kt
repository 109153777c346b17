/*
 * Joins the owner's label, capitalized name and description, matching CacheKeyPartFive except that
 * it starts with the label.
 */
package app.location

internal class CacheKeyPartThree(private val owner: LocationStrings) : () -> String {
    override fun invoke(): String {
        return LocationStrings.readLabel(owner) + LocationStrings.capitalizedName(owner) + LocationStrings.readDescription(owner)
    }
}
