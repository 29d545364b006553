/*
 * Adds string helpers: a slug builder and a pretty-printer that breaks bracketed text such as JSON
 * onto indented lines. beautify scans the characters, giving each unquoted one to handle and, if
 * handle does not consume it, to beautifyAtIndex, which returns the new nesting depth.
 */
package com.seldevel.util

import java.util.Locale

internal fun String.toSlug(): String {
    return lowercase(Locale.getDefault())
        .replace("\n", " ")
        .replace("".toRegex(), " ")
        .split(" ")
        .filter { it.isNotEmpty() }
        .joinToString("-")
        .replace("-+".toRegex(), "-")
        .trimEnd(*charArrayOf())
        .trimStart(*charArrayOf())
}

/**
 * indentationMultiplier is the number of spaces per level. With 2, "{a: 1, b: 2}" becomes four
 * lines: "{", "  a:1,", "  b:2", "}". Any exception, such as "ab(" reading past the end, returns
 * the input unchanged.
 */
fun String.beautify(indentationMultiplier : Int): String {
    try {
        val indent = " ".repeat(indentationMultiplier)
        val ind = StringBuilder()
        var escaped = false
        var sourceIndentation = 0

        for ((i, c) in this.withIndex()) {

            // Text between double quotes, the quotes included, is copied as is.
            if (c == '"') escaped = !escaped // ignore all characters in string

            if (escaped) {
                ind.append(c)
            } else if (!handle(ind, indent, c, sourceIndentation)) {
                sourceIndentation = beautifyAtIndex(this, indent, ind, c, i, sourceIndentation)
            }
        }
        return ind.toString()

    } catch (exception : Exception) {
        return this
    }
}

/**
 * Consumes commas by adding a line break at the current depth, and drops spaces only inside
 * brackets. It returns false for anything else.
 */
private fun handle(ind: StringBuilder, indent: String, c: Char, sourceIndentation: Int):
        Boolean {
    if (c == ',') {
        return ind.append(c)
            .append('\n')
            .append(indent.repeat(sourceIndentation))
            .let { true }
    } else return (c == ' ' && sourceIndentation > 0)
}

private fun beautifyAtIndex(text: String, indent: String, prettyJson: StringBuilder,
                            c: Char, index: Int, sourceIndentation: Int): Int {
    // An opener that is not immediately closed raises the depth, and a closer that does not
    // directly follow its opener lowers it, so empty pairs like {} stay inline.
    return when {
        (c == '(' && text[index + 1] != ')') ||
                (c == '{' && text[index + 1] != '}') ||
                (c == '[' && text[index + 1] != ']') -> prettyJson
            .append(c)
            .append('\n')
            .append(indent.repeat(sourceIndentation + 1))
            .let { sourceIndentation + 1 }

        (c == ']' && text[index - 1] != '[') -> prettyJson
            .append('\n')
            .append(indent.repeat(sourceIndentation - 1))
            .append(c)
            .let { sourceIndentation - 1 }

        (c == '}' && text[index - 1] != '{') -> prettyJson
            .append('\n')
            .append(indent.repeat(sourceIndentation - 1))
            .append(c)
            .let { sourceIndentation - 1 }

        (c == ')' && text[index - 1] != '(') -> prettyJson
            .append('\n')
            .append(indent.repeat(sourceIndentation - 1))
            .append(c)
            .let { sourceIndentation - 1 }

        else -> prettyJson.append(c).let { sourceIndentation }
    }
}
