/*
 * Reading contract: a suspending fetchAll, plus flows of all entries or one by id.
 */
package app.upload.db;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface UploadSource {
   Object fetchAll(Continuation continuation);

   Flow observeAll();

   Flow observeUpload(long id);
}
