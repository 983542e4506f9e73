/*
 * Single-method callback that receives a result value of type T.
 */
package com.torvebex.powersale.network;

public interface DataCallback<T> {

    void call(T data);
}
