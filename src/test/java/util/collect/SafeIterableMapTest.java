/*
 * Plain JUnit tests for SafeIterableMap, an insertion-ordered map whose iterators keep working
 * while entries are removed or added. The map helper stores each key with its upper-case value,
 * and rest drains an iterator into the keys it still yields.
 */
package util.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SafeIterableMapTest {

    private static SafeIterableMap map(String... keys) {
        SafeIterableMap map = new SafeIterableMap();
        for (String key : keys) {
            map.putIfAbsent(key, key.toUpperCase());
        }
        return map;
    }

    private static List<Object> rest(Iterator iterator) {
        List<Object> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            keys.add(((Map.Entry) iterator.next()).getKey());
        }
        return keys;
    }

    @Test
    public void iteratorsStayRightWhileEntriesAreRemoved() {
        SafeIterableMap map = map("a", "b", "c", "d", "e");
        Iterator ascending = map.iterator();
        Iterator descending = map.descendingIterator();
        Iterator forward = map.forwardIterator();
        ascending.next();
        descending.next();
        forward.next();
        // each stands on its next entry, or on the end, when it is removed
        map.remove("b");
        map.remove("d");
        map.remove("a");
        // After one next, ascending stood at a and descending at e; with b, d and a gone, only c
        // and e lie after a, and only c lies before e.
        assertEquals(List.of("c", "e"), rest(ascending));
        assertEquals(List.of("c"), rest(descending));
        map.putIfAbsent("f", "F");
        // forward is drained only after f is put, and it still yields f at the end.
        assertEquals(List.of("c", "e", "f"), rest(forward));
        assertEquals(3, map.size());
    }

    @Test
    public void removingTheLastEntryEndsTheIterator() {
        SafeIterableMap map = map("a", "b");
        Iterator ascending = map.iterator();
        ascending.next();
        // Removing the only entry ahead of the iterator leaves it nothing to yield.
        map.remove("b");
        assertFalse(ascending.hasNext());
        map.remove("a");
        assertEquals(0, map.size());
        assertFalse(map.iterator().hasNext());
    }

    @Test
    public void putIfAbsentKeepsTheExistingValue() {
        SafeIterableMap map = map("a");
        // putIfAbsent returns the value already there and keeps it; toString shows entries as
        // [key=value].
        assertEquals("A", map.putIfAbsent("a", "other"));
        assertEquals("[a=A]", map.toString());
    }
}
