/*
 * Pairs an integer state with the list of criteria attached to it.
 */
package io.vallelin.locs.state.data

data class StateCriteria(
        val state: Int,
        val criteria: List<Criterion>
)
