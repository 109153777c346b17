/*
 * Holds the suspended state of a SampleRepository.fetchAll call. On resumption, invokeSuspend
 * stores the incoming result in input, sets the sign bit of labelBitsHigh (-2147483648 is
 * Integer.MIN_VALUE) and re-enters fetchAll with itself as the continuation.
 */
package app.measure;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DaoContinuationTwo extends ContinuationImpl {
   public Boolean[] booleanArrayA;
   public final SampleRepository dao;
   public Boolean[] booleanArrayB;
   public int labelBits;
   public int labelBitsHigh;
   public Object result;
   public Object input;

   public DaoContinuationTwo(SampleRepository dao, Continuation completion) {
      super(completion);
      this.dao = dao;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.input = $result;
      this.labelBitsHigh |= -2147483648;
      return this.dao.fetchAll(this);
   }
}
