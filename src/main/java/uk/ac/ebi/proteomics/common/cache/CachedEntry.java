/*
 * Wraps a value with its creation time in milliseconds, so a cache can compare that age against a
 * time-to-live.
 */
package uk.ac.ebi.proteomics.common.cache;

public class CachedEntry implements Cacheable {

    private long timestamp = 0;
    private Object value = null;

    public long getTimestamp() {
        return timestamp;
    }

    public CachedEntry(Object value) {
        // The timestamp is set once, here, so age counts from wrapping, not from later reads.
        timestamp = System.currentTimeMillis();
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public String toString() {
        return "[CachedEntry] value: " + value.toString()
                + " timestamp: " + timestamp;
    }
}
