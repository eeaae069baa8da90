/*
 * Enumerates two display modes for a style: block and inline.
 */
package com.ixvelia.utils.htmlspanner.style;

public enum Style$DisplayStyle {
		BLOCK, INLINE
	}
