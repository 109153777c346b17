/*
 * Declares no members of its own; it only joins three listener interfaces into one type.
 */
package app.analytics;

import com.google.android.exoplayer2.source.t_2;
import com.google.android.exoplayer2.u0_2;

import k7.e_2;

public interface MetricsListener extends u0_2.c_2, t_2, e_2 {
}
