/*
 * Concrete ScanSettings subtype that adds no members of its own.
 */
package app.convert.model;

import app.settings.ScanSettings;

public final class ScanDefaults extends ScanSettings {}
