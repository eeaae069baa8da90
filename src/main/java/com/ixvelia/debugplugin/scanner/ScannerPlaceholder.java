/*
 * An empty final class that declares no fields, methods or constructors.
 */
package com.ixvelia.debugplugin.scanner;

public final class ScannerPlaceholder {
}
