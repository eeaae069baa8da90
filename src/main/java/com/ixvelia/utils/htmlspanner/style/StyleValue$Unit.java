package com.ixvelia.utils.htmlspanner.style;

/**
 * Enumerates three units a style value can carry: PX, EM, PERCENTAGE.
 */
public enum StyleValue$Unit {
		PX, EM, PERCENTAGE
	}
