package uk.ac.ebi.proteomics.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

/**
 * cache.file names proteomics/cache.properties, whose cache.size is not a number.
 */
public class CacheConfigTest {

    @Test
    public void badSizeFallsBackAloneAndKeepsFileTtl() throws IOException {
        System.setProperty(AbstractTimedLRUCache.CACHE_OVERRIDE, "proteomics/cache.properties");
        TimedLRUMapCache cache = TimedLRUMapCache.getInstance();
        // A non-numeric cache.size falls back to 100 on its own, while the file's 5000 ms ttl is
        // still used.
        assertEquals(100, cache.cacheMap.maxSize());
        assertEquals(5000, cache.ttl);

        // The file read is closed: no descriptor of this process still points at it.
        File fds = new File("/proc/self/fd");
        // Skipped where /proc/self/fd does not exist, since the open files cannot be listed there.
        assumeTrue(fds.isDirectory());
        for (File fd : fds.listFiles()) {
            assertFalse(fd.getCanonicalPath().endsWith("proteomics/cache.properties"));
        }
    }
}
