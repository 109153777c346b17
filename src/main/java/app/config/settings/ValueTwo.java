/*
 * Setting whose getValue always returns 2; INSTANCE is a shared ready-made instance.
 */
package app.config.settings;

public final class ValueTwo extends IntValueSetting {
   public static final ValueTwo INSTANCE = new ValueTwo();

   public ValueTwo() {
      super(0);
   }

   @Override
   public final int getValue() {
      return 2;
   }
}
