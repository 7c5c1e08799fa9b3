/*
 * Wraps another f_2, forwarding both calls and calling f() on each transformed value before
 * returning it.
 */
package flow

import P.f_2
import S.a_2
import S.d_2

class TransformingFlow(private val delegate: f_2): f_2{

    override suspend fun a(transform: suspend (d_2)->d_2): d_2 {
        return delegate.a { c->
            val t = transform(c)
            (t as a_2).f()
            t
        }
    }

    override fun b()
            = delegate.b()

}
