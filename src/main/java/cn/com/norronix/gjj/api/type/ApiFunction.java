/*
 * Single-method callback, usable as a lambda, that receives one typed Response.
 */
package cn.com.norronix.gjj.api.type;

@FunctionalInterface
public interface ApiFunction<E> {

    void onResult(Response<E> data);
}
