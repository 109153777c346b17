/*
 * Turns a JSON response into a Regions list of named bounding boxes. The lookup keys come from the
 * static getters, each joining Glyphs fragments on every call; parsePages builds most of them
 * once, then walks the items array and keeps only entries that carry every expected field. Only
 * the name and the four bounds reach the stored AskedInsertAdapter; the other fields are checked
 * for presence but discarded. A non-object root or a missing items array yields null, while a
 * failing entry is skipped silently.
 */
package app.flow.core;

import app.compression.StringAppender;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import json.JsonUtils;
import model.Regions;
import text.Glyphs;

import java.util.ArrayList;

// JSON keys are assembled from glyph fragments at runtime.
public abstract class JsonPageParser {

    /**
     * Key of the array that holds the entries; parsePages returns null when the root lacks it.
     */
    public static final String getItemsKey() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.golfCap() + glyphs.tango() + glyphs.papa() + glyphs.golf() + glyphs.charlieCap() + glyphs.mike()
                + glyphs.golf() + glyphs.alfaCap() + Glyphs.oscar() + glyphs.golfCap() + glyphs.tango() + Glyphs.alfa()
                + glyphs.zulu() + glyphs.uniform();
    }

    /**
     * Rebuilt on each call; parsePages calls it once per entry inside the loop.
     */
    public static final String getTotalKey() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.mike() + glyphs.charlieCap();
    }

    /**
     * Key whose value becomes the region name; an entry without it is dropped.
     */
    public static final String getNameKey() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.romeo() + glyphs.zulu() + glyphs.alfaCap() + glyphs.mike() + glyphs.tango() + glyphs.golf()
                + Glyphs.oscar() + glyphs.bravoCap() + glyphs.juliett() + glyphs.zulu() + glyphs.bravoCap() + glyphs.kilo()
                + glyphs.uniform() + glyphs.papa() + glyphs.echo();
    }

    public static final String getVersionKey() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.india() + glyphs.deltaCap() + glyphs.uniform() + glyphs.sierra() + Glyphs.oscar() + glyphs.mike()
                + glyphs.golf() + glyphs.charlieCap() + glyphs.zulu() + Glyphs.alfa();
    }

    /**
     * The four bound keys share their first, fourth and fifth fragments and their closing
     * fragments; max and min differ in the second and third fragments, and lat and lon differ from
     * the sixth on, so a slip there silently swaps two bounds.
     */
    public static final String getMaxLatKey() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.echo() + glyphs.mike() + glyphs.golf() + Glyphs.oscar() + glyphs.india() + glyphs.deltaCap()
                + glyphs.sierra() + glyphs.mike() + glyphs.sierra() + glyphs.papa() + glyphs.charlieCap() + glyphs.zulu();
    }

    public static final String getMinLatKey() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.echo() + glyphs.deltaCap() + Glyphs.alfa() + Glyphs.oscar() + glyphs.india() + glyphs.deltaCap()
                + glyphs.sierra() + glyphs.mike() + glyphs.sierra() + glyphs.papa() + glyphs.charlieCap() + glyphs.zulu();
    }

    public static final String getMaxLonKey() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.echo() + glyphs.mike() + glyphs.golf() + Glyphs.oscar() + glyphs.india() + glyphs.tango()
                + glyphs.golf() + glyphs.alfaCap() + glyphs.mike() + glyphs.sierra() + glyphs.papa() + glyphs.charlieCap()
                + glyphs.zulu();
    }

    public static final String getMinLonKey() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.echo() + glyphs.deltaCap() + Glyphs.alfa() + Glyphs.oscar() + glyphs.india() + glyphs.tango()
                + glyphs.golf() + glyphs.alfaCap() + glyphs.mike() + glyphs.sierra() + glyphs.papa() + glyphs.charlieCap()
                + glyphs.zulu();
    }

    /**
     * Shares its first six fragments with getRankKey and differs only in the fragments that
     * follow.
     */
    public static final String getPopulationKey() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.zulu() + glyphs.victor() + glyphs.tango() + glyphs.bravoCap() + glyphs.juliett() + Glyphs.oscar()
                + glyphs.uniform() + glyphs.sierra() + glyphs.deltaCap() + glyphs.romeo() + glyphs.sierra();
    }

    public static final String getRankKey() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.zulu() + glyphs.victor() + glyphs.tango() + glyphs.bravoCap() + glyphs.juliett() + Glyphs.oscar()
                + glyphs.zulu() + glyphs.golf() + glyphs.charlieCap();
    }

    public static final String getDensityKey() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.bravoCap() + glyphs.romeo() + glyphs.zulu() + glyphs.deltaCap() + glyphs.sierra() + glyphs.zulu()
                + glyphs.charlieCap() + Glyphs.oscar() + glyphs.deltaCap() + glyphs.sierra() + Glyphs.oscar() + glyphs.echo()
                + glyphs.mike() + glyphs.india() + glyphs.india() + glyphs.mike() + glyphs.uniform();
    }

    public static final String getTypeKey() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.alfaCap() + glyphs.zulu() + glyphs.tango() + glyphs.juliett() + glyphs.deltaCap() + glyphs.uniform()
                + glyphs.juliett() + glyphs.zulu() + glyphs.uniform();
    }

    public static final String getLabelKey() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.golf() + glyphs.deltaCap() + glyphs.echo() + glyphs.zulu();
    }

    public static final String getIdKey() {
        Glyphs glyphs = Glyphs.INSTANCE;
        return glyphs.romeo() + glyphs.zulu() + glyphs.alfaCap() + glyphs.mike() + glyphs.tango() + glyphs.golf()
                + Glyphs.oscar() + glyphs.uniform() + glyphs.mike() + glyphs.charlie() + glyphs.zulu();
    }

    /**
     * Returns null when the text parses to something other than an object or when the items array
     * is missing; otherwise returns Regions over the accepted entries, which may be empty.
     * JsonParser.parseString throws on malformed text, and nothing here catches it.
     */
    public static final Regions parsePages(String response) {
        JsonObject pagesRoot = JsonUtils.asObjectOrNull(JsonParser.parseString(response));
        if (pagesRoot == null) return null;
        JsonArray items = JsonUtils.getArrayOrNull(pagesRoot, getItemsKey());
        if (items == null) return null;
        // Keys are built once before the loop instead of per entry, since each getter re-joins its
        // fragments on every call.
        String nameKey = getNameKey();
        String minLatKey = getMinLatKey();
        String maxLatKey = getMaxLatKey();
        String minLonKey = getMinLonKey();
        String maxLonKey = getMaxLonKey();
        String popKey = getPopulationKey();
        String rankKey = getRankKey();
        String densKey = getDensityKey();
        // Built from Glyphs constants through a StringBuilder and StringAppender.appendAll rather
        // than a getter, but like the keys above it is computed once per call.
        String calKey = StringAppender.appendAll(
                new StringBuilder().append(Glyphs.WHISKEY).append(Glyphs.ROMEO).append(Glyphs.GOLF)
                        .append(Glyphs.DELTA).append(Glyphs.VICTOR).append(Glyphs.HOTEL).append(Glyphs.GOLF),
                Glyphs.CHARLIE, Glyphs.DELTA, Glyphs.VICTOR, Glyphs.CHARLIE)
                .append(Glyphs.OSCAR).append(Glyphs.LIMA).append(Glyphs.NOVEMBER).append(Glyphs.NOVEMBER)
                .append(Glyphs.LIMA).append(Glyphs.UNIFORM).toString();
        ArrayList list = new ArrayList<>();
        // Each check below skips only the current entry, so one bad entry never aborts the rest of
        // the page.
        for (JsonElement entry : items) {
            JsonObject node = JsonUtils.asObjectOrNull(entry);
            if (node == null) continue;
            JsonElement nameElem = node.E(nameKey);
            String name = nameElem != null
                ? nameElem.getAsString() : null;
            if (name == null) continue;
            JsonElement minLatElem = node.E(minLatKey);
            if (minLatElem == null) continue;
            // getAsDouble throws when a present value cannot be read as a number, so such an entry
            // aborts the parse instead of being skipped.
            double minLat = minLatElem.getAsDouble();
            JsonElement maxLatElem = node.E(maxLatKey);
            if (maxLatElem == null) continue;
            double maxLat = maxLatElem.getAsDouble();
            JsonElement minLonElem = node.E(minLonKey);
            if (minLonElem == null) continue;
            double minLon = minLonElem.getAsDouble();
            JsonElement maxLonElem = node.E(maxLonKey);
            if (maxLonElem == null) continue;
            double maxLon = maxLonElem.getAsDouble();
            // The remaining fields must be present and readable, but their values are not kept.
            JsonElement popElem = node.E(popKey);
            if (popElem == null) continue;
            popElem.l();
            JsonElement rankElem = node.E(rankKey);
            if (rankElem == null) continue;
            rankElem.l();
            JsonElement densElem = node.E(densKey);
            if (densElem == null) continue;
            densElem.l();
            JsonElement calElem = node.E(calKey);
            if (calElem == null) continue;
            calElem.l();
            // The total and label keys are rebuilt for every entry rather than built once with the
            // others.
            JsonElement totalElem = node.E(getTotalKey());
            if (totalElem == null) continue;
            totalElem.l();
            JsonElement labelElem = node.E(getLabelKey());
            // The label must also yield a string, though only its presence matters; its value is
            // not kept.
            if (labelElem == null || labelElem.getAsString() == null) continue;
            // Bounds are passed in the order they were read: min lat, max lat, min lon, max lon.
            AskedInsertAdapter obj = new AskedInsertAdapter(
                name,
                minLat,
                maxLat,
                minLon,
                maxLon
            );
            list.add(obj);
        }
        // Wraps the list even when it is empty, so callers get null only for a non-object root or
        // a missing items array.
        return new Regions(list);
    }
}
