/*
 * Copies native library binaries out of app assets into a file and reports the outcome through
 * OnLibraryInstallListener. installDynamicLibrary builds a request from a module name derived from
 * the ABI and passes it, together with a state lambda, to the manager obtained from the
 * application context. The lambda shows a progress dialog, keeps its bars updated and, in the
 * branch commented as installed, calls installFromAsset to copy the asset under the ABI folder
 * into libFile. installRemotely instead downloads a file over HTTP on a new thread.
 * installFromAsset calls either onSuccess or onError per call, while
 * onDynamicLibraryInstallFailure is raised only from installDynamicLibrary.
 */
package com.mirovex.app.mediaconverter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentSender;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.play.core.c.b_2;
import com.google.android.play.core.c.c;
import com.google.android.play.core.c.d;
import com.google.android.play.core.c.e;
import com.google.android.play.core.c.f;
import com.google.android.play.core.d.b;
import com.valrolin.c.a_2;
import com.valrolin.c.g;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class LibraryUtil {
  /**
   * Request codes passed with the activity when a state needs user confirmation: abi "x86" uses 10
   * and any other ABI uses 11.
   */
  public static final int REQ_INSTALL_X86_LIB = 10;
  public static final int REQ_INSTALL_ARM64_LIB = 11;

  /**
   * Streams the asset at assetFilePath into outputFile in 1024-byte chunks on the calling thread,
   * passes the finished file and 493 to a_2.a, and only then reports onSuccess.
   */
  public static void installFromAsset(final File outputFile, final String assetFilePath,
      final Context context, final OnLibraryInstallListener libraryInstallListener) {
    InputStream inputStream = null;
    FileOutputStream fileOutputStream = null;
    try {
      inputStream = context.getAssets().open(assetFilePath);
      // If delete throws, the old file is renamed with a .old suffix; if that throws too it is
      // ignored, and FileOutputStream then truncates whatever is still at the path.
      if (outputFile.exists()) {
        try {
          outputFile.delete();
        } catch (Exception e) {
          try {
            outputFile.renameTo(new File(outputFile.getAbsolutePath() + ".old"));
          } catch (Exception ignored) {
          }
        }
      }

      fileOutputStream = new FileOutputStream(outputFile);
      byte buf[]=new byte[1024];
      int len;
      // The loop ends when read returns -1 at end of stream, and it also stops on a zero-length
      // read.
      while((len=inputStream.read(buf))>0)
      {
        fileOutputStream.write(buf,0,len);
      }
      a_2.a(outputFile, 493);

    } catch (Exception e) {
      // Wraps the cause with the asset path as its message; the early return keeps onSuccess from
      // running, while finally still closes both streams.
      libraryInstallListener.onError(new RuntimeException(assetFilePath, e));
      return;
    } finally {
      // Close errors are swallowed so they never turn a completed copy into onError.
      try {
        if (fileOutputStream != null) {
          fileOutputStream.close();
        }
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (Exception ignored) {
      }
    }
    libraryInstallListener.onSuccess();
  }

  public static void installDynamicLibrary(
      final Activity activity,
      final Handler handler,
      final File libFile,
      final String abi,
      final OnLibraryInstallListener libraryInstallListener) {
    // Example: abi "x86" gives lib_x86, while any other value, such as "arm64-v8a", gives
    // lib_arm64; the asset path keeps the raw abi, e.g. arm64-v8a/mediaplay.
    String libName = "lib_" + (abi.equals("x86") ? "x86" : "arm64");
    String assetFileLocation = abi + "/" + "mediaplay";
    final g prefs = g.a();
    final c manager = d.a(activity.getApplicationContext());

    View view = LayoutInflater.from(activity).inflate(R.layout.progress, null);
    final ProgressBar ctrProgressCircle = (ProgressBar) view.findViewById(R.id.progress_circle);
    final ProgressBar ctrProgress = (ProgressBar) view.findViewById(R.id.progress_bar);
    final TextView ctrProgressText = (TextView) view.findViewById(R.id.progress_text);

    // One dialog is built here and reused by every state update the lambda handles.
    final AlertDialog progressDialog = new AlertDialog.Builder(activity).setView(view).create();

    // The dialog and bars are touched only while the activity is not destroyed; isDestroyed needs
    // API 17, so below that the check is skipped.
    com.google.android.play.core.c.g listener = (f state) -> {
        // failed
        if (state.c() == (6)) {
          if (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed()) {
            progressDialog.dismiss();
          }
          // The module name becomes the message, and the return skips the switch below.
          libraryInstallListener.onDynamicLibraryInstallFailure(new RuntimeException(libName));
          return;
        }

        // requires user confirmation
        if (state.c() == (8)) {
          // After this branch control still falls into the switch, where code 8 reaches default
          // and does nothing.
          try {
            manager.a(state, activity,
                abi.equals("x86")?REQ_INSTALL_X86_LIB:REQ_INSTALL_ARM64_LIB);
          } catch (IntentSender.SendIntentException e) {
            com.valrolin.c.f.a(e);
            try{
              com.crashlytics.android.a_2.a(e);
            } catch (Exception _e) {
              // no op
            }
            libraryInstallListener.onDynamicLibraryInstallFailure(e);
          }
        }

        switch (state.c()) {
          case 1: // pending
            if (!progressDialog.isShowing() && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed())) {
              progressDialog.show();
            }
            break;
          case 2: { // downloading
            // Both counts are scaled down by 1000; e.g. 52,000,000 total and 13,000,000 done give
            // max 52000, progress 13000 and the text "25 %".
            int totalBytes = (int) state.f() / 1000;
            int downloadedBytes = (int) state.e() / 1000;
            if (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed()) {
              ctrProgressCircle.setMax(totalBytes);
              ctrProgress.setMax(totalBytes);
              ctrProgressCircle.setProgress(downloadedBytes);
              ctrProgress.setProgress(downloadedBytes);
              // A zero total shows 0 % instead of dividing by zero, and %% prints a literal
              // percent sign.
              ctrProgressText.setText(String.format("%d %%", totalBytes > 0 ? downloadedBytes * 100 / totalBytes : 0));
            }
            break;
          }
          case 5: { // installed
            if (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed()) {
              progressDialog.dismiss();
            }
            // Each top-level asset name is passed to com.valrolin.c.f.a; if listing throws, the
            // array stays empty and nothing is passed.
            AssetManager assetManager = activity.getApplicationContext().getAssets();
            String[] files = new String[0];
            try {
              files = assetManager.list("");
            } catch (IOException e) {
              com.valrolin.c.f.a(e);
            }
            for (String filename : files) {
              com.valrolin.c.f.a(filename);
            }

            b_2.a(activity);
            final File localOutputFile = libFile;
            final String localLibName = assetFileLocation;
            final Context localContext = activity.getApplicationContext();
            final OnLibraryInstallListener localLibraryInstallListener = libraryInstallListener;
            // The copy reports to the same listener before the preferences below are written, and
            // they are written even if the copy called onError.
            installFromAsset(localOutputFile, localLibName ,
                localContext, localLibraryInstallListener);
            // Only the exact abi "arm64-v8a" stores these two flags; "x86" or any other value
            // leaves preferences unchanged.
            if ("arm64-v8a".equals(abi)) {
              prefs.b("arm64-v8a", true).b("use_arm64", true).b();
            }
            break;
          }
          default:
            break;
        }
    };

    final e request = e.a().a(libName).a();
    manager.a(listener);
    // The success callback ignores the session id, so later progress reaches the code only through
    // the state lambda; a failure is passed to the reporting call, whose exceptions are swallowed,
    // and then to the listener.
    manager.a(request)
        .a(new com.google.android.play.core.d.c<Integer>() {
          @Override
          public void onSuccess(Integer sessionId) {
          }
        })
        .a(new b() {
          @Override
          public void onFailure(Exception exception) {
            try{
              com.crashlytics.android.a_2.a(exception);
            } catch (Exception _e){
              // no op
            }
            libraryInstallListener.onDynamicLibraryInstallFailure(exception);
          }
        });
  }

  /**
   * Downloads from into out on a new thread in 4 KB chunks; every listener callback runs on that
   * thread, and a non-200 response or any exception calls onError and skips onSuccess.
   */
  @Deprecated
  public static void installRemotely(final String from, final File out, final OnLibraryInstallListener listener) {
    Thread thread = new Thread(() -> {
      InputStream is = null;
      OutputStream os = null;
      HttpURLConnection con = null;
      try {
        URL url = new URL(from);
        con = (HttpURLConnection)url.openConnection();
        // Only exactly 200 is accepted; any other code, such as 204 or 206, goes to onError with
        // the code in the message.
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
          listener.onError(new RuntimeException("http response: " +
              con.getResponseCode()));
          return;
        }
        is = con.getInputStream();
        os = new FileOutputStream(out);
        byte[] buffer = new byte[4 * 1024];
        int read = 0;
        while((read = is.read(buffer)) != -1) {
          os.write(buffer, 0, read);
        }
        a_2.a(out, 0755);
      } catch (Exception e) {
        listener.onError(new IllegalStateException("Failed to load remotely", e));
        return;
      } finally {
        try {
          if (os != null) {
            os.close();
          }
          if (is != null) {
            is.close();
          }
        } catch (IOException e) {
        }
        // The connection is disconnected on every path, including the early return after a non-200
        // response.
        if (con != null) {
          con.disconnect();
        }
      }
      listener.onSuccess();
    });
    thread.start();
  }


  /**
   * onSuccess and onError serve both copy paths; onDynamicLibraryInstallFailure covers the module
   * request and its states.
   */
  public interface OnLibraryInstallListener {
    void onSuccess();
    void onError(Exception exception);
    void onDynamicLibraryInstallFailure(Exception exception);
  }
}
