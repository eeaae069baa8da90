package com.ixvelia.web;

public interface INavigationAction {

    void enableBack(boolean canBack);

    void goBack();

    void hideNativeLoading();

    void showNativeLoading();
}
