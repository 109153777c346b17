package app.location

import android.content.Context
import com.google.android.gms.location.LocationServices

/**
 * Looks up a LocationServices static method whose name comes from a lazy string, passing the
 * stored context.
 */
internal class ReflectiveLocationLookup(private val owner: FusedLocationClient) : () -> Any? {
    override fun invoke(): Any? {
        // Resolves a LocationServices factory method by name and calls it with the stored context.
        return LocationServices::class.java.getDeclaredMethod(owner.strings.lazyName.value, Context::class.java).invoke(null, owner.context)
    }
}
