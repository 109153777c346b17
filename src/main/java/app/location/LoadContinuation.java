package app.location;

import java.util.List;

import lc.Continuation;

import nc.ContinuationImpl;

/**
 * Continuation for the suspending forwardBatch in LocationChannels; batch, result and label hold
 * its state between suspension and resumption.
 */
public final class LoadContinuation extends ContinuationImpl {
  public final LocationChannels this$0;

  public List batch;

  public Object result;

  public int label;

  public LoadContinuation(LocationChannels outer, Continuation completion) {
    super(completion);
    this.this$0 = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    LocationChannels loader = this.this$0;
    // Flag the continuation as resumed so the suspend function continues from its saved state
    this.label |= Integer.MIN_VALUE;
    // Passing this continuation back makes forwardBatch resume at the saved label instead of
    // starting again.
    return loader.forwardBatch(null, this);
  }
}
