/*
 * Crops bitmaps to a centered square, scales a margin-trimmed region of a bitmap to a target size
 * using one reused Matrix, and reads the display density.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.DisplayMetrics;

public abstract class BitmapUtils {
	/**
	 * Holds one spare Matrix for all callers; scaleToFit takes it out under the class lock and
	 * puts it back afterwards, so two concurrent calls never use the same instance.
	 */
	private static volatile Matrix matrixCache = null;

	public static Bitmap cropToSquare(Bitmap source) {
		Bitmap squarePicture;
		// Landscape or square input keeps its full height and is centered horizontally; for
		// example, 400x300 is cropped from x=50 (200-150) to a 300x300 square.
		if (source.getWidth() >= source.getHeight()) {
			squarePicture = Bitmap.createBitmap(
					source,
					source.getWidth() / 2 - source.getHeight() / 2, 0,
					source.getHeight(), source.getHeight());
		} else {
			squarePicture = Bitmap.createBitmap(
					source,
					0, source.getHeight() / 2 - source.getWidth() / 2,
					source.getWidth(), source.getWidth());
		}
		return squarePicture;
	}

	public static Bitmap scaleToFit(Bitmap src, int newW, int newH, int margW, int margH, boolean filter) {
		Bitmap retBitmap = null;
		try {
			Matrix matrix;
			synchronized (BitmapUtils.class) {
				matrix = matrixCache;
				matrixCache = null;
			}
			if (matrix == null) matrix = new Matrix();
			int srcW = src.getWidth() - (margW * 2);
			int srcH = src.getHeight() - (margH * 2);
			float rateX = newW / (float) srcW;
			float rateY = newH / (float) srcH;
			// The larger ratio is chosen so the scaled region covers the target in both
			// directions; for example, a 200x100 usable area and a 100x100 target give rateX 0.5
			// and rateY 1.0, so rate is 1.0, extW and extH are 100, and marginX is 50+margW.
			float rate = rateX > rateY ? rateX : rateY;
			int extW = (int) (newW / rate);
			int extH = (int) (newH / rate);
			int marginX = (srcW - extW) / 2 + margW;
			int marginY = (srcH - extH) / 2 + margH;
			if (marginX < 0) marginX = 0;
			if (marginY < 0) marginY = 0;

			// 画像の拡大縮小
			matrix.setScale(rate, rate);
			// If creation fails, the catch logs the error and null is returned, and the matrix is
			// not put back in the cache.
			retBitmap = Bitmap.createBitmap(src, marginX, marginY, extW, extH, matrix, filter);
			synchronized (BitmapUtils.class) {
				// The matrix is put back only if no other call has refilled the cache in the
				// meantime.
				if (matrixCache == null) matrixCache = matrix;
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
		return retBitmap;
	}

	public static float getDensity(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.density;
	}
}
