/*
 * Wraps one of three fixed octet error kinds in an exception, and each enum constant supplies its
 * own text, which is used as the message.
 */
package io.vallelin.utils.inet

class InetOctetInvalidException(val error: Error) : Exception() {

  enum class Error {

    MAX_HEX_DIGITS {
      override val errorMessage: String
        get() = "Too many hex digits per group"
    },

    NUMBER_FORMAT {
      override val errorMessage: String
        get() = "Invalid number format"
    },

    OUTSIDE_SHORT_BOUNDS {
      override val errorMessage: String
        get() = "Octet Int was below 0 or exceeded Short bounds"
    };

    abstract val errorMessage: String
  }

  override val message: String = error.errorMessage

  /**
   * Returns the same hard-coded text as message, so no locale-specific wording is produced.
   */
  override fun getLocalizedMessage(): String {
    return error.errorMessage
  }

}
