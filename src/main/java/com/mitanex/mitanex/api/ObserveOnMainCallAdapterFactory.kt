/*
 * A Retrofit call adapter factory that claims only Observable return types. It wraps the next
 * adapter in the chain, so each adapted Observable delivers its events on the Android main thread.
 */
package com.mitanex.mitanex.api

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

class ObserveOnMainCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit to try the next factory for this return type.
        if (getRawType(returnType) != Observable::class.java) {
            return null
        }

        // nextCallAdapter skips this factory and asks the ones registered after it.
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any, Observable<*>>

        return object : CallAdapter<Any, Observable<*>> {

            override fun responseType(): Type {
                return delegate.responseType()
            }

            override fun adapt(call: Call<Any>): Observable<*> {
                // observeOn moves only downstream delivery; where the call itself runs is still up
                // to the delegate.
                return delegate.adapt(call).observeOn(AndroidSchedulers.mainThread())
            }
        }
    }

    companion object {
        fun create(): ObserveOnMainCallAdapterFactory {
            return ObserveOnMainCallAdapterFactory()
        }
    }
}
