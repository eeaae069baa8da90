/*
 * Enumerates two font styles for a style: normal and italic.
 */
package com.ixvelia.utils.htmlspanner.style;

public enum Style$FontStyle {
		NORMAL, ITALIC
	}
