/*
 * Enumerates two text decoration options for a style: normal and underline.
 */
package com.ixvelia.utils.htmlspanner.style;

public enum Style$TextDecoration {
		NORMAL, UNDERLINE
	}
