package uk.ac.ebi.proteomics.common.log;

import java.net.URL;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import uk.ac.ebi.proteomics.common.CommonUtilities;

/**
 * Factory de instancia de {@link org.apache.log4j.Logger}.
 */
public class LoggerFactory {

	/** indicador se já foi carregado o arquivo de log4j */
	private static boolean isConfigured = false;

	/** indicador se está iniciando os parâmetros de log4j */
	private static boolean configuring = false;

	/** nome padrao do arquivo de log4j */
	private static final String LOG4JFILE = "log4j.properties";

	/** switch to override default logger by reading a file during startup */
	private static final String LOG4JOVERRIDE = "log4j.file";

	/** switch to override package */
	private static final String LOG4JPACKAGE = "log4j.package";

	/** default base package */
	private static final String PROTEOMICS_COMMON_PACKAGE="proteomics";

	/**
	 * Construtor privado para evitar a instanciacao
	 */
	private LoggerFactory() {
	}

	/**
	 * Carrega as informações de log para a classe definida em log4j.properties
	 *
	 * @param clazz
	 *            classe de origem para a qual se deseja logar informações
	 */
	private static void initLog4J(Class clazz) {
		// The log4j file is found only if its URL contains the package segment, by default
		// "proteomics".
		initLog4J(clazz, CommonUtilities.getResource(System.getProperty(LOG4JOVERRIDE, LOG4JFILE),
				System.getProperty(LOG4JPACKAGE,PROTEOMICS_COMMON_PACKAGE)));
	}

	/**
	 * Carrega as informações de log para a classe definida em log4j.properties
	 *
	 * @param clazz
	 *            classe de origem para a qual se deseja logar informações
	 */
	private static void initLog4J(Class clazz, URL log4jURL) {
		// When no URL was found, this name is passed straight to PropertyConfigurator and read as
		// a file path instead of a class path resource.
		final String log4j_file_name = System.getProperty(LOG4JOVERRIDE, LOG4JFILE);

		configuring = true;
		try {
			// Print info about the log4j information used.
			System.err.println(clazz.getName()
					+ " called to initiate log4J subsystem");

			if (log4jURL != null) {
				System.err.println("Configuring logger with "
						+ log4jURL.toString());

				PropertyConfigurator.configure(log4jURL);
			} else {
				System.err.println("Configuring logger with "
						+ log4j_file_name);

				PropertyConfigurator.configure(log4j_file_name);
			}

		} catch (Exception e) {
			System.err.println("log4j not properly initialized!");
			e.printStackTrace();

			isConfigured = false;
			return;
		} finally {
			configuring = false;
		}

		isConfigured = true;
	}

	/**
	 * Carrega as informações de log para a classe definida em log4j.properties
	 *
	 * @param clazz classe de origem para a qual se deseja logar informações
	 */
	private static void initLog4J(Class clazz, Properties props) {

		configuring = true;

		try {
			// Print info about the log4j information used.
			System.err.println(clazz.getName()
					+ " called to initiate log4J subsystem");

			if (props != null) {
				System.err.println("Configuring logger with properties");

				PropertyConfigurator.configure(props);
			} else {

				// No properties leaves isConfigured false. The finally block still clears
				// configuring, so a later getLogger call tries again.
				System.err.println("No properties given, log4j not initialized");
				isConfigured = false;
				return;
			}

		} catch (Exception e) {
			System.err.println("log4j not properly initialized!");
			e.printStackTrace();

			isConfigured = false;
			return;
		} finally {
			configuring = false;
		}

		isConfigured = true;
	}

	/**
	 * Retorna um Logger conforme o log.properties configurado
	 *
	 * @return um instancia de {@link org.apache.log4j.Logger}
	 */
	public synchronized static Logger getLogger(Class clazz) {

		// The configuring check keeps a getLogger call made on the same thread during
		// initialization from starting it again. The lock alone cannot stop that, being reentrant.
		if (!isConfigured && !configuring) {
			initLog4J(clazz);
		}

		return Logger.getLogger(clazz);
	}

	/**
	 *
	 * @param clazz
	 *            classe qualquer origem da requisicao
	 * @param log4jURL
	 *            referencia a URL do arquivo de Configuracoes
	 * @return <code>Logger</code>
	 */
	public synchronized static Logger getLogger(Class clazz, URL log4jURL) {

		// Once any overload has configured log4j, the URL given here is ignored.
		if (!isConfigured && !configuring) {
			initLog4J(clazz, log4jURL);
		}

		return Logger.getLogger(clazz);
	}

	/**
	 * @param clazz
	 *            classe qualquer origem da requisicao
	 * @param log4jProps
	 *            Propriedades de Configuracoes
	 * @return <code>Logger</code>
	 */
	public synchronized static Logger getLogger(Class clazz, Properties log4jProps) {

		// Once any overload has configured log4j, these properties are ignored.
		if (!isConfigured && !configuring) {
			initLog4J(clazz, log4jProps);
		}

		return Logger.getLogger(clazz);
	}
}
