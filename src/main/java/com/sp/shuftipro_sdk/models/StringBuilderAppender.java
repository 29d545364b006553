/*
 * Appends the text and then the character to the caller's builder, changing it, and returns the
 * builder's entire contents.
 */
package com.sp.shuftipro_sdk.models;

public abstract class StringBuilderAppender {
    public static String appendStringAndChar(StringBuilder builder, String text, char character) {
        builder.append(text);
        builder.append(character);
        return builder.toString();
    }
}
