/*
 * Stateless shared instance of w_2 that rebuilds the given chain with one value derived from it,
 * then continues it.
 */
package T7;

import O7.D_2;
import O7.w_2;

public final class a_2 implements w_2 {
    public static final a_2 a = new a_2();

    @Override
    public D_2 a(w_2.a_2 chain) {
        U7.g_2 chainImpl = (U7.g_2) chain;
        return U7.g_2.c(chainImpl, 0, chainImpl.d().H(chainImpl), null, 0, 0, 0, 61, null).a(chainImpl.i());
    }
}
