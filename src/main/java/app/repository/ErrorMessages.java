/*
 * Converts an exception's message to JSON via ShuftiRepositoryImp; a null message becomes the text
 * "null".
 */
package app.repository;

public abstract class ErrorMessages {

    public static String formatErrorMessage(Exception ex, ShuftiRepositoryImp repository){
        return ShuftiRepositoryImp.Companion.errorToJson(String.valueOf(ex.getMessage()));
    }
}
