package uk.ac.ebi.proteomics.common.cache;

import org.apache.log4j.Logger;

/**
 * This Singleton class allows processes to cache objects in a map that will
 * invalidate objects after a specified amount of time.  To implement this
 * we're using the Apache Collections LRUMap.  The LRUMap is a Least
 * Recently Used algorithm Map implementation.  There currently isn't a solid
 * expiration detection algorithm built in, so the expiration logic is
 * implemented here.
 *
 */
public class TimedLRUMapCache extends AbstractTimedLRUCache {

    private static Logger logger = Logger.getLogger(TimedLRUMapCache.class);

    private static TimedLRUMapCache ourInstance;
    /**
     * The first call also reads the cache configuration, since the superclass constructor loads
     * it.
     */
    public static synchronized TimedLRUMapCache getInstance() {
        if (ourInstance==null) {
            ourInstance = new TimedLRUMapCache();
        }

        return ourInstance;
    }

    /**
     * Instantiates the singleton cache.
     */
    private TimedLRUMapCache() {
        super();
    }

    /**
     * Adds an object to the map and logs the timestamp for invalidation logic.
     *
     * @param key The name of the object placed in the map
     * @param obj The object added to the underlying map cache.
     * @return true if successfully cached
     */
    public synchronized boolean putInCache(Object key, Object obj) {
        // A Cacheable is stored as given and keeps its own timestamp, so it expires on its
        // original schedule rather than being renewed.
        if (obj instanceof Cacheable) { // obj is already a cached entry
            // only cache if the object hasn't expired, we assume obj could already be
            // expired by the caller
            if (validateTimetamp(((Cacheable) obj).getTimestamp())) {
                cacheMap.put(key, obj);
            } else {
                logger.warn("Tried to cache an expired object:" + obj.toString());
                // The only false result: an already expired Cacheable is not stored.
                return false;
            }
        } else {
            // obj is not a cacheable object -> create a new CachedEntry
            Cacheable cachedEntry = new CachedEntry(obj);
            // Plain objects get a fresh timestamp, so putting the same key again restarts its ttl.
            cacheMap.put(key, cachedEntry);
        }

        return true;
    }

    /**
     * Retrieves an object from the local cache if it hasn't expired.
     *
     * @param key The name of the object in the cache.
     * @return The cached entry retrieved from cache
     * @throws NeedsRefreshException if the cache entry is stale or if there is no entry for the key
     */
    public synchronized Cacheable getFromCache(Object key) throws NeedsRefreshException {

        // Every value is stored through putInCache, which always stores a Cacheable, so this cast
        // holds.
        Cacheable cachedObject = (Cacheable) cacheMap.get(key);

        if (cachedObject != null) {

            // making sure the object is not expired
            long timestamp = cachedObject.getTimestamp();

            // The stale entry is removed before throwing, so the next lookup sees a miss. The
            // exception still carries it so callers can fall back to the old value.
            if (!validateTimestamp(timestamp)) {
                // remove the stale entry from the map
                cacheMap.remove(key);
                throw new NeedsRefreshException(cachedObject);
            }

            return cachedObject;
        }
        // no cached object
        throw new NeedsRefreshException();
    }

    /**
     * Validates the timestamp of the cached object based on the ttl property value.
     *
     * @param time the timestamp value
     * @return true if cache hasn't expired
     */
    private boolean validateTimetamp(long time) {

        // Same rule as the inherited validateTimestamp.
        long now = System.currentTimeMillis();
        long elapsed = now - time;

        if (elapsed < ttl)
            return true;

        return false;
    }
}
