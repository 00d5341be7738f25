package uk.ac.ebi.proteomics.common.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * cache.properties is on the class path, but its URL lacks the segment, so it is not found.
 */
public class CacheDefaultsTest {

    @Test
    public void noFileGivesHundredEntriesAndOneDay() {
        // No resource URL contains this segment, so no file is read and the defaults apply.
        System.setProperty(AbstractTimedLRUCache.CACHE_PACKAGE, "no-such-segment");
        TimedLRUMapCache cache = TimedLRUMapCache.getInstance();
        assertEquals(100, cache.cacheMap.maxSize());
        // 86400000 ms is 24 × 3600 × 1000, one day.
        assertEquals(86400000L, cache.ttl);
    }
}
