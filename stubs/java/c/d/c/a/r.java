// Stand-in for the Guava multimap the code names c.d.c.a.r, over Guava's ArrayListMultimap: put, get (a live
// collection), containsKey, and c() = keys().
package c.d.c.a;

import java.util.Collection;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;

public class r<K, V> {
    private final ListMultimap<K, V> map = ArrayListMultimap.create();

    public boolean put(K key, V value) {
        return map.put(key, value);
    }

    public Collection<V> get(K key) {
        return map.get(key);
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    /** keys(): each key once per value. */
    public Collection<K> c() {
        return map.keys();
    }
}
