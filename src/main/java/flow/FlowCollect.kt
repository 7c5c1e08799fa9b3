package flow

import P.f_2
import S.a_2
import S.d_2

suspend fun f_2.collectWith(transform: suspend (a_2)->Unit): d_2
    = this.a { r->

    // Pass the converted value to transform and return it as the new value
    val c = r.c()

    // transform only sees the converted value, and that same value, not r, becomes the new value.
    transform(c)

    c
}
