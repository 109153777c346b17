/*
 * Holds integer resource ids for grid item width, grid spacing and thumbnail size.
 */
package app.db;

public abstract class DimenIds {
    public static int gridItemWidth = 2131165273;
    public static int gridSpacing = 2131165282;
    public static int thumbnailSize = 2131166019;
}
