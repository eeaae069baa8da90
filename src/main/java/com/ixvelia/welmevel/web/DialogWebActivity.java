package com.ixvelia.welmevel.web;

/**
 * The web container opened with "isDialogActivity": the same page and bridge as WebActivity, shown
 * over the calling screen with a translucent window (see its manifest theme).
 */
public class DialogWebActivity extends WebActivity {
}
