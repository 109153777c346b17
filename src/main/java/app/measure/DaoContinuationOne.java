/*
 * Holds the suspended state of a SampleRepository.hasSamplesSince call. On resumption,
 * invokeSuspend stores the result, sets the sign bit of labelBits and calls hasSamplesSince again,
 * passing 0L and itself as the continuation.
 */
package app.measure;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DaoContinuationOne extends ContinuationImpl {
   public long timestamp;
   public final SampleRepository dao;
   public SampleRepository owner;
   public int labelBits;
   public Object result;

   public DaoContinuationOne(SampleRepository dao, Continuation completion) {
      super(completion);
      this.dao = dao;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.labelBits |= -2147483648;
      return this.dao.hasSamplesSince(0L, this);
   }
}
