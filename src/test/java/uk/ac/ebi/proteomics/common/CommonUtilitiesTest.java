/*
 * Exercises CommonUtilities through what it returns or logs: class-path resource lookup filtered
 * by a URL path segment, int and long parsing with fallbacks, a one-null check and debug dumping
 * of a collection. Only the resource test touches shared state, swapping the thread's context
 * class loader and restoring it afterwards.
 */
package uk.ac.ebi.proteomics.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class CommonUtilitiesTest {

    /** cache.properties lies in both test-classes/proteomics and test-classes, searched in that order. */
    @Test
    public void resourceLookupTakesFirstOrLastMatchHoldingSegment() {
        URL inProteomics = getClass().getResource("/proteomics/cache.properties");
        URL inRoot = getClass().getResource("/cache.properties");
        Thread thread = Thread.currentThread();
        ClassLoader saved = thread.getContextClassLoader();
        // A null parent leaves only these two directories to search, in this order, so each
        // expected URL is fully determined.
        thread.setContextClassLoader(new URLClassLoader(new URL[] { getClass().getResource("/proteomics/"), getClass().getResource("/") }, null));
        try {
            assertEquals(inProteomics, CommonUtilities.getResource("cache.properties"));
            // Both URLs contain "test-classes", and the later one, in the root, is expected.
            assertEquals(inRoot, CommonUtilities.getResource("cache.properties", "test-classes"));
            assertEquals(inProteomics, CommonUtilities.getResource("cache.properties", "proteomics"));
            assertNull(CommonUtilities.getResource("cache.properties", "no-such-segment"));
            // A null segment is expected to match nothing.
            assertNull(CommonUtilities.getResource("cache.properties", null));
        } finally {
            // Restoring in finally keeps a failed assertion from leaving the custom loader on the
            // thread for later tests.
            thread.setContextClassLoader(saved);
        }
    }

    @Test
    public void safeParseGivesDefaultForBadInput() {
        assertEquals(42, CommonUtilities.safeParseInt("42", 7));
        assertEquals(7, CommonUtilities.safeParseInt(null, 7));
        assertEquals(7, CommonUtilities.safeParseInt("x", 7));
        // 3000000000 exceeds Integer.MAX_VALUE (2147483647), so the int parse fails and the
        // default comes back, while the long parse accepts it.
        assertEquals(7, CommonUtilities.safeParseInt("3000000000", 7));
        assertEquals(3000000000L, CommonUtilities.safeParseLong("3000000000", 7L));
        assertEquals(7L, CommonUtilities.safeParseLong(null, 7L));
        assertEquals(7L, CommonUtilities.safeParseLong("x", 7L));
        // Twenty nines exceed Long.MAX_VALUE, about 9.22e18, so the default wins here too.
        assertEquals(7L, CommonUtilities.safeParseLong("99999999999999999999", 7L));
    }

    @Test
    public void xorNullIsTrueForExactlyOneNull() {
        assertTrue(CommonUtilities.xorNull("a", null));
        assertTrue(CommonUtilities.xorNull(null, "b"));
        assertFalse(CommonUtilities.xorNull(null, null));
        assertFalse(CommonUtilities.xorNull("a", "b"));
    }

    @Test
    public void dumpCollectionLogsEachElementAtDebug() {
        StringWriter out = new StringWriter();
        Logger logger = Logger.getLogger("dump");
        logger.setLevel(Level.DEBUG);
        // The pattern ends each event with ";" and no newline, so two debug calls join into one
        // exact string.
        logger.addAppender(new WriterAppender(new PatternLayout("%p %m;"), out));
        CommonUtilities.dumpCollection(Arrays.asList("a", "b"), logger);
        assertEquals("DEBUG a;DEBUG b;", out.toString());
    }
}
