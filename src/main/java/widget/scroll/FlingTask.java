/*
 * Timer step for a fling on a WheelView. Each run moves totalScrollY by velocity/100, brings
 * velocity 20 closer to zero and sends message 1000. Once velocity is within ±20, the run cancels
 * the scroll task and sends 2000 instead. The first run clamps the starting velocity to ±2000.
 */
package widget.scroll;

import com.ixvelia.welmevel.widget.wheelview.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    public float velocity;
    public final WheelView wheelView;
    public final float initialVelocity;
    // sentinel: velocity has not been taken from the initial value yet
    {this.velocity = Integer.MAX_VALUE;}

    public FlingTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.initialVelocity = velocity;
    }

    @Override
    public void run() {
        final WheelView loopView = this.wheelView;
        if (this.velocity == Integer.MAX_VALUE) {
            // For example, 3500 becomes 2000; the first step then moves 20 and leaves 1980, so 99
            // moving runs happen before the stop.
            this.velocity = Math.abs(this.initialVelocity) > 2000f ? (this.initialVelocity > 0.0F ? 2000f : -2000f) : this.initialVelocity;
        }

        if (Math.abs(this.velocity) >= 0.0F && Math.abs(this.velocity) <= 20.0F) {
            loopView.cancelScrollTask();
            loopView.getHandler().sendEmptyMessage(2000);
        } else {
            int i = (int) (this.velocity / 100.0F);
            loopView.setTotalScrollY(loopView.getTotalScrollY() - i);
            if (!loopView.loop) {
                float itemHeight = loopView.getItemHeight();
                float top = (-loopView.getInitPosition()) * itemHeight;
                float bottom = (loopView.getItemsCount() - 1 - loopView.getInitPosition()) * itemHeight;
                // In non-loop mode, within a quarter item of an edge the bound moves to the
                // position before this step, so the check below pins the wheel there.
                if (loopView.getTotalScrollY() - itemHeight * 0.25D < top) {
                    top = loopView.getTotalScrollY() + (float)i;
                } else if (loopView.getTotalScrollY() + itemHeight * 0.25D > bottom) {
                    bottom = loopView.getTotalScrollY() + (float)i;
                }

                // Setting ±40 and then applying the 20 decay leaves ±20, so the next run ends the
                // fling.
                if (loopView.getTotalScrollY() <= top) {
                    this.velocity = 40.0F;
                    loopView.setTotalScrollY((int)top);
                } else if (loopView.getTotalScrollY() >= bottom) {
                    loopView.setTotalScrollY((int)bottom);
                    this.velocity = -40.0F;
                }
            }

            if (this.velocity < 0.0F) {
                this.velocity += 20.0F;
            } else {
                this.velocity -= 20.0F;
            }

            loopView.getHandler().sendEmptyMessage(1000);
        }

    }
}
