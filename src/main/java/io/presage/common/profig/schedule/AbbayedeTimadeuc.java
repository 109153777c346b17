/*
 * Keeps one lazily created, process-wide scheduler built from the application context, with its
 * implementation chosen by API level, and exposes cancel and reschedule through a singleton;
 * reschedule always cancels before scheduling.
 */
package io.presage.common.profig.schedule;

import android.content.Context;
import android.os.Build;

import b.g.b.f;

public final class AbbayedeTimadeuc implements EcirdelAubrac {
    private static AbbayedeTamie instance;
    public static final AbbayedeTimadeuc INSTANCE = new AbbayedeTimadeuc();

    private AbbayedeTimadeuc() {
    }

    private static AbbayedeTamie getScheduler(Context context) {
        // Only the first caller's context is used to build the scheduler; later calls reuse the
        // cached one.
        if (instance == null) {
            // The application context is stored because the scheduler lives in a static field, so
            // a short-lived caller context is not retained.
            Context applicationContext = context.getApplicationContext();
            f.a(applicationContext, "context.applicationContext");
            instance = createImpl(applicationContext);
        }
        AbbayedeTamie abbayedeTamie = instance;
        if (abbayedeTamie == null) {
            f.a();
        }
        return abbayedeTamie;
    }

    @Override
    public final void cancel(Context context) {
        getScheduler(context).cancel();
    }

    @Override
    public final void reschedule(Context context, long delay) {
        AbbayedeTamie tamie = getScheduler(context);
        // Cancelling first clears any pending schedule before the new delay is set.
        tamie.cancel();
        tamie.schedule(delay);
    }

    // Picks the implementation matching the running API level.
    private static AbbayedeTamie createImpl(Context context) {
        // For example, SDK_INT 21 or higher selects CamembertauCalvados, while 19 falls through to
        // CamembertdeNormandie.
        if (Build.VERSION.SDK_INT >= 21) {
            return new CamembertauCalvados(context);
        }
        return new CamembertdeNormandie(context);
    }
}
