package uk.ac.ebi.proteomics.common.cache;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * cache.file names proteomics/cache.properties, whose cache.size is not a number.
 */
public class CacheConfigTest {

    @Test
    public void badSizeFallsBackAloneAndKeepsFileTtl() {
        System.setProperty(AbstractTimedLRUCache.CACHE_OVERRIDE, "proteomics/cache.properties");
        TimedLRUMapCache cache = TimedLRUMapCache.getInstance();
        assertEquals(100, cache.cacheMap.maxSize());
        assertEquals(5000, cache.ttl);
    }
}
