package uk.ac.ebi.proteomics.common;

/**
 * This class is a collection of common String Utilities.
 *
 */
public final class StringUtilities {
	
	/**
	 * Construtor privado para evitar a instanciacao
	 */
	private StringUtilities() {
	}
	
	/**
	 * if input is null return empty String else the String itself
	 * 
	 * @param input	the String to check for Nullity
	 * @return an empty String if input == null, the String if not
	 */
	public static String checkNull(String input) {
		 // Non-null input is returned unchanged, so callers can concatenate or compare without a
		 // null check.
		 return (input == null) ? "" : input;
	}
	
}
