/*
 * Appends an object's string form, or "null", to a given string.
 */
package app.hub;

public abstract class StringUtils2 {
	
	public static String concat(String string, Object object) {
		StringBuilder sb = new StringBuilder(string);
		sb.append(object);
		return sb.toString();
	}

}
