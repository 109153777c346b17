/*
 * Stands in for an UploadSource that has no data. fetchAll returns boxed false directly, so the
 * suspending call completes without suspending. Both observe methods return flows that complete
 * without emitting.
 */
package app.upload.db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class EmptyUploadSource implements UploadSource {
   @Override
   public final Object fetchAll(Continuation continuation) {
      return Boxing.boxBoolean(false);
   }

   @Override
   public final Flow observeAll() {
      return FlowKt.emptyFlow();
   }

   @Override
   public final Flow observeUpload(long id) {
      return FlowKt.emptyFlow();
   }
}
