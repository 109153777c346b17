/*
 * Runs an external command with stderr merged into stdout, feeding each output line into a
 * fixed-size ring buffer that listeners read through onProgress and onFinish. execute blocks its
 * caller and is synchronized, so runs on one instance happen one at a time, while executeAsnyc
 * just runs it on a new thread. stop can be called from another thread to destroy the current
 * process, after which that run reports 9 as its code.
 */
package com.mirovex.app.mediaconverter;

import com.crashlytics.android.a_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ProcessHandler {
  public interface ProcessListener {
    void onProgress(String mBuff[], int mBuffIdx);
    void onFinish(int rc, String mBuff[], int mBuffIdx);
    void onError(Exception exception);
  }
  private int  mBuffSize;
  private String  mBuff[];
  private int mBuffIdx;
  public boolean ignorePostProcessFailure = true;
  private boolean stopped;
  private Process kProc = null;

  /**
   * buffSize must be at least 1: a size of 0 makes the modulo in execute throw, and a negative
   * size fails here.
   */
  public ProcessHandler(int buffSize) {
    mBuffSize = buffSize;
    mBuff = new String[mBuffSize];
    // Starts at -1 so the first line lands at index 0.
    mBuffIdx = -1;
  }

  public void executeAsnyc(final String[] cmd, final ProcessListener listener) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        execute(cmd, listener);
      }
    }).start();
  }

  public void execute(final String[] cmd, final ProcessListener listener) {
    if (Env.mGoogleAPIEnabled) {
      try{
        a_2.a("job_execute");
      } catch (Exception e) {
        // ignore
      }
    }
    // An empty command finishes at once with code 0 and a null buffer, and listener exceptions are
    // swallowed there.
    if (cmd.length == 0) {
      try {
        listener.onFinish(0, null, 0);
      } catch (Exception ignored) {}
      return;
    }
    synchronized(this) {
      stopped = false;
      ProcessBuilder pb_ = new ProcessBuilder(cmd);
      pb_.redirectErrorStream(true);

      try {
        kProc = pb_.start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(kProc.getInputStream()));
        String line;
        try {
          while((line = reader.readLine()) != null) {
            // With size 3 the fourth line goes to index 0 and overwrites the oldest. The index is
            // not reset between runs, so a new run continues from where the last one stopped.
            mBuffIdx = (mBuffIdx + 1) % mBuffSize;
            mBuff[mBuffIdx] = line;
            listener.onProgress(mBuff, mBuffIdx);
          }
        } catch (IOException ignored) {
        } finally {
          try {
            reader.close();
          } catch(Exception ignored) {
          }
        }
        try {
          // An interrupt is ignored; if the process has not exited, exitValue then throws and the
          // catch below handles it.
          kProc.waitFor();
        } catch (InterruptedException ignored) {
        }
        int rc = kProc.exitValue();
        // 9 replaces the real exit code whenever stop was called during the run.
        listener.onFinish(stopped ? 9 : rc, mBuff, mBuffIdx);
      } catch (Exception e) {
        if (stopped) {
          listener.onFinish(9, mBuff, mBuffIdx);
        } else {
          listener.onError(e);
        }
      } finally {
        try {
          // If start failed, kProc is null here, and the resulting exception is swallowed.
          kProc.destroy();
          kProc = null;
        } catch (Exception ignored) {}
      }
    }
  }

  /**
   * Not synchronized, so it can run while execute holds the lock; it only sets the flag and
   * destroys the live process.
   */
  public void stop() {
    stopped = true;
    if (kProc != null) {
      try {
        kProc.destroy();
      } catch(Exception ignored) {}
    }
  }
}
