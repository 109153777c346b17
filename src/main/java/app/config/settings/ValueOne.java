/*
 * Setting whose getValue always returns 1; INSTANCE is a shared ready-made instance.
 */
package app.config.settings;

public final class ValueOne extends IntValueSetting {
   public static final ValueOne INSTANCE = new ValueOne();

   public ValueOne() {
      super(0);
   }

   @Override
   public final int getValue() {
      return 1;
   }
}
