/*
 * Strips parenthesised text from a string: applyTo first checks that every '(' is closed in order,
 * then copies only characters outside brackets; unbalanced input or any exception returns the
 * input unchanged.
 */
package beltanix.easymarkets.com.newarch.util

import java.util.HashMap
import java.util.Stack

/**
 * Removes parenthesised parts of a string when its brackets are balanced.
 */
object ParenthesisTrimmer {
    @JvmStatic
    fun applyTo(input: String): String {
        return try {
            if (containsValidBrackets(input)) removeBracketsAndContentsInside(input) else input
        } catch (e :Exception) {
            e.printStackTrace()
            return input
        }
    }

    /**
     * Pushes each '(' and pops on ')'; a ')' with nothing open returns false early, and any
     * leftover '(' fails the final check. Example: "a)b(" is false, "(x)y" is true.
     */
    private fun containsValidBrackets(input: String): Boolean {
        val bracketsMap: MutableMap<Char, Char> = HashMap()
        bracketsMap['('] = ')'
        val stack = Stack<Char>()

        // iterate through string
        for (i in input.indices) {
            if (bracketsMap.keys.contains(input[i])) {
                stack.push(input[i])
            } else if (bracketsMap.values.contains(input[i])) {
                if (!stack.empty() && bracketsMap[stack.peek()] == input[i]) {
                    stack.pop()
                } else {
                    return false
                }
            }
        }

        // all brackets should be closed eventually
        return stack.empty()
    }

    /**
     * Example: "EUR/USD (Mini)" becomes "EUR/USD " — the space before the bracket stays.
     */
    private fun removeBracketsAndContentsInside(input: String): String {
        return try {
            val builder = StringBuilder()
            var bracketsFound = false
            for (i in 0 until input.length) {
                bracketsFound =
                    if (input[i] == '(') {
                        true
                    } else if (input[i] == ')') {
                        false
                    } else {
                        if (!bracketsFound) {
                            builder.append(input[i])
                        }
                        // continue skips the assignment, so for any non-bracket character the flag
                        // keeps its value.
                        continue
                    }
            }
            builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            input
        }
    }
}
