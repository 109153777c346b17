/*
 * Setting whose getValue always returns 3; INSTANCE is a shared ready-made instance.
 */
package app.config.settings;

public final class ValueThree extends IntValueSetting {
   public static final ValueThree INSTANCE = new ValueThree();

   public ValueThree() {
      super(0);
   }

   @Override
   public final int getValue() {
      return 3;
   }
}
