package app.modes;

import app.tags.TagBase;

/**
 * Adds no members to TagBase, so all its behavior is inherited.
 */
public final class CountedTag extends TagBase {
}
