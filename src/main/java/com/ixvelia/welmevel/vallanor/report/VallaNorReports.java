/*
 * Holds one static simpleNet field, a Kotlin Lazy built from SimpleNetFactory.INSTANCE.
 */
package com.ixvelia.welmevel.vallanor.report;

import kotlin.Lazy;
import kotlin.h;

public abstract class VallaNorReports {

    public static final Lazy simpleNet = h.b(SimpleNetFactory.INSTANCE);

}
