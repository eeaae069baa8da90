/*
 * Click listener that forwards a tap to the fragment's selectClickArea view, after routing the
 * click through an IndicatorAspect join point.
 */
package com.luck.picture.lib;

import android.view.View;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

class PictureSelectorPreviewFragment$10 implements View.OnClickListener {
   final PictureSelectorPreviewFragment this$0;

   public PictureSelectorPreviewFragment$10(PictureSelectorPreviewFragment this$0) {
      this.this$0 = this$0;
   }

   @Override
   public void onClick(View view) {
      new IndicatorAspect().afterAnonymousClassClick2(new PictureSelectorPreviewFragment$10$JPImpl$0(this, new Object[]{view}, PictureSelectorPreviewFragment$10.class, "onClick", "(Landroid/view/View;)V"));
   }

   public void onClick$aop_woven(View view) {
      // performClick runs whatever listener selectClickArea has, so this tap acts like a tap on
      // that view.
      this.this$0.selectClickArea.performClick();
   }
}
