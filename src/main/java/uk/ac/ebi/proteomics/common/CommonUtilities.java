package uk.ac.ebi.proteomics.common;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;

import org.apache.log4j.Logger;

public class CommonUtilities {

    
    /**
     * Construtor privado para evitar a instanciacao
     */
    private CommonUtilities() {
    }

    /**
     * Returns a classloader we will need it to return the properties file.
     *
     * @return the ClassLoader for the application or utility
     */
    public static ClassLoader getClassLoader() {
        // Threads can have no context class loader; falling back to the system loader keeps
        // resource lookups working.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();

        if (cl == null) {
            cl = ClassLoader.getSystemClassLoader();
        }

        return cl;
    }

    /** Obtem o arquivo indicado em caminho absoluto
     * @param arqConfig string com o nome do arquivo
     * @return o arquivo indicado em caminho absoluto
    */
    public static URL getResource(String arqConfig) {
        // Only the first match on the class path is returned; use the two-argument form when the
        // same file name can exist in several places.
        return getClassLoader().getResource(arqConfig);
    }
    
    /**
     * return the uri of the wanted resource, restricted by a segment that must be part of the
     * resource address
     * This restriction is necessary because more than one file in different directories, can
     * be found with the same name , in the classpath
     *
     * The segment can be (usually is) the base package passed as an argument to the application
     *
     * return null if the file is not found or if no segment
     *
     * @param resource filename of the resource we want
     * @param segment some string that must be contained in the uri found
     * @return the last matching resource URL, or null
     */
    public static URL getResource(String resource, String segment) {

        URL resourceURL = null;

        try {

            // A null segment is reported through the same path as a lookup failure: message to
            // stderr, null returned.
            if (segment == null) {
                throw new IOException("Restriction string cannot be null");
            }

            Enumeration e = getClassLoader().getResources(resource);
            while (e.hasMoreElements()) {
                URL url = (URL) e.nextElement();

                // Every matching URL overwrites the previous one, so the last match in class path
                // order wins. A segment found at the very start of the URL string does not count.
                if (url.toString().indexOf(segment) > 0) {
                    resourceURL = url;
                }
            }

        } catch (IOException ioe) {
            System.err.println(ioe.getMessage());
            return null;
        }
        return (resourceURL);
    }
    
    /**
     * True when exactly one argument is null. Both null or both non-null gives false.
     */
    public static boolean xorNull(Object arg0, Object arg1) {
		if (arg0 != null && arg1 == null) {
			return true;
		}
		
		if (arg0 == null && arg1 != null) {			
			return true;
		}
		return false;
	}
    
    /**
     * utilitario para log
     * 
     * @param collection
     * @param logger
     */
    public static void dumpCollection(Collection collection, Logger logger) {
    	// Collection must not be null. Entries are logged at debug level only, so nothing shows
    	// unless debug is enabled for that logger.
    	for (Object object : collection) {
			logger.debug(object);
		}
    }
    
    /**
     * Null, blank, non-numeric or out-of-range input (e.g. "3000000000") all give defaultValue
     * instead of an exception.
     */
    public static int safeParseInt(String numberString, int defaultValue) {
    	try {
    		return Integer.parseInt(numberString);
    	} catch (Exception e) {
    		return defaultValue;
    	}
    }

    public static long safeParseLong(String numberString, long defaultValue) {
    	try {
    		return Long.parseLong(numberString);
    	} catch (Exception e) {
    		return defaultValue;
    	}
    }
    
    
    
}
