package io.vallelin.utils.inet

/**
 * Checks the text form of an IPv4 address: four decimal octets of 0 to 255.
 */
class MyInetAddressValidator private constructor() {

    fun isValidInet4Address(address: String): Boolean {
        val octets = address.split(".")
        return octets.size == 4 && octets.all { octet ->
            try {
                parseOctet(octet) in 0..255
            } catch (e: InetOctetInvalidException) {
                false
            }
        }
    }

    @Throws(InetOctetInvalidException::class)
    fun parseOctet(octet: String): Int {
        if (octet.isEmpty() || octet.length > 3 || !octet.all { it.isDigit() }) {
            throw InetOctetInvalidException(InetOctetInvalidException.Error.NUMBER_FORMAT)
        }
        return octet.toInt()
    }

    companion object {
        private val INSTANCE by lazy { MyInetAddressValidator() }

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
