/*
 * Shares a fallback IP list that starts as Kotlin's read-only empty list, so assign a new list
 * rather than adding to it.
 */
package com.ixvelia.welmevel.network.dns;

import java.util.List;

import kotlin.collections.EmptyList;

public abstract class DnsConfig {

    public static List fallbackIps = EmptyList.INSTANCE;
}
