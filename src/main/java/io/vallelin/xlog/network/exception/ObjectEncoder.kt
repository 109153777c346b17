package io.vallelin.xlog.network.exception

interface ObjectEncoder {
    fun encode(input: Any): String
}
