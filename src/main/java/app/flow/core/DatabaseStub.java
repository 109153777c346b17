/*
 * An Outcome subtype with no state or behaviour of its own.
 */
package app.flow.core;

import model.Outcome;

public final class DatabaseStub extends Outcome {}
