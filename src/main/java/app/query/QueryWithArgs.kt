package app.query

import androidx.sqlite.db.SupportSQLiteProgram
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * SQLite query class that wraps a SQL string and optional arguments.
 * Implements the [SupportSQLiteQuery] interface.
 *
 * @property sql The SQL query string
 * @property args Optional array of arguments to bind to the query. Supports various types:
 *               ByteArray, Float, Double, Long, Int, Short, Byte, String, Boolean, or null
 */
class QueryWithArgs(override val sql: String, private val args: Array<Any?>? = null): SupportSQLiteQuery {

    /**
     * The helpers live in the companion so that callers holding only a statement and an argument
     * array can bind without building a query.
     */
    companion object {

        /**
         * Binds a single argument to a SQLite statement at the specified index.
         *
         * @param statement The statement to bind the argument to
         * @param index The 1-based index of the parameter
         * @param arg The argument to bind (null values are bound as SQL NULL)
         */
        private fun bindArg(statement: SupportSQLiteProgram, index: Int, arg: Any?) {
            // Order matters only for readability; each branch matches a distinct runtime type, and
            // anything else throws, so a list of an unlisted type fails at bind time.
            when (arg) {
                // A null element binds SQL NULL rather than throwing, so nulls inside the array
                // are allowed.
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, arg)
                is Float -> statement.bindDouble(index, arg.toDouble())
                is Double -> statement.bindDouble(index, arg)
                is Long -> statement.bindLong(index, arg)
                is Int -> statement.bindLong(index, arg.toLong())
                is Short -> statement.bindLong(index, arg.toLong())
                is Byte -> statement.bindLong(index, arg.toLong())
                is String -> statement.bindString(index, arg)
                is Boolean -> statement.bindLong(index, if (arg) 1 else 0)
                else -> throw IllegalArgumentException("Cannot bind $arg at index $index Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
            }
        }

        /**
         * Binds all arguments in the array to the SQLite statement.
         * Arguments are bound starting at index 1 (SQLite uses 1-based indexing).
         *
         * @param statement The statement to bind arguments to
         * @param args Array of arguments to bind, or null to skip binding
         */
        fun bindAll(statement: SupportSQLiteProgram, args: Array<Any?>?) {
            // Array position 0 binds to placeholder 1; a null array binds nothing, while an empty
            // array also binds nothing.
            args?.forEachIndexed { index, value -> bindArg(statement, index + 1, value) }
        }
    }

    /**
     * Binds all stored arguments to the provided SQLite statement.
     *
     * @param statement The statement to bind arguments to
     */
    override fun bindTo(statement: SupportSQLiteProgram) = bindAll(statement, args)

    override val argCount: Int
        get() = args?.size ?: 0
}
