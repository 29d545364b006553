/*
 * Holds one rule condition: the question it names, an operator, an expected answer and a type, all
 * nullable vars mapped by Gson.
 */
package com.sp.shuftipro_sdk.models.eddModel

import com.google.gson.annotations.SerializedName
import com.sp.shuftipro_sdk.models.StringBuilderAppender

data class QuestionX(
    @SerializedName("condition")
    var condition: String? = null,
    @SerializedName("condition_disabled")
    var conditionDisabled: Boolean? = null,
    @SerializedName("expected_answer")
    var expectedAnswer: Any? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("operator")
    var operator: String? = null,
    @SerializedName("options_exist")
    var optionsExist: Boolean? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("unique_key")
    var uniqueKey: String? = null,
)
{
    /**
     * Replaces the generated data-class toString with the same field layout.
     */
    override fun toString(): String {
        // The prefix stops at "uniqueKey=", so the helper call supplies uniqueKey and the closing
        // parenthesis.
        return StringBuilderAppender.appendStringAndChar(StringBuilder(
                "QuestionX(condition=$condition, conditionDisabled=$conditionDisabled, expectedAnswer=$expectedAnswer, name=$name, " +
                "operator=$operator, optionsExist=$optionsExist, type=$type, uniqueKey="
            ), uniqueKey, ')')
    }
}
