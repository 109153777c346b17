/*
 * Runs a target's work in a(), then b() posts to the main looper a step that advances that
 * target's queue: the head is removed and the next task is handed to A.c.execute. Queues live in
 * the SparseArray A.b, keyed by the target's hashCode. The target is held only weakly, so a
 * collected target leaves its queue untouched.
 */
package com.inmobi.media;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.Queue;

public abstract class I1 implements Runnable {
   public final String a = I1.class.getSimpleName();
   public final WeakReference b;
   public final Handler c;

   public I1(Object target) {
      this.b = new WeakReference(target);
      this.c = new Handler(Looper.getMainLooper());
   }

   public abstract void a();

   public static final void a(I1 task) {
      Object obj = task.b.get();
      if (obj != null) {
         A registry = A.a;
         int hashCode = obj.hashCode();

         try {
            SparseArray queues = A.b;
            Queue queue = (Queue)queues.get(hashCode);
            if (queue != null) {
               // Example: with queue [t1, t2], once t1 runs, poll drops t1, t2 is executed and the
               // key stays. Once t2 runs, the queue is empty and its key is removed.
               queue.poll();

               I1 next = (I1)queue.peek();
               if (queue.size() > 0 && next != null) {
                  try {
                     A.c.execute(next);
                  } catch (OutOfMemoryError error) {
                     next.c();
                  }
               }

               if (queue.size() == 0) {
                  queues.remove(hashCode);
               }
            }
         } catch (Exception e) {
            Y5 reporter = Y5.a;
            h2_2 errorEvent = C5.a(e, "event");
            Y5.d.a(errorEvent);
         }

      }
   }

   /**
    * Drops the target's whole queue, so tasks still waiting behind this one are discarded.
    */
   public void c() {
      n7_2.a((byte)1, this.a, "Could not execute runnable due to OutOfMemory.");
      Object target = this.b.get();
      if (target != null) {
         A registry = A.a;
         int hashCode = target.hashCode();
         SparseArray query = A.b;
         query.remove(hashCode);

         int size = query.size();
      }

   }

   public final void b() {
      this.c.post(() -> {
         a(this);
      });
   }

   @Override
   public final void run() {
      this.a();
      this.b();
   }
}
