/*
 * Each bridge forwards to the matching MediaOperations method after nulling the parameters the
 * mask marks as defaulted; a non-null handler always throws UnsupportedOperationException.
 */
package app.db;

import android.content.Context;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Default-argument bridges: the bits in mask select parameters that fall back to null.
 */
public abstract class FilterDefaults {

    public static Object filterSoftware(MediaOperations receiver, Context context, String title, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: filterSoftware");
        } else {
            // Bit 2 stands for title, the second parameter after the receiver, so mask 2 passes
            // title as null.
            if ((mask & 2) != 0) {
                title = null;
            }

            return receiver.filterSoftware(context, title, continuation);
        }
    }

    public static Object flashVideo(MediaOperations receiver, Context context, int convert, List list, String title, ProgressCallback final_state_FN, Continuation continuation, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: flashVideo");
        } else {
            // Bits 8 and 16 stand for title and the progress callback; mask 24 nulls both, while
            // context, convert and list always pass through.
            if ((mask & 8) != 0) {
                title = null;
            }

            if ((mask & 16) != 0) {
                final_state_FN = null;
            }

            return receiver.flashVideo(context, convert, list, title, final_state_FN, continuation);
        }
    }
}
