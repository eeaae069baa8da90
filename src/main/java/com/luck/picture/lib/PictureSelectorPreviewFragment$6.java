/*
 * Handles the preview's complete button: it may first select the current page's item, then either
 * exits the selector or dispatches the selected result. Clicks pass through an IndicatorAspect
 * join point before reaching onClick$aop_woven.
 */
package com.luck.picture.lib;

import android.view.View;

import com.luck.picture.lib.style.SelectMainStyle;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

class PictureSelectorPreviewFragment$6 implements View.OnClickListener {
   final PictureSelectorPreviewFragment this$0;
   final SelectMainStyle val$selectMainStyle;

   public PictureSelectorPreviewFragment$6(PictureSelectorPreviewFragment this$0, SelectMainStyle selectMainStyle) {
      this.this$0 = this$0;
      this.val$selectMainStyle = selectMainStyle;
   }

   @Override
   public void onClick(View view) {
      new IndicatorAspect().afterAnonymousClassClick2(new PictureSelectorPreviewFragment$6$JPImpl$0(this, new Object[]{view}, PictureSelectorPreviewFragment$6.class, "onClick", "(Landroid/view/View;)V"));
   }

   public void onClick$aop_woven(View view) {
      boolean isDispatchMainCompleteUi = this.val$selectMainStyle.isCompleteSelectRelativeTop();
      boolean refreshUi = false;
      // With the relative-top complete style and nothing selected, the current item goes to
      // confirmSelect, and a return of 0 marks the result for sending; otherwise only a count
      // above zero does.
      if (isDispatchMainCompleteUi && this.this$0.selectorConfig.getSelectCount() == 0) {
         int currentLabelPosition = this.this$0.confirmSelect(this.this$0.mData.get(this.this$0.viewPager.getCurrentItem()), false);
         if (currentLabelPosition == 0) {
            refreshUi = true;
         }
      } else if (this.this$0.selectorConfig.getSelectCount() > 0) {
         refreshUi = true;
      }

      // The count is read again after confirmSelect. For example, with the style off, a count of 0
      // and isEmptyResultReturn set, the selector exits.
      if (this.this$0.selectorConfig.isEmptyResultReturn && this.this$0.selectorConfig.getSelectCount() == 0) {
         this.this$0.onExitPictureSelector();
      } else if (refreshUi) {
         this.this$0.dispatchTransformResult();
      }

   }
}
