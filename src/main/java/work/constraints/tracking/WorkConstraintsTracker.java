/*
 * Offers static members only. getTag returns the value q_2.i produced from a fixed string when the
 * class was initialised. isNotRoaming and isUnmetered each forward to a private helper that calls
 * p on their c_2 argument with a different value from p_2.a_2 and returns that boolean.
 */
package work.constraints.tracking;

import androidx.work.impl.utils.futures.c_2;
import androidx.work.p_2;
import androidx.work.q_2;

public abstract class WorkConstraintsTracker {
   private static final String TAG = q_2.i("ConstraintTrkngWrkr");

   public static final String getTag() {
      return TAG;
   }

   public static final boolean isNotRoaming(c_2 defaultValue) {
      return checkNotRoaming(defaultValue);
   }

   public static final boolean isUnmetered(c_2 defaultValue) {
      return checkUnmetered(defaultValue);
   }

   private static final boolean checkNotRoaming(c_2 defaultValue) {
      return defaultValue.p(p_2.a_2.a());
   }

   private static final boolean checkUnmetered(c_2 defaultValue) {
      return defaultValue.p(p_2.a_2.b());
   }
}
