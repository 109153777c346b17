/*
 * Sorts IPv6 addresses before all others. For (v4, v6), compareValues(true, false) is positive, so
 * v6 goes first; two addresses of the same family compare as 0.
 */
package app.media;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class Ipv6FirstComparator implements Comparator<InetAddress> {
    public Ipv6FirstComparator() {
    }

    @Override
    public int compare(InetAddress inetAddress, InetAddress inetAddress2) {
        return ComparisonsKt.compareValues(inetAddress2 instanceof Inet6Address, inetAddress instanceof Inet6Address);
    }
}
