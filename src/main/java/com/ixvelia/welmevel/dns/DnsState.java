/*
 * Holds static DNS state: a shared ready flag and an insertion-ordered task set, plus a setup step
 * that runs once when the class is loaded.
 */
package com.ixvelia.welmevel.dns;

import java.util.LinkedHashSet;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.M_2;
import kotlinx.coroutines.internal.m_2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class DnsState {
    public static boolean ready;
    public static final LinkedHashSet tasks = new LinkedHashSet<>();

    static {
        CompletableJob job = D_2.b();
        CoroutineDispatcher dispatcher = M_2.a;
        D_2.a(m_2.a.plus(job));
    }
}
