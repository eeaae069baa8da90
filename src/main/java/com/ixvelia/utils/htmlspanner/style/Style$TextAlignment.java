/*
 * Enumerates three horizontal text alignments: left, center and right.
 */
package com.ixvelia.utils.htmlspanner.style;

public enum Style$TextAlignment {
		LEFT, CENTER, RIGHT
	}
