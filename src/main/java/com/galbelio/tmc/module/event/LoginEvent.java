/*
 * Immutable event carrying true for a login and false for a logout, as the logout test receives.
 */
package com.galbelio.tmc.module.event;

/**
 * 登录、登出事件
 */

public class LoginEvent {
    private boolean login;

    public LoginEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
