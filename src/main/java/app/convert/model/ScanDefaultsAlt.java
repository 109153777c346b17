package app.convert.model;

import app.settings.ScanSettings;

// Same content but different runtime types
public final class ScanDefaultsAlt extends ScanSettings {}
