package app.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The progress of a conversion is read from FFmpeg's "Duration:" and "time=" stamps. */
public class TimeUtilsTest {

    @Test
    public void parsesFfmpegTimeStamps() {
        // 3600 + 120 + 3.5 s gives 3,723,500 ms, and a bare number counts as seconds.
        assertEquals(3_723_500, TimeUtils.parseDuration("01:02:03.50"));
        assertEquals(62_050, TimeUtils.parseDuration("1:02.05"));
        assertEquals(7_000, TimeUtils.parseDuration("7"));
        // The half second is dropped when formatting.
        assertEquals("01:02:03", TimeUtils.formatDuration(3_723_500));
    }
}
