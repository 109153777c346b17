/*
 * Holds seven run settings in final primitive fields, so a snapshot cannot change after
 * construction. It can be built from primitives, or from nullable boxed values that fall back one
 * field at a time. equals compares all seven fields, and hashCode mixes the same seven fields in
 * the same order.
 */
package app.config.settings;

import app.flow.core.ConfigValues;

import net.syrovel.IntHash;
import net.syrovel.LongHash;

public final class SettingsSnapshot {
   public final boolean autoUpdate;
   public final long sampleSeed;
   public final boolean verbose;
   public final int threadCount;
   public final long timeoutMillis;
   public final boolean debugMode;
   public final boolean strictMode;

   // Missing values fall back to fixed defaults.
   public SettingsSnapshot(Boolean autoUpdate, Long sampleSeed, Boolean verbose, Integer threadCount, Long timeoutMillis, Boolean debugMode, Boolean strictMode) {
      // Each null is replaced on its own. For example, passing only threadCount = 4 gives
      // autoUpdate and verbose true, debugMode and strictMode false, and the fixed seed and
      // timeout. A null threadCount instead takes ConfigValues.defaultThreadCount(), evaluated on
      // each construction rather than stored as a constant.
      this(autoUpdate != null ? autoUpdate.booleanValue() : true,
            sampleSeed != null ? sampleSeed.longValue() : 53673237L,
            verbose != null ? verbose.booleanValue() : true,
            threadCount != null ? threadCount.intValue() : ConfigValues.defaultThreadCount(),
            timeoutMillis != null ? timeoutMillis.longValue() : 46210L,
            debugMode != null ? debugMode.booleanValue() : false,
            strictMode != null ? strictMode.booleanValue() : false);
   }

   public SettingsSnapshot(boolean autoUpdate, long sampleSeed, boolean verbose, int threadCount, long timeoutMillis, boolean debugMode, boolean strictMode) {
      this.autoUpdate = autoUpdate;
      this.sampleSeed = sampleSeed;
      this.verbose = verbose;
      this.threadCount = threadCount;
      this.timeoutMillis = timeoutMillis;
      this.debugMode = debugMode;
      this.strictMode = strictMode;
   }

   /**
    * Fields are checked in declaration order and the first mismatch returns false. instanceof also
    * rejects null, and because the class is final no subclass can make the comparison asymmetric.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SettingsSnapshot)) {
         return false;
      } else {
         SettingsSnapshot snapshot = (SettingsSnapshot)other;
         if (this.autoUpdate != snapshot.autoUpdate) {
            return false;
         } else if (this.sampleSeed != snapshot.sampleSeed) {
            return false;
         } else if (this.verbose != snapshot.verbose) {
            return false;
         } else if (this.threadCount != snapshot.threadCount) {
            return false;
         } else if (this.timeoutMillis != snapshot.timeoutMillis) {
            return false;
         } else if (this.debugMode != snapshot.debugMode) {
            return false;
         } else {
            return this.strictMode == snapshot.strictMode;
         }
      }
   }

   /**
    * Folds each field into a running value with multiplier 31: booleans add 1 or 0, and the long
    * and int fields go through LongHash.combine and IntHash.combine. Example: autoUpdate true
    * starts result at 31, while false starts it at 0.
    */
   @Override
   public final int hashCode() {
      int autoUpdateBit = this.autoUpdate ? 1 : 0;
      int result = (autoUpdateBit != 0 ? 1 : autoUpdateBit) * 31;
      result = LongHash.combine(this.sampleSeed, result, 31);
      int verboseBit = this.verbose ? 1 : 0;
      result = (result + (verboseBit != 0 ? 1 : verboseBit)) * 31;
      result = IntHash.combine(this.threadCount, result, 31);
      result = LongHash.combine(this.timeoutMillis, result, 31);
      int debugBit = this.debugMode ? 1 : 0;
      result = (result + (debugBit != 0 ? 1 : debugBit)) * 31;
      int strictBit = this.strictMode ? 1 : 0;
      return result + (strictBit == 0 ? strictBit : 1);
   }

   /**
    * Falls through to Object.toString, so the text is the class name, '@' and the hex of the
    * overridden hashCode above; no field values appear.
    */
   @Override
   public final String toString() {
      return super.toString();
   }
}
