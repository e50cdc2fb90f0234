/*
 * Builds a new LoginRepository per call and serves as a lazy initializer.
 */
package com.sollanix.application.ui.login

import app.login.LoginRepository

object ApiServiceFactory : () -> LoginRepository {

    override fun invoke(): LoginRepository {
        return LoginRepository()
    }
}
