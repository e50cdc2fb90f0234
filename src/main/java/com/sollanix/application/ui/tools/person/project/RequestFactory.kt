/*
 * Singleton function that builds a new MyProjectRepository on every invocation.
 */
package com.sollanix.application.ui.tools.person.project

import project.MyProjectRepository

object RequestFactory : () -> MyProjectRepository {
    override fun invoke(): MyProjectRepository = MyProjectRepository()
}
