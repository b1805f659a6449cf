package com.pelvonex.howzit.basic;

/**
 * What every screen's view offers its presenter: the loader and an error message.
 */
public interface BaseInterface {
    void onShowLoader();

    void onHideLoader();

    void onError(String message);
}
