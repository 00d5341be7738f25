package uk.ac.ebi.proteomics.common.cache;

/**
 * Timestamps are milliseconds, compared against System.currentTimeMillis() when checking expiry.
 */
public interface Cacheable {

    /**
     * Return the timestamp of when this object was cached locally.
     *
     * @return time
     */
    long getTimestamp();

    /**
     * Return the object that was cached.
     *
     * @return object
     */
    Object getValue();
}
