/*
 * Declares one method that injects dependencies into a Login instance.
 */
package com.quadaza.welltrax.shift;

public interface Login_GeneratedInjector {
    void injectLogin(Login login);
}
