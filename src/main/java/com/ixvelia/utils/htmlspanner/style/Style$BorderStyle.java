/*
 * Enumerates four border styles: solid, dashed, dotted and double.
 */
package com.ixvelia.utils.htmlspanner.style;

public enum Style$BorderStyle {
		SOLID, DASHED, DOTTED, DOUBLE
	}
