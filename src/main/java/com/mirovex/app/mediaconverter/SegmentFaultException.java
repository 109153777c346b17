/*
 * An unchecked exception that carries the command text as its message.
 */
package com.mirovex.app.mediaconverter;

public class SegmentFaultException extends RuntimeException {
  public SegmentFaultException(String command) {
    super(command);
  }
}
