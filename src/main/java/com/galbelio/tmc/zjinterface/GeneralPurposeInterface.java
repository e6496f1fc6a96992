/*
 * Declares a two-method callback that pairs a cancel action with a confirm action.
 */
package com.galbelio.tmc.zjinterface;

public interface GeneralPurposeInterface {
    void clickCancel();
    void clickConfirm();
}
