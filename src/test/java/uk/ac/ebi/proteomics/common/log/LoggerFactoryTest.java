/*
 * Checks that the configuration named by the log4j.file system property, found on the class path,
 * sends a logged message to its file appender.
 */
package uk.ac.ebi.proteomics.common.log;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * log4j.file names proteomics/log4j.properties, found through the default "proteomics" segment;
 * it logs to target/test.log.
 */
public class LoggerFactoryTest {

	@Test
	public void classPathConfigReachesItsAppender() throws Exception {
		// Set before getLogger so the configuration lookup can see it.
		System.setProperty("log4j.file", "proteomics/log4j.properties");
		LoggerFactory.getLogger(LoggerFactoryTest.class).info("reached the appender");
		String log = new String(Files.readAllBytes(Paths.get("target/test.log")), StandardCharsets.UTF_8);
		// Passing the file's text as the message shows what was logged when the check fails.
		assertTrue(log, log.contains("INFO - reached the appender"));
	}
}
