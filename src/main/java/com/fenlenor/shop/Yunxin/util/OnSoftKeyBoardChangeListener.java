package com.fenlenor.shop.Yunxin.util;

/** Told when the soft keyboard opens and closes. */
public interface OnSoftKeyBoardChangeListener {
    void keyBoardShow();

    void keyBoardHide();
}
