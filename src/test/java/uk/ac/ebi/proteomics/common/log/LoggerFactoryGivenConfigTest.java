package uk.ac.ebi.proteomics.common.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Properties;

import org.apache.log4j.Logger;
import org.junit.Test;

public class LoggerFactoryGivenConfigTest {

	@Test
	public void givenPropertiesConfigureOnceAfterNull() {
		LoggerFactory.getLogger(getClass(), (Properties) null);
		assertFalse(Logger.getRootLogger().getAllAppenders().hasMoreElements());

		Properties props = new Properties();
		props.setProperty("log4j.rootLogger", "INFO, GIVEN");
		props.setProperty("log4j.appender.GIVEN", "org.apache.log4j.varia.NullAppender");
		LoggerFactory.getLogger(getClass(), props);
		assertNotNull(Logger.getRootLogger().getAppender("GIVEN"));

		LoggerFactory.getLogger(getClass(), getClass().getResource("/proteomics/log4j.properties"));
		assertNotNull(Logger.getRootLogger().getAppender("GIVEN"));
		assertNull(Logger.getRootLogger().getAppender("J3"));
	}
}
