/*
 * Setting whose getValue always returns 0; INSTANCE is a shared ready-made instance.
 */
package app.config.settings;

public final class ValueZero extends IntValueSetting {
   public static final ValueZero INSTANCE = new ValueZero();

   public ValueZero() {
      super(0);
   }

   @Override
   public final int getValue() {
      return 0;
   }
}
