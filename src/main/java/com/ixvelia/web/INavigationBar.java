package com.ixvelia.web;

public interface INavigationBar {
    /**
     * Left
     * <p>
     */
    void changeLeftUI(String clickEvent);

    /**
     * Center
     * <p>
     */
    void changeMiddleUI(String title, String clickEvent);

    /**
     * Right
     * <p>
     */
    void changeRightUI(String clickEvent);
}
