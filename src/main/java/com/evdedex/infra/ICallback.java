package com.evdedex.infra;

/**
 * Result callback of the SDK's asynchronous work: exactly one of the two methods is called.
 * A success may carry no value (null).
 */
public interface ICallback<T, E> {

    void onSuccess(T value);

    void onError(E exception);
}
