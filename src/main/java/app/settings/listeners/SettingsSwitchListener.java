/*
 * Routes a compound button's checked-state change to one of several behaviours chosen by type,
 * casting the shared target to the class that behaviour expects. Type 0 passes the change to a
 * locale footer adapter's callback, reports it and opens or closes the translation float. Type 1
 * does nothing. Every other type flags a settings activity and reports a subscription toggle.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.ixvelia.datareporter.DataReporter;
import com.ixvelia.welmevel.i18nImmersive.I18nImmersive;
import com.ixvelia.welmevel.setting.adapter.LocaleFooterAdapter;
import com.ixvelia.welmevel.setting.ui.SettingActivity;

/**
 * 统一的设置项开关监听器实现。
 * 通过 type 区分 3 种切换行为。
 */
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {

  /**
   * Fixed at construction; if it does not match target's real class, the cast in onCheckedChanged
   * throws ClassCastException.
   */
  public final int type;
  public final Object target; // LocaleFooterAdapter / Chip / SettingActivity

  public SettingsSwitchListener(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (type) {
      case 1:
        // A Chip's own checked-state listener: it lives inside the Material library, which calls its
        // own copy, so nothing reaches this branch.
        break;
      case 0:
        LocaleFooterAdapter adapter = (LocaleFooterAdapter) target;
        adapter.callback.onItemChecked(adapter.getItem(), isChecked);
        DataReporter.nativeSend(12701, "APP-Mine", "click",
          "translateentrance",
          androidx.datastore.preferences.protobuf.a_2.o("action", isChecked ? "on" : "off", "toString(...)"));
        if (isChecked) {
          I18nImmersive.INSTANCE.openTranslateFloat();
        } else {
          I18nImmersive.INSTANCE.closeTranslateFloat();
        }
        break;
      default:
        SettingActivity activity = (SettingActivity) target;
        // Set on every toggle, checked or not, before the report is sent.
        activity.subscribeLoaded = true;
        if (isChecked) {
          DataReporter.nativeSend(12339, "APP-Mine", "click", "settings",
            androidx.datastore.preferences.protobuf.a_2.p("page", "settings", "clickcontent",
              "subscriptionsOpen", "toString(...)"));
        } else {
          DataReporter.nativeSend(12339, "APP-Mine", "click", "settings",
            androidx.datastore.preferences.protobuf.a_2.p("page", "settings", "clickcontent",
              "subscriptionsClose", "toString(...)"));
        }
        break;
    }
  }
}
