/*
 * Checks that LoggerFactory applies caller-supplied log4j configuration only once, and that null
 * or failing configuration does not use up that one time.
 */
package uk.ac.ebi.proteomics.common.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.junit.Test;

public class LoggerFactoryGivenConfigTest {

	@Test
	public void givenPropertiesConfigureOnceAfterNullOrFailure() throws IOException {
		LoggerFactory.getLogger(getClass(), (Properties) null);
		// No root appenders here means the null Properties configured nothing.
		assertFalse(Logger.getRootLogger().getAllAppenders().hasMoreElements());

		URL bad = getClass().getResource("/bad-log4j.properties");
		LoggerFactory.getLogger(getClass(), bad);
		Properties props = new Properties();
		try (InputStream in = bad.openStream()) {
			props.load(in);
		}
		LoggerFactory.getLogger(getClass(), props);

		props = new Properties();
		props.setProperty("log4j.rootLogger", "INFO, GIVEN");
		props.setProperty("log4j.appender.GIVEN", "org.apache.log4j.varia.NullAppender");
		// Despite the earlier calls with bad-log4j.properties, these valid Properties still take
		// effect.
		LoggerFactory.getLogger(getClass(), props);
		assertNotNull(Logger.getRootLogger().getAppender("GIVEN"));

		LoggerFactory.getLogger(getClass(), getClass().getResource("/proteomics/log4j.properties"));
		// The later URL is ignored: GIVEN stays and FILE is not added.
		assertNotNull(Logger.getRootLogger().getAppender("GIVEN"));
		assertNull(Logger.getRootLogger().getAppender("FILE"));
	}
}
