/*
 * Declares a one-method callback, clickConfirm, for code that reacts to a confirm action.
 */
package com.galbelio.tmc.zjinterface;

public interface ConfirmDialogInterface {
    void clickConfirm();
}
