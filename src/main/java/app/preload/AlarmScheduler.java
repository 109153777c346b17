/*
 * Schedules a repeating inexact alarm that broadcasts to StateReceiver. createPendingIntent builds
 * the broadcast target, and scheduleRepeating registers it with AlarmManager, catching failures
 * and logging them.
 */
package app.preload;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.mirovex.app.mediaconverter.broadcastreceivers.StateReceiver;

import app.lazy.Logger;
import kotlin.Unit;

public final class AlarmScheduler {

   public final Context context;

   public AlarmScheduler(Context context) {
      this.context = context;
   }

   /**
    * Request code 269 and action "269", with an explicit StateReceiver component, give the
    * PendingIntent the same identity on every call, so a new schedule replaces the earlier alarm.
    * The flag value passed depends only on whether the device runs API 31 or later.
    */
   public final PendingIntent createPendingIntent() {
      // FLAG_UPDATE_CURRENT, plus FLAG_IMMUTABLE on API 31 and later
      return PendingIntent.getBroadcast(
              this.context,
              269,
              (new Intent(String.valueOf(269))).setComponent(
                      new ComponentName(
                              this.context.getApplicationContext(),
                              StateReceiver.class
                      )
              ),
              Build.VERSION.SDK_INT >= 31 ? 301989888 : 268435456
      );
   }

   public final void scheduleRepeating(long intervalMillis) {
      Object value;
      try {
         hc.p_2.a_2 companion = hc.p_2.b;
         value = this.context.getApplicationContext().getSystemService("alarm");
         Unit outcome = null;
         AlarmManager manager;
         if (value instanceof AlarmManager) {
            manager = (AlarmManager)value;
         } else {
            manager = null;
         }

         // If the service is missing or is not an AlarmManager, nothing is scheduled and outcome
         // stays null.
         if (manager != null) {
            // The first fire comes one interval after now on the elapsed-realtime clock, then
            // roughly every interval after that; for example, 900000 gives about every 15 minutes.
            manager.setInexactRepeating(
                    3,
                    SystemClock.elapsedRealtime() + intervalMillis,
                    intervalMillis,
                    this.createPendingIntent()
            );
            outcome = Unit.INSTANCE;
         }

         value = hc.p_2.b(outcome);
      } catch (Throwable e) {
         hc.p_2.a_2 companion = hc.p_2.b;
         value = hc.p_2.b(hc.q_2.a(e));
      }

      // Log any failure captured while scheduling
      Throwable error = hc.p_2.d(value);
      if (error != null) {
         Logger.logError(error);
      }

   }
}
