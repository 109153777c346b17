/*
 * Builds report strings by joining static ReportKeys fields, read through twelve one-line getters,
 * with fixed spaces, punctuation and the result of SqliteLoader.getLastSegment(). buildCode and
 * buildPrefix are pieces that other builders embed. Nothing is cached, so each call reads the
 * fields afresh and builds a new string.
 */
package app.text;

import app.flow.core.SqliteLoader;

import app.keys.ReportKeys;

import java.util.Locale;

public final class MessageFormatter {
    public final ReportKeys constants = ReportKeys.INSTANCE;

    /**
     * Parts passed through toUpperCase throw NullPointerException if their field is null, while
     * parts joined as they are print "null". getDetail and getCategory keep their original case
     * here.
     */
    public final String buildBanner() {
        // Locale.ROOT keeps uppercasing the same on every device, whereas a default locale such as
        // Turkish would map "i" to a dotted capital I.
        Locale locale = Locale.ROOT;
        return buildCode() + " " + getMode().toUpperCase(locale) + "/" + getState().toUpperCase(locale) + " "
                + getDetail() + getCategory() + getCategory() + getState() + getCategory() + ": "
                + ReportKeys.keyPart.toUpperCase(locale) + getState().toUpperCase(locale)
                + getLevel().toUpperCase(locale) + getLevel().toUpperCase(locale) + getMode().toUpperCase(locale)
                + getVersion().toUpperCase(locale);
    }

    /**
     * The parts are joined with no separators. buildBanner, buildFull and buildVersionLine all
     * embed this result, so a change here alters all three.
     */
    public final String buildCode() {
        return getPhase() + getMode() + getType() + ReportKeys.codeSuffix;
    }

    /**
     * getLastSegment is called on every build, so the tail can differ between calls even when the
     * ReportKeys fields do not change.
     */
    public final String buildDescription() {
        return buildPrefix() + " " + getMode() + getType() + " " + getSource() + getState() + getVersion() + " "
                + getStatus() + " " + SqliteLoader.getLastSegment();
    }

    /**
     * Uses only ReportKeys values with no case change, so its output depends on those fields
     * alone.
     */
    public final String buildFooter() {
        return getStatus() + getTime() + getCategory() + getDetail() + getStatus() + getPhase() + ReportKeys.footerPart
                + " " + ReportKeys.keyPart + getTime() + getState() + getType() + getDetail() + getPhase();
    }

    public final String buildFull() {
        return SqliteLoader.getLastSegment() + " " + buildCode() + " " + getMode() + getLevel() + getStatus()
                + ReportKeys.fullPart + getDetail() + " " + getMode() + getType() + " " + getLevel() + getStatus()
                + getTime() + getHost() + getState() + getCategory() + getLevel() + getDetail() + getPhase();
    }

    public final String buildHeader() {
        return ReportKeys.commonPart + getSource() + getStatus() + ReportKeys.linkPart + getTime() + getDetail() + " "
                + getVersion() + getState() + " " + getState() + ReportKeys.midPart + getDetail() + getSource() + " "
                + SqliteLoader.getLastSegment() + " " + getHost() + getMode() + getTime() + getDetail();
    }

    /**
     * This also opens buildDescription, so changing it changes that builder too.
     */
    public final String buildPrefix() {
        return getHost() + getMode() + getTime() + getDetail();
    }

    public final String buildSummary() {
        return getSource() + getState() + " " + getType() + ReportKeys.commonPart + ReportKeys.keyPart
                + ReportKeys.summaryPart + " " + getVersion() + getStatus() + ReportKeys.linkPart + getTime()
                + getDetail();
    }

    /**
     * Mixes uppercased and raw copies of the same parts: only the first upperPart is uppercased,
     * and the literal 10 sits between two spaces.
     */
    public final String buildUpperSummary() {
        Locale locale = Locale.ROOT;
        return getType().toUpperCase(locale) + ReportKeys.upperPart.toUpperCase(locale) + getTime().toUpperCase(locale)
                + getMode() + getVersion() + getDetail() + ReportKeys.keyPart.toUpperCase(locale) + getState()
                + getLevel() + ReportKeys.midPart + getMode() + getTime() + getDetail() + getPhase()
                + getType().toUpperCase(locale) + ReportKeys.upperPart + getTime() + "." + getHost() + getMode()
                + getSource() + getStatus() + getTime() + getMode() + ReportKeys.callPart + getDetail() + "() "
                + getVersion() + getMode() + getLevel() + getDetail() + getPhase() + " " + getState()
                + ReportKeys.commonPart + getVersion() + " " + getStatus() + getHost() + getVersion() + getDetail()
                + getCategory() + " 10 " + getType() + getDetail() + ReportKeys.keyPart + getState() + getSource()
                + getPhase() + getType();
    }

    /**
     * Starts with getLastSegment and ends with getTime twice in a row.
     */
    public final String buildVersionLine() {
        return SqliteLoader.getLastSegment() + " " + getState() + getCategory() + " " + buildCode() + " " + getMode()
                + getType() + " " + getHost() + ReportKeys.commonPart + getTime() + getTime();
    }

    /**
     * Each getter returns its ReportKeys field directly with no fallback, so an empty or null
     * field flows straight into every builder.
     */
    public final String getCategory() {
        return ReportKeys.category;
    }

    public final String getDetail() {
        return ReportKeys.detail;
    }

    public final String getHost() {
        return ReportKeys.host;
    }

    public final String getLevel() {
        return ReportKeys.level;
    }

    public final String getMode() {
        return ReportKeys.mode;
    }

    public final String getPhase() {
        return ReportKeys.phase;
    }

    public final String getSource() {
        return ReportKeys.source;
    }

    public final String getState() {
        return ReportKeys.state;
    }

    public final String getStatus() {
        return ReportKeys.status;
    }

    public final String getTime() {
        return ReportKeys.time;
    }

    public final String getType() {
        return ReportKeys.type;
    }

    public final String getVersion() {
        return ReportKeys.version;
    }
}
