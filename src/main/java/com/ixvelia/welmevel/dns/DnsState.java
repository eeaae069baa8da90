package com.ixvelia.welmevel.dns;

import java.util.LinkedHashSet;

import kotlin.text.r_2;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.M_2;
import kotlinx.coroutines.internal.m_2;
import kotlinx.coroutines.x0_2;

import dispatch.DispatcherType;

/**
 * Static state: a ready flag and a task set that keeps insertion order and drops duplicates. The
 * static block runs once, on first use of the class.
 */
public abstract class DnsState {
    public static boolean ready;
    public static final LinkedHashSet tasks = new LinkedHashSet<>();

    static {
        x0_2 job = D_2.b();
        DispatcherType dispatcher = M_2.a;
        D_2.a(r_2.M(m_2.a, job));
    }
}
