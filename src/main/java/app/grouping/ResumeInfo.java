/*
 * An immutable boolean wrapper compared by value. equals and hashCode depend only on value, with a
 * hash of 1 for true and 0 for false.
 */
package app.grouping;

public final class ResumeInfo {
    public final boolean value;

    // a missing value counts as true
    public ResumeInfo(Boolean value) {
        this(value != null ? value.booleanValue() : true);
    }

    public ResumeInfo(boolean z) {
        this.value = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ResumeInfo) && this.value == ((ResumeInfo) obj).value;
    }

    @Override
    public final int hashCode() {
        return this.value ? 1 : 0;
    }

    @Override
    public final String toString() {
        // Object.toString builds its text from the overridden hashCode, so a true instance prints
        // as app.grouping.ResumeInfo@1 and a false one as app.grouping.ResumeInfo@0.
        return super.toString();
    }
}
