/*
 * Single-method callback that receives a progress value as an int.
 */
package app.db;

@FunctionalInterface
public interface ProgressCallback {
    void onProgress(int progress);
}
