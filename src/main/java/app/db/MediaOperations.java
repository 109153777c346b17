/*
 * Media actions built on coroutine calls: each method takes a Continuation and returns Object, and
 * FilterDefaults supplies null defaults for optional arguments.
 */
package app.db;

import android.content.Context;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface MediaOperations {

    Object flashVideo(Context context, int method, List list, String title, ProgressCallback media_data, Continuation obj);

    Object filterSoftware(Context context, String title, Continuation continuation);

    Object processDefault(Context context, Continuation continuation);
}
