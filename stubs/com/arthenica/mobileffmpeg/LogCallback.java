// Stand-in for mobile-ffmpeg's LogCallback (com.arthenica:mobile-ffmpeg, not served): gets each output line of a command.
package com.arthenica.mobileffmpeg;

public interface LogCallback {

    void apply(LogMessage message);
}
