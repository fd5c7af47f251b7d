/*
 * A one-method callback that takes a value and returns nothing, so lambdas fit it.
 */
package com.network.core.function;

public interface Consumer<T> {
    void accept(T t);
}
