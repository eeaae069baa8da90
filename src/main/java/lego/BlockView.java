package lego;

/**
 * A home block's view: bound to its controller, told the list's scroll offset when it asks for it
 * (getCanScrollChange), and spaced from the next block by getMarginBottom.
 */
public interface BlockView {

    void bind(LegoController controller);

    void onScrollChange(int scrollX, int scrollY);

    boolean getCanScrollChange();

    int getMarginBottom();
}
