/*
 * Carries one AppSettings in a public final field set by the constructor.
 */
package app.wiring.holders;

import app.storage2.AppSettings;

public final class WorkInfoHolder {
   public final AppSettings workSpec;

   public WorkInfoHolder(AppSettings workSpec) {
      this.workSpec = workSpec;
   }
}
