package app.db;

import android.content.Context;

import java.util.List;

public interface MediaOperations {

    /**
     * Returns Object, so the caller has to cast the result; it runs with the continuation obj.
     */
    Object flashVideo(Context context, int method, List list, String title, ProgressCallback media_data, lc.d_2 obj);

    Object filterSoftware(Context context, String title, lc.d_2 continuation);

    Object processDefault(Context context, lc.d_2 continuation);
}
