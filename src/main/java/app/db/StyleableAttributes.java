/*
 * Attribute tables for reading styled XML attributes. The int[] fields list attribute ids, and the
 * int fields give positions within such arrays, the pattern used with obtainStyledAttributes and
 * TypedArray. The SlideButton fields copy R.styleable at class initialization; the rest are
 * literals.
 */
package app.db;

import com.mirovex.app.mediaconverter.R;

public abstract class StyleableAttributes {
    /**
     * With no initializer, this field and styleableIndex11 start at 0, the first slot of an array.
     */
    public static int styleableIndex01;
    public static int styleableIndex02 = 1;
    public static int styleableIndex03 = 2;
    public static int styleableIndex04 = 3;
    public static int styleableIndex05 = 4;
    public static int styleableIndex06 = 5;
    public static int styleableIndex07 = 6;
    /**
     * Indices jump from 6 to 9 here. Index 9 needs at least ten entries, which only
     * styleableAttrs05, 06 and 09 have, and index 11 below fits only 06 and 09.
     */
    public static int styleableIndex08 = 9;
    public static int styleableIndex09 = 10;
    public static int styleableIndex10 = 11;
    public static int styleableIndex11;
    public static int styleableIndex12 = 1;
    public static int styleableIndex13 = 2;
    public static int styleableIndex14 = 3;
    /**
     * Each array here is in ascending order, as obtainStyledAttributes expects. The arrays are
     * shared and mutable, so changing an element changes it for every reader.
     */
    public static int[] styleableAttrs01 = {16843173, 16843551, 16844359, 2130968625, 2130969206};
    public static int[] styleableAttrs02 = {2130969205, 2130969617};
    public static int[] styleableAttrs03 = {16842931, 2130969217, 2130969218, 2130969219, 2130969268, 2130969278, 2130969279};
    public static int[] styleableAttrs04 = {2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096};
    public static int[] styleableAttrs05 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969088, 2130969097, 2130969098, 2130969099, 2130969824};
    public static int[] styleableAttrs06 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] styleableAttrs07 = {16843173, 16844052};
    public static int[] styleableAttrs08 = {2130968789, 2130969153, 2130969154};
    public static int[] styleableAttrs09 = {2130969290, 2130969506, 2130969528, 2130969529, 2130969530, 2130969745, 2130969747, 2130969752, 2130969753, 2130969760, 2130969809, 2130969811};
    public static int[] styleableAttrs10 = {2130968729, 2130968863, 2130969531};
    public static int[] styleableAttrs11 = {2130969577, 2130969578, 2130969642, 2130969643};
    /**
     * SlideButton is the attribute array, and the four fields below are its indices, all taken
     * from R.styleable.
     */
    public static int[] SlideButton = R.styleable.SlideButton;
    public static int SlideButton_thumbWidth = R.styleable.SlideButton_thumbWidth;
    public static int SlideButton_thumbHeight = R.styleable.SlideButton_thumbHeight;
    public static int SlideButton_initialPosition = R.styleable.SlideButton_initialPosition;
    public static int SlideButton_animationSpeed = R.styleable.SlideButton_animationSpeed;
}
