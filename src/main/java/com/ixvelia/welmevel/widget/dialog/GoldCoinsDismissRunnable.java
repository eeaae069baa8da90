/*
 * Dismisses the GoldCoinsDialog passed to its constructor whenever it runs; it holds no other
 * state.
 */
package com.ixvelia.welmevel.widget.dialog;

public final class GoldCoinsDismissRunnable implements Runnable {
	public final GoldCoinsDialog dialog;

	public GoldCoinsDismissRunnable(GoldCoinsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		int stable = GoldCoinsDialog.stable;
		dialog.dismiss();
	}
}
