/*
 * Groups a list of Entity objects by getKey into a LinkedHashMap from each MetricKey to an
 * ArrayList of its entities.
 */
package app.grouping;

import app.entity.Entity;

import app.metrics.MetricKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class GroupingUtil {
    public static final LinkedHashMap groupByKey(List list) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            MetricKey key = ((Entity) next).getKey();
            // Keys keep first-seen order and each group keeps input order: entities a(k1), b(k2),
            // c(k1) yield {k1=[a, c], k2=[b]}. An empty list gives an empty map, and a non-Entity
            // element throws ClassCastException.
            Object obj = linkedHashMap.get(key);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(key, obj);
            }
            ((List) obj).add(next);
        }
        return linkedHashMap;
    }
}
