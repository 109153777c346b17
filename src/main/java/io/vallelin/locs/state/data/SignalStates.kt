/*
 * Four string lists, each empty by default so any may be left out.
 */
package io.vallelin.locs.state.data

data class SignalStates(
        val connected: List<String> = emptyList(),
        val connectedAudio: List<String> = emptyList(),
        val disconnected: List<String> = emptyList(),
        val discovered: List<String> = emptyList()
)
