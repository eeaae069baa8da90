package settings.item;

import android.app.Activity;

import values.ValueList;

/**
 * 设置项：包含一个标题，以及相关的交互行为。
 */
public interface SettingItem {
    /**
     * 设置项的界面类型
     */
    int uiType();

    /**
     * 设置项名称
     */
    String name();

    /**
     * 设置项对应的图标
     *
     * @return 图标资源 id
     */
    int iconRes();

    /**
     * 当某个 item 的位置被选中之后发生
     *
     * @param val         数据
     * @param position    被选中的位置
     * @param clickedItem 所在的 Activity
     */
    boolean action(String val, int position, Activity clickedItem);

    /**
     * 值发生变化时的回调
     */
    ValueChangeCallback valueChangeCallback();

    /**
     * 当前展示的 value 的位置
     */
    int currentValueIndex();

    /**
     * The values this item offers; currentValueIndex is the position of the shown one in this
     * list.
     */
    ValueList values();

    ValueList defaultValues();
}
