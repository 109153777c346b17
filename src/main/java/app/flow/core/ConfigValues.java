/*
 * Exposes fixed numeric settings as static getters, each derived from DigitCodes constants rather
 * than written as literals; nothing is cached, so every call recomputes its value.
 */
package app.flow.core;

import app.db3.DigitCodes;

public abstract class ConfigValues {

    public static double getDoubleValueA() {
        return DigitCodes.DIGIT_TEN;
    }

    public static int getIntValueB() {
        return DigitCodes.DIGIT_TWO;
    }

    public static int getIntValueC() {
        return DigitCodes.DIGIT_TEN;
    }

    public static double getDoubleValueD() {
        // Parses the joined text, so the digits of the result are the printed forms of the two
        // constants, placed either side of the dot.
        return Double.parseDouble(DigitCodes.DIGIT_ZERO + "." + DigitCodes.DIGIT_NINE);
    }

    public static int getIntValueE() {
        return DigitCodes.DIGIT_TEN;
    }

    public static double getDoubleValueF() {
        return Double.parseDouble(DigitCodes.DIGIT_ONE + "." + DigitCodes.DIGIT_FIVE);
    }

    public static long getLongPower() {
        // All four factors are ints, so the product is formed in int arithmetic and only then
        // widened to long.
        return DigitCodes.DIGIT_TEN * DigitCodes.DIGIT_TEN * DigitCodes.DIGIT_TEN * DigitCodes.DIGIT_TEN;
    }

    public static int getProduct() {
        return DigitCodes.DIGIT_TEN * DigitCodes.DIGIT_THREE;
    }

    public static double getDoubleValueI() {
        return Double.parseDouble(DigitCodes.DIGIT_ZERO + "." + DigitCodes.DIGIT_EIGHT);
    }

    public static int getIntValueJ() {
        return DigitCodes.DIGIT_FIVE;
    }

    public static int getIntValueK() {
        return DigitCodes.DIGIT_FIVE;
    }

    public static int getIntValueL() {
        return DigitCodes.DIGIT_ONE;
    }

    public static int getSumOfDoubles() {
        return DigitCodes.DIGIT_TEN + DigitCodes.DIGIT_TEN + DigitCodes.DIGIT_EIGHT;
    }
}
