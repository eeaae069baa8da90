/*
 * Enumerates two font weights for a style: normal and bold.
 */
package com.ixvelia.utils.htmlspanner.style;

public enum Style$FontWeight {
		NORMAL, BOLD
	}
