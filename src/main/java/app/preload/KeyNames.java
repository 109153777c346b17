/*
 * Builds keys by appending an index to the shared lazy prefix.
 */
package app.preload;

public abstract class KeyNames {
    public static String keyFor(int index) {
        String prefix = (String) PreferenceStore.lazyPrefix.getValue();
        return prefix + index;
    }
}
