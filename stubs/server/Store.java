// Part of the stand-in for the app's backend server (the platform and response servers): see README.md here.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

/**
 * What the server keeps, in memory: every request it received, and the parts' data under keys of
 * their choosing (prefix them with the part's name, e.g. "platform.users").
 */
public final class Store {
    /** Every request in the order received. */
    public final List<Req> received = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(10000);

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }

    /** The value under [key], created by [create] when missing. */
    @SuppressWarnings("unchecked")
    public <T> T getOrCreate(String key, Supplier<T> create) {
        return (T) values.computeIfAbsent(key, k -> create.get());
    }

    /** The thread-safe list under [key], created empty when missing. */
    public <T> List<T> list(String key) {
        return getOrCreate(key, () -> Collections.synchronizedList(new ArrayList<T>()));
    }

    /** A new id, unique in this server. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /** The received requests whose path ends with [pathSuffix]. */
    public List<Req> receivedAt(String pathSuffix) {
        List<Req> found = new ArrayList<>();
        synchronized (received) {
            for (Req req : received) {
                if (req.path.endsWith(pathSuffix)) {
                    found.add(req);
                }
            }
        }
        return found;
    }
}
