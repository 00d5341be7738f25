package uk.ac.ebi.proteomics.common.cache;

/**
 * Thrown for both a miss and an expired entry. On expiry it carries the stale entry; on a miss
 * getCachedEntry() returns null.
 */
public class NeedsRefreshException extends Exception {

    private Cacheable cachedEntry = null;

    public Cacheable getCachedEntry() {
        return cachedEntry;
    }

    public void setCachedEntry(Cacheable cachedEntry) {
        this.cachedEntry = cachedEntry;
    }

    /**
     * Constructs a <code>NeedsRefreshException</code> with no
     * detail message.
     */
    public NeedsRefreshException() {
    }

    public NeedsRefreshException(Cacheable cachedEntry) {
        this.cachedEntry = cachedEntry;
    }

    /**
     * Constructs a <code>NeedsRefreshException</code> with the
     * specified detail message.
     *
     * @param s the detail message
     */
    public NeedsRefreshException(String s) {
        super(s);
    }

    public NeedsRefreshException(String s, Cacheable cachedEntry) {
        super(s);
        this.cachedEntry = cachedEntry;
    }
}
