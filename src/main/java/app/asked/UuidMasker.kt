package app.asked

import java.util.UUID

/** Builds a UUID-formatted string with every letter and digit replaced by "0". */
internal val uuidMasker: () -> String = {
    UUID.randomUUID().toString().map { c ->
        if (c.isLetterOrDigit()) "0" else c
    }.joinToString("")
}
