/*
 * Screen contract: a layout id plus view, listener and data setup hooks.
 */
package com.priralio.common.interfaces;

public interface UiInterface {
    void initView();
    void initListener();
    void initData();
    int getLayout();
}
