import org.apache.log4j.Logger;

import uk.ac.ebi.proteomics.common.cache.Cacheable;
import uk.ac.ebi.proteomics.common.cache.NeedsRefreshException;
import uk.ac.ebi.proteomics.common.cache.TimedLRUMapCache;
import uk.ac.ebi.proteomics.common.log.LoggerFactory;

/**
 * The cache at work, configured from proteomics/cache.properties (3 entries, 1 s ttl) and
 * logging through proteomics/log4j.properties, both found on the class path by default.
 */
public class CacheExample {

    private static final Logger logger = LoggerFactory.getLogger(CacheExample.class);

    private static final TimedLRUMapCache cache = TimedLRUMapCache.getInstance();

    public static void main(String[] args) throws InterruptedException {
        cache.putInCache("P12345", "Aspartate aminotransferase");
        cache.putInCache("P69905", "Hemoglobin subunit alpha");
        cache.putInCache("P68871", "Hemoglobin subunit beta");
        lookup("P12345");
        lookup("P69905");
        lookup("P68871");

        logger.info("adding a fourth entry to a cache of three");
        // With room for three entries, this evicts the least recently used key; P12345 was read
        // first of the three, so the next lookup finds it gone.
        cache.putInCache("P02768", "Albumin");
        lookup("P12345");

        logger.info("waiting past the ttl");
        // 1200 ms is past the 1 s ttl, so P02768 has expired.
        Thread.sleep(1200);
        // The first read of an expired key yields its stale value and drops the entry, so the
        // second read reports a miss.
        lookup("P02768");
        lookup("P02768");
    }

    /** Logs the cached value, or why there is none. */
    private static void lookup(String key) {
        try {
            logger.info(key + " read back: " + cache.getFromCache(key).getValue());
        } catch (NeedsRefreshException e) {
            Cacheable stale = e.getCachedEntry();
            logger.info(key + (stale == null ? " is not in the cache"
                    : " has expired, stale value: " + stale.getValue()));
        }
    }
}
