package uk.ac.ebi.proteomics.common.cache;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import org.apache.commons.collections.map.LRUMap;
import org.apache.log4j.Logger;

import uk.ac.ebi.proteomics.common.CommonUtilities;

public abstract class AbstractTimedLRUCache {

    
    /**
     * overrides any config file name.
     */
    public static final String CACHE_OVERRIDE = "cache.file";

    /**
     * name of the configuration file
     */
    public static final String CACHE_FILE = "cache.properties";

    /**
     * override name package
     */
    public static final String CACHE_PACKAGE = "cache.package";
    
    /**
     * default name package
     */
    public static final String PROT_COMM_PACKAGE = "proteomics";

    /**
     * Constant representing how many objects you wish to cache.
     */
    public static final String PROP_CACHE_SIZE = "cache.size";

    /**
     * Constant representing the amount of time (milliseconds)
     * until items in cache are invalidated.
     */
    public static final String PROP_CACHE_TTL = "cache.ttl";
    
    /** instancia de log para esta classe */
    private static Logger logger = Logger.getLogger(AbstractTimedLRUCache.class);
    
    /** Cache that we're using to temporarily store our objects. */
    protected LRUMap cacheMap;

    /** This is a property representing the Time To Live for objects
     *  in this temporary cache (defaults to one day)
     */
    protected long ttl;

    /**
     * 86,400,000 ms = 24 × 60 × 60 × 1000, one day.
     */
    private long DEFAULT_TTL = 86400000;

    private int DEFAULT_CAPACITY = 100;

    /**
     * Instantiates the cache, configured from the cache properties file.
     */
    protected AbstractTimedLRUCache() {

        // init cache
        URL cacheURL = CommonUtilities.getResource(
                System.getProperty(CACHE_OVERRIDE, CACHE_FILE),
                System.getProperty(CACHE_PACKAGE, PROT_COMM_PACKAGE));

        // The file is found only if its URL contains the package segment, by default "proteomics".
        // Both the file name and the segment can be overridden through system properties.
        if (cacheURL != null) {
            logger.debug("Configuring cache with " + cacheURL.toString());
        }
        
        Properties pro = new Properties();
        try {
            // A missing file is turned into an IOException so it shares the fallback path with
            // read failures.
            if (cacheURL == null) {
                throw new IOException("Cache configuration file not found");
            }
            try (InputStream in = cacheURL.openStream()) {
                pro.load(in);
            }
            // initialize cache
            initCache(pro);
        
        } catch (IOException e) {
            // Take default values
        	logger.error(e.getMessage(), e);
            logger.warn("Configuring cache with default properties!");
            // Null makes initCache use both defaults.
            initCache(null);
        }
    }

    /**
     * initialize the timed LRU-map cache
     *
     * @param pro properties from the underlying config file
     */
    protected void initCache(Properties pro) {

        int initialCapacity = DEFAULT_CAPACITY;
        ttl = DEFAULT_TTL;

        // Each property falls back on its own. A bad cache.size with a valid cache.ttl keeps the
        // configured ttl.
        if (pro != null) {
            initialCapacity = CommonUtilities.safeParseInt(pro.getProperty(PROP_CACHE_SIZE), DEFAULT_CAPACITY);
            ttl = CommonUtilities.safeParseLong(pro.getProperty(PROP_CACHE_TTL), DEFAULT_TTL);
        }


        // The capacity is the LRUMap's maximum size; once full, adding a new key evicts the least
        // recently used entry.
        cacheMap = new LRUMap(initialCapacity);

    }

    /**
     * Validates the timestamp of the cached object based on the ttl property value.
     *
     * @param time the timestamp value
     * @return true if cache hasn't expired
     */
    protected boolean validateTimestamp(long time) {

        long now = System.currentTimeMillis();
        long elapsed = now - time;

        // Strict comparison: with the default ttl, an entry stamped at t is valid at t+86,399,999
        // and expired at t+86,400,000. A ttl of zero or less makes every entry expired.
        if (elapsed < ttl) {
            return true;
        }

        return false;
    }

    /**
     * clears cache of all objects
     */
    public synchronized void clearCache() {
        cacheMap.clear();
        logger.debug("Cache cleared!");
    }
}
