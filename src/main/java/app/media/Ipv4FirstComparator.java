/*
 * Sorts IPv4 addresses before all others. For (v6, v4), compareValues(true, false) is positive, so
 * v4 goes first; two addresses of the same family compare as 0.
 */
package app.media;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class Ipv4FirstComparator implements Comparator<InetAddress> {
    public Ipv4FirstComparator() {
    }

    @Override
    public int compare(InetAddress inetAddress, InetAddress inetAddress2) {
        return ComparisonsKt.compareValues(inetAddress2 instanceof Inet4Address, inetAddress instanceof Inet4Address);
    }
}
