package com.sp.shuftipro_sdk.repository

/**
 * Turns a failed call's exception into the error text the repository posts: a JSON object with
 * one "exception" key holding the message (a null message becomes "null").
 */
internal object ErrorMessageBuilder {
    fun build(exception: Exception, repository: IShuftiRepositoryImp): String {
        return repository.returnException(exception.message.toString())
    }
}
