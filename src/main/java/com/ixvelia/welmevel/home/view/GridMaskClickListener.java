/*
 * Click handler for the feedback mask shown over a staggered grid item. Type 0 only hides the
 * mask. Types 1 and 2, and any other value, select option 1, 2 or 3, hide the mask, remove the
 * item from its adapter through the view's callback, and report the text of the matching feedback
 * label. Every branch ends by passing the mask view and the clicked view to IndicatorAspect with a
 * CallbackReference of kind 22 to 25, in the same order as the branches.
 */
package com.ixvelia.welmevel.home.view;

import android.view.View;

import app.tracking.HomepageReporter;

import com.ixvelia.welmevel.discount.dialog.CallbackReference;
import com.ixvelia.welmevel.home.adapter.StaggeredItemCallback;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import java.util.concurrent.ExecutorService;

public final class GridMaskClickListener implements View.OnClickListener {
    public final int type;
    public final GridMaskView view;

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                // Type 0 dismisses the mask without selecting an option, removing the item or
                // sending a feedback report.
                this.view.setVisibility(View.GONE);
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = {this.view, v};
                CallbackReference joinPoint = new CallbackReference(22);
                joinPoint.args = args;
                joinPoint.name = "_init_$lambda$0";
                aspect.afterAnonymousClassClick3(joinPoint);
                break;
            }
            case 1: {
                // The option number matches the label read below: option 1 with tvFeedbackFirst, 2
                // with tvFeedbackSecond and 3 with tvFeedbackThird.
                this.view.selectOption(1);
                this.view.setVisibility(View.GONE);
                GridItemCallback mCallBack = this.view.mCallBack;
                // Without a callback the item stays in the list, but the feedback report is still
                // sent. The cast assumes a StaggeredItemCallback; any other implementation throws
                // ClassCastException before the report.
                if (mCallBack != null) {
                    StaggeredItemCallback staggeredItemCallback = (StaggeredItemCallback) mCallBack;
                    // The item is removed first, and then the range starting at its position is
                    // rebound using the new item count. For example, removing position 3 from 10
                    // items leaves 9 items and calls notifyItemRangeChanged(3, 9), so the items
                    // after the removed one rebind at their shifted positions.
                    staggeredItemCallback.adapter.removeAt(staggeredItemCallback.position);
                    staggeredItemCallback.adapter.notifyItemRangeChanged(staggeredItemCallback.position, staggeredItemCallback.adapter.getItemCount());
                }
                ExecutorService executorService = HomepageReporter.reportExecutor;
                // Reports the view's logicType together with the current text of the first
                // feedback label, read at click time.
                HomepageReporter.reportInteractClick(this.view.logicType, this.view.binding.tvFeedbackFirst.getText().toString());
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = {this.view, v};
                CallbackReference joinPoint = new CallbackReference(23);
                joinPoint.args = args;
                joinPoint.name = "_init_$lambda$1";
                aspect.afterAnonymousClassClick3(joinPoint);
                break;
            }
            case 2: {
                this.view.selectOption(2);
                this.view.setVisibility(View.GONE);
                GridItemCallback mCallBack2 = this.view.mCallBack;
                if (mCallBack2 != null) {
                    StaggeredItemCallback staggeredItemCallback2 = (StaggeredItemCallback) mCallBack2;
                    staggeredItemCallback2.adapter.removeAt(staggeredItemCallback2.position);
                    staggeredItemCallback2.adapter.notifyItemRangeChanged(staggeredItemCallback2.position, staggeredItemCallback2.adapter.getItemCount());
                }
                ExecutorService executorService2 = HomepageReporter.reportExecutor;
                // Same steps as the branch above, but the text comes from the second label.
                HomepageReporter.reportInteractClick(this.view.logicType, this.view.binding.tvFeedbackSecond.getText().toString());
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = {this.view, v};
                CallbackReference joinPoint = new CallbackReference(24);
                joinPoint.args = args;
                joinPoint.name = "_init_$lambda$2";
                aspect.afterAnonymousClassClick3(joinPoint);
                break;
            }
            default: {
                // Any type other than 0, 1 or 2 ends up here as option 3, with the third label.
                this.view.selectOption(3);
                this.view.setVisibility(View.GONE);
                GridItemCallback mCallBack3 = this.view.mCallBack;
                if (mCallBack3 != null) {
                    StaggeredItemCallback staggeredItemCallback3 = (StaggeredItemCallback) mCallBack3;
                    staggeredItemCallback3.adapter.removeAt(staggeredItemCallback3.position);
                    staggeredItemCallback3.adapter.notifyItemRangeChanged(staggeredItemCallback3.position, staggeredItemCallback3.adapter.getItemCount());
                }
                ExecutorService executorService3 = HomepageReporter.reportExecutor;
                HomepageReporter.reportInteractClick(this.view.logicType, this.view.binding.tvFeedbackThird.getText().toString());
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = {this.view, v};
                CallbackReference joinPoint = new CallbackReference(25);
                joinPoint.args = args;
                joinPoint.name = "_init_$lambda$3";
                aspect.afterAnonymousClassClick3(joinPoint);
                break;
            }
        }
    }

    public GridMaskClickListener(GridMaskView gridMaskView, int i) {
        this.type = i;
        this.view = gridMaskView;
    }
}
