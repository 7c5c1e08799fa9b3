/*
 * A Retrofit call adapter factory for Observable return types only. It takes the Observable from
 * the next adapter in the chain and rewrites its failures: an HttpException becomes an HTTPError
 * carrying its status and error body, so subscribers can branch on HTTPError.type. Any other error
 * passes through unchanged.
 */
package com.mitanex.mitanex.api

import io.reactivex.Observable
import io.reactivex.functions.Function
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import java.lang.reflect.Type

class RxErrorTransformerCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Observable::class.java) {
            return null
        }

        // Adapters registered after this factory build the actual Observable.
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Observable<Any>>

        return object : CallAdapter<Any, Observable<Any>> {

            override fun responseType(): Type {
                return delegate.responseType()
            }

            override fun adapt(call: Call<Any>): Observable<Any> {
                return delegate.adapt(call).onErrorResumeNext(Function { throwable: Throwable ->
                    val err = if (throwable is HttpException) {
                        // string() consumes the error body stream, so it can be read only once
                        // here; a missing response or body gives a null errorBody.
                        HTTPError(throwable.code(), throwable.response()?.errorBody()?.string())
                    } else {
                        throwable
                    }
                    // Emits the mapped error, so the stream still ends with onError rather than a
                    // value.
                    Observable.error<Any>(err)
                })
            }
        }
    }


    companion object {
        fun create(): RxErrorTransformerCallAdapterFactory {
            return RxErrorTransformerCallAdapterFactory()
        }
    }
}
