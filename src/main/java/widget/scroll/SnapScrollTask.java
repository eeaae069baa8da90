/*
 * Timer step that moves a WheelView's totalScrollY by a remaining amount held in velocity. Each
 * run applies a tenth of it, at least one unit, subtracts that step and sends message 1000. When
 * at most 1 remains, or a non-loop wheel reaches its first or last item bound, the run cancels the
 * scroll task and sends 3000.
 */
package widget.scroll;

import com.ixvelia.welmevel.widget.wheelview.WheelView;

import java.util.TimerTask;

public final class SnapScrollTask extends TimerTask {
    public int velocity;
    public final WheelView wheelView;
    public int step;
    public final int initialVelocity;
    {
        // sentinel: velocity has not been taken from the initial value yet
        velocity = Integer.MAX_VALUE;
        step = 0;
    }

    public SnapScrollTask(WheelView loopView, int velocity) {
        this.wheelView = loopView;
        this.initialVelocity = velocity;
    }

    @Override
    public void run() {
        final WheelView loopView = this.wheelView;
        if (this.velocity == Integer.MAX_VALUE) {
            this.velocity = this.initialVelocity;
        }

        // The cast truncates toward zero, so 25 gives step 2, while 9 gives 0 and becomes 1, with
        // the sign kept.
        this.step = (int) ((float) this.velocity * 0.1F);
        if (this.step == 0) {
            if (this.velocity < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }

        if (Math.abs(this.velocity) <= 1) {
            loopView.cancelScrollTask();
            loopView.getHandler().sendEmptyMessage(3000);
        } else {
            loopView.setTotalScrollY(loopView.getTotalScrollY() + this.step);
            if (!loopView.loop) {
                float itemHeight = loopView.getItemHeight();
                float top = (-loopView.getInitPosition()) * itemHeight;
                float bottom = (loopView.getItemsCount() - 1 - loopView.getInitPosition()) * itemHeight;
                if (loopView.getTotalScrollY() <= top || loopView.getTotalScrollY() >= bottom) {
                    // The step is undone, leaving the position where it was before this run, and
                    // velocity is left unchanged.
                    loopView.setTotalScrollY(loopView.getTotalScrollY() - this.step);
                    loopView.cancelScrollTask();
                    loopView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }

            loopView.getHandler().sendEmptyMessage(1000);
            this.velocity -= this.step;
        }

    }
}
