/*
 * Abstract source of one int through getValue; the int-taking constructor ignores its argument and
 * delegates to the no-argument one.
 */
package app.config.settings;

public abstract class IntValueSetting {
   public IntValueSetting() {
   }

   public IntValueSetting(int marker) {
      this();
   }

   public abstract int getValue();
}
