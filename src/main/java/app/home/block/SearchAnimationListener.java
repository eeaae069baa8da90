/*
 * Listens to the search-hint animation and, when it ends, reports which search entry is now shown.
 * The mode decides how the container is read: mode 0 treats it as HomeBlockSearchProView and uses
 * its getters, while any other mode treats it as HomeBlockSearchView and reads its fields. Start
 * and repeat events take no action.
 */
package app.home.block;

import android.view.animation.Animation;
import android.widget.FrameLayout;

import app.tracking.HomepageReporter;

import com.ixvelia.welmevel.home.entity.SearchEntity;
import com.ixvelia.welmevel.home.view.HomeBlockSearchView;
import com.ixvelia.welmevel.home.view.pro.HomeBlockSearchProView;

import java.util.List;

import kotlin.collections.q_2;

public final class SearchAnimationListener implements Animation.AnimationListener {

    public final int mode;
    /**
     * Must be the view type that matches mode, because onAnimationEnd casts it and a mismatch
     * throws ClassCastException.
     */
    public final FrameLayout container;

    public SearchAnimationListener(FrameLayout container, int mode) {
        this.mode = mode;
        this.container = container;
    }

    private void onAnimationStartHook(Animation animation) {
    }

    private void onAnimationEndHook(Animation animation) {
    }

    private void onAnimationRepeatHook(Animation animation) {
    }

    private void onAnimationFinishHook(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        FrameLayout container = this.container;
        switch (mode) {
            case 0:
                HomeBlockSearchProView proView = (HomeBlockSearchProView) container;
                // The displayed child index of searchContext selects the entry in the search list,
                // so the report names the item the user now sees.
                int currentIndex = proView.getBinding().searchContext.getDisplayedChild();
                List eList = proView.getSearchList();
                // If the list is null, or the entry looked up for that index is null, nothing is
                // reported.
                if (eList == null) {
                    break;
                }
                SearchEntity entity = (SearchEntity) q_2.v0(currentIndex, eList);
                if (entity == null) {
                    break;
                }
                String tag = entity.getTag();
                // A null tag is sent as an empty string, while the title is passed as is.
                HomepageReporter.reportMainSearchShow(entity.getTitle(), tag != null ? tag : "");
                break;
            default:
                HomeBlockSearchView searchView = (HomeBlockSearchView) container;
                int currentIndex2 = searchView.binding.searchContext.getDisplayedChild();
                List eList2 = searchView.currentSearchList;
                if (eList2 == null) {
                    break;
                }
                SearchEntity entity2 = (SearchEntity) q_2.v0(currentIndex2, eList2);
                if (entity2 == null) {
                    break;
                }
                String tag2 = entity2.getTag();
                HomepageReporter.reportMainSearchShow(entity2.getTitle(), tag2 != null ? tag2 : "");
                break;
        }
    }

    public void onAnimationRepeat(Animation animation) {
        switch (mode) {
            // In Android's Animation, INFINITE is -1 and RELATIVE_TO_SELF is 1, so mode 0 reaches
            // default; every branch does nothing.
            case Animation.INFINITE:
                break;
            case Animation.RELATIVE_TO_SELF:
                break;
            default:
                break;
        }
    }

    public void onAnimationStart(Animation animation) {
        switch (mode) {
            case Animation.INFINITE:
                break;
            case Animation.RELATIVE_TO_SELF:
                break;
            default:
                break;
        }
    }
}
