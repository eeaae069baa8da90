package router

import app.router.core.Router as Route
import kotlin.reflect.full.a_2

/**
 * The names the callers use for the router factory (kotlin.reflect.full.a_2). The two-argument
 * forms open a route of the app by project and module; the one-argument forms open a link as an
 * outside link would.
 */
object Router {
    /** Whether the built-in language texts are used; the remote config sets it after each fetch. */
    @JvmField
    var useLocalI18n: Boolean = true

    fun build(project: String, module: String): Route = a_2.T(project, module)

    fun build(url: String?): Route = a_2.U(url)

    fun buildPage(project: String, module: String): Route = a_2.T(project, module)

    fun create(project: String, module: String): Route = a_2.T(project, module)

    fun createRequest(project: String, module: String): Route = a_2.T(project, module)

    fun route(project: String, module: String): Route = a_2.T(project, module)

    fun route(url: String?): Route = a_2.U(url)

    fun target(url: String?): Route = a_2.U(url)

    fun fromUrl(url: String?): Route = a_2.U(url)

    fun buildUrl(url: String?): Route = a_2.U(url)

    fun createUrl(url: String?): Route = a_2.U(url)
}
