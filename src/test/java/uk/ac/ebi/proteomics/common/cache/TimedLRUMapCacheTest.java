/*
 * Tests the TimedLRUMapCache from getInstance under a three-entry, 300 ms configuration: storing,
 * reading back, least-recently-used eviction, expiry reporting and clearing. A miss surfaces as
 * NeedsRefreshException, which the miss helper catches and returns so a test can inspect the entry
 * it carries.
 */
package uk.ac.ebi.proteomics.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reads cache.properties (size 3, ttl 300 ms) from test-classes through the cache.package segment.
 */
public class TimedLRUMapCacheTest {

    private TimedLRUMapCache cache;

    @BeforeClass
    public static void pointLookupAtTestClasses() {
        // Set before any test here obtains the cache, so the configuration lookup uses the
        // test-classes segment.
        System.setProperty(AbstractTimedLRUCache.CACHE_PACKAGE, "test-classes");
    }

    @Before
    public void emptyCache() {
        cache = TimedLRUMapCache.getInstance();
        // Clearing before every test keeps entries from one test out of the next, since each gets
        // the cache from getInstance.
        cache.clearCache();
    }

    @Test
    public void plainObjectIsReadBack() throws NeedsRefreshException {
        assertTrue(cache.putInCache("a", "x"));
        assertEquals("x", cache.getFromCache("a").getValue());
    }

    @Test
    public void leastRecentlyUsedKeyIsEvictedAtSize() throws NeedsRefreshException {
        cache.putInCache("a", "1");
        cache.putInCache("b", "2");
        cache.putInCache("c", "3");
        // Reading "a" makes it recent, leaving "b" the least recently used when "d" becomes the
        // fourth entry.
        cache.getFromCache("a");
        cache.putInCache("d", "4");
        assertNull(miss("b").getCachedEntry());
        assertEquals("1", cache.getFromCache("a").getValue());
        assertEquals("3", cache.getFromCache("c").getValue());
        assertEquals("4", cache.getFromCache("d").getValue());
    }

    @Test
    public void missCarriesNoEntry() {
        assertNull(miss("none").getCachedEntry());
    }

    @Test
    public void expiredEntryIsThrownOnceAndExpiredCacheableRefused() throws InterruptedException {
        cache.putInCache("a", "x");
        CachedEntry stale = new CachedEntry("old");
        // 400 ms exceeds the 300 ms ttl, so both "a" and the CachedEntry made before the sleep
        // have expired.
        Thread.sleep(400);
        assertEquals("x", miss("a").getCachedEntry().getValue());
        // The first miss carries the stale value and the second carries none, so an expired entry
        // is reported only once.
        assertNull(miss("a").getCachedEntry());
        // A Cacheable already expired when offered is refused and not stored.
        assertFalse(cache.putInCache("b", stale));
        assertNull(miss("b").getCachedEntry());
    }

    @Test
    public void cacheableIsStoredAsGiven() throws NeedsRefreshException {
        CachedEntry entry = new CachedEntry("v");
        assertTrue(cache.putInCache("a", entry));
        assertSame(entry, cache.getFromCache("a"));
    }

    @Test
    public void clearCacheEmptiesIt() {
        cache.putInCache("a", "x");
        cache.clearCache();
        assertNull(miss("a").getCachedEntry());
    }

    private NeedsRefreshException miss(Object key) {
        try {
            cache.getFromCache(key);
        } catch (NeedsRefreshException e) {
            return e;
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("expected NeedsRefreshException for " + key);
        return null;
    }
}
