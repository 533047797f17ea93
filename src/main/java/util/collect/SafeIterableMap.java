/*
 * Keeps key/value pairs in insertion order as a doubly linked list, finds keys by a linear equals
 * scan, and lets entries be removed while iterators are in use. Every iterator it hands out is
 * registered in a weak map, and remove calls each registered iterator's onEntryRemoved before
 * unlinking the entry, so each can move its cursor off it. Ascending and descending iterators walk
 * a range fixed when they are created. ForwardIterator follows the live head and next links, so it
 * also reaches entries added later. Size is a separate counter kept in step with add and remove.
 */
package util.collect;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Linked list of key/value entries whose iterators stay valid when entries are removed during iteration.
 */
public class SafeIterableMap implements Iterable {
    Entry head;
    private Entry tail;
    /**
     * Weak keys let iterators that are no longer referenced drop out without explicit
     * unregistering; the Boolean values are never read.
     */
    private final WeakHashMap<SupportRemove, Boolean> iteratorListeners = new WeakHashMap<>();
    private int count = 0;

    public Iterator descendingIterator() {
        // Walks from tail to head, with the head as the fixed end bound.
        DescendingIterator iterator = new DescendingIterator(this.tail, this.head);
        this.iteratorListeners.put(iterator, false);
        return iterator;
    }

    public Map.Entry eldest() {
        return this.head;
    }

    /**
     * Compares with the stored key's equals, stopping at the first match; it returns null when no
     * key matches or the list is empty.
     */
    protected Entry find(Object key) {
        Entry current = this.head;
        while (current != null && !current.key.equals(key)) {
            current = current.next;
        }
        return current;
    }

    public ForwardIterator forwardIterator() {
        ForwardIterator iterator = new ForwardIterator();
        this.iteratorListeners.put(iterator, false);
        return iterator;
    }

    public Map.Entry newest() {
        return this.tail;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap map = (SafeIterableMap) obj;
        // Sizes are compared first, and the pairwise loop then checks order too, so {a=1, b=2} and
        // {b=2, a=1} are unequal.
        if (size() != map.size()) {
            return false;
        }
        Iterator iterator1 = iterator();
        Iterator iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry next1 = (Map.Entry) iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }
        if (!iterator1.hasNext() && !iterator2.hasNext()) {
            return true;
        }
        return false;
    }

    /**
     * Appends without checking for an existing key; putIfAbsent does that check before calling it.
     */
    Entry addLast(Object key, Object value) {
        Entry entry = new Entry(key, value);
        this.count++;
        Entry tail = this.tail;
        if (tail == null) {
            this.head = entry;
            this.tail = this.head;
            return entry;
        }
        tail.next = entry;
        entry.previous = tail;
        this.tail = entry;
        return entry;
    }

    /**
     * An existing key keeps its old value, which is returned; null is returned when the pair was
     * appended.
     */
    public Object putIfAbsent(Object key, Object value) {
        Entry entry = find(key);
        if (entry != null) {
            return entry.value;
        }
        addLast(key, value);
        return null;
    }

    public Object remove(Object key) {
        Entry removed = find(key);
        if (removed == null) {
            return null;
        }
        this.count--;
        // Let live iterators step past the entry before it is unlinked
        if (!this.iteratorListeners.isEmpty()) {
            Iterator<SupportRemove> it = this.iteratorListeners.keySet().iterator();
            while (it.hasNext()) {
                it.next().onEntryRemoved(removed);
            }
        }
        // Links are rewired only after the callbacks, because iterators read removed.previous and
        // removed.next to move off the entry.
        Entry previous = removed.previous;
        if (previous != null) {
            previous.next = removed.next;
        } else {
            this.head = removed.next;
        }
        Entry next = removed.next;
        if (next != null) {
            next.previous = previous;
        } else {
            this.tail = previous;
        }
        // The removed entry's own links are cleared last, so it no longer points into the list.
        removed.next = null;
        removed.previous = null;
        return removed.value;
    }

    /**
     * A sum of entry hashes, so the result does not depend on entry order.
     */
    public int hashCode() {
        Iterator it = iterator();
        int hash = 0;
        while (it.hasNext()) {
            hash += ((Map.Entry) it.next()).hashCode();
        }
        return hash;
    }

    @Override
    public Iterator iterator() {
        AscendingIterator iterator = new AscendingIterator(this.head, this.tail);
        this.iteratorListeners.put(iterator, false);
        return iterator;
    }

    public int size() {
        return this.count;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            sb.append(((Map.Entry) it.next()).toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public static abstract class SupportRemove {
        abstract void onEntryRemoved(Entry entry);
    }

    static class Entry implements Map.Entry {
        Entry next;
        Entry previous;
        final Object key;
        final Object value;

        Entry(Object key, Object value) {
            this.key = key;
            this.value = value;
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) object;
            // Two entries are equal when both their keys and their values are equal by equals.
            return this.key.equals(entry.key) && this.value.equals(entry.value);
        }

        @Override
        public Object getKey() {
            return this.key;
        }

        @Override
        public Object getValue() {
            return this.value;
        }

        public int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public Object setValue(Object obj) {
            // Entries are fixed once created; changing a value means removing the key and adding
            // it again.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    /**
     * Walks from a start entry to an expected end entry, adjusting both bounds when entries are removed.
     */
    private static abstract class BaseIterator extends SupportRemove implements Iterator {
        Entry end;
        Entry nextEntry;

        /**
         * nextNode steps in the iteration direction and previousNode steps against it, so one
         * cursor routine serves both directions.
         */
        abstract Entry nextNode(Entry entry);

        abstract Entry previousNode(Entry entry);

        BaseIterator(Entry start, Entry expectedEnd) {
            this.end = expectedEnd;
            this.nextEntry = start;
        }

        /**
         * Returns null once the cursor has reached the end bound or the bound was cleared. For
         * example, an iterator created over a, b stops after b even if c is appended later.
         */
        private Entry computeNext() {
            if (this.nextEntry == this.end || this.end == null) {
                return null;
            }
            return nextNode(this.nextEntry);
        }

        /**
         * Trace with a, b, c, where nextEntry is b and end is c. Removing b moves nextEntry to c.
         * Removing c moves end back to b, so the iterator yields b and stops. Removing c when both
         * fields point to it clears both fields, and iteration ends.
         */
        @Override
        public void onEntryRemoved(Entry entry) {
            if (this.end == entry && entry == this.nextEntry) {
                this.nextEntry = null;
                this.end = null;
            }
            if (this.end == entry) {
                this.end = previousNode(entry);
            }
            if (this.nextEntry == entry) {
                this.nextEntry = computeNext();
            }
        }

        @Override
        public boolean hasNext() {
            return this.nextEntry != null;
        }

        @Override
        public Map.Entry next() {
            Entry entry = this.nextEntry;
            // The cursor moves on before the current entry is returned, so a later removal of that
            // entry does not affect the cursor.
            this.nextEntry = computeNext();
            return entry;
        }
    }

    /**
     * Swaps the link directions, so the shared cursor logic moves from tail toward head.
     */
    private static class DescendingIterator extends BaseIterator {
        DescendingIterator(Entry start, Entry expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Entry previousNode(Entry entry) {
            return entry.next;
        }

        @Override
        Entry nextNode(Entry entry) {
            return entry.previous;
        }
    }

    static class AscendingIterator extends BaseIterator {
        AscendingIterator(Entry start, Entry expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Entry previousNode(Entry entry) {
            return entry.previous;
        }

        @Override
        Entry nextNode(Entry entry) {
            return entry.next;
        }
    }

    /**
     * Iterates from the head and also reaches entries added after it was created.
     */
    public class ForwardIterator extends SupportRemove implements Iterator {
        /**
         * While true, nothing has been returned yet, so next reads the current head at call time
         * rather than at creation.
         */
        private boolean beforeStart = true;
        private Entry currentEntry;

        ForwardIterator() {
        }

        @Override
        void onEntryRemoved(Entry entry) {
            // Stepping back to the previous entry lets next continue from previous.next, which
            // remove then rewires to the entry after the removed one. With a, b, c and the cursor
            // on b, removing b makes next return c. Removing the head puts the iterator back
            // before the start.
            if (entry == this.currentEntry) {
                this.currentEntry = entry.previous;
                this.beforeStart = this.currentEntry == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (this.beforeStart) {
                return SafeIterableMap.this.head != null;
            }
            // Reads the next link at call time, so an entry appended after the current one is
            // still reported.
            return this.currentEntry != null && this.currentEntry.next != null;
        }

        @Override
        public Map.Entry next() {
            if (this.beforeStart) {
                this.beforeStart = false;
                this.currentEntry = SafeIterableMap.this.head;
            } else {
                this.currentEntry = this.currentEntry != null ? this.currentEntry.next : null;
            }
            return this.currentEntry;
        }
    }
}
