/*
 * Writes debug and error log lines under one shared tag, each prefixed with the simple class name
 * and method name of the code that called the logging method.
 */
package app.util2;

import android.util.Log;

public abstract class Logger {
	public static String TAG = "apputil";

	public static void logCaller() {
		// Level 4 steps past the stack-trace frames, getCallerName and this method to reach its
		// caller; a direct call to getCallerName needs a level one lower.
		Log.d(TAG, getCallerName(4));
	}

	public static void logMessage(String message) {
		Log.d(TAG, getCallerName(4) + " " + message);
	}

	public static void logFormat(String format, Object... args) {
		Log.d(TAG, getCallerName(4) + " " + String.format(format, args));
	}

	public static void logError(Throwable ex) {
		Log.e(TAG, getCallerName(4), ex);
	}

	public static String getCallerName(int level) {
		StackTraceElement stackTraceElement[] = Thread.currentThread()
				.getStackTrace();
		String className = stackTraceElement[level].getClassName();
		// Only the text after the last dot is kept, so a caller in app.util2.PrefsHelper.getInt
		// shows as "PrefsHelper.getInt()".
		return className.substring(className.lastIndexOf('.') + 1)
				+ "." + stackTraceElement[level].getMethodName() + "()";
	}
}
