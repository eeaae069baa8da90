/*
 * Holds four JavaScript snippets that tell a page about WebView lifecycle changes through optional
 * hooks on window.web_view_status. Each snippet first checks that the object exists and that the
 * named member is a function. It then calls the member with a log line before and after, or logs
 * why it skipped. Any exception is caught and sent to console.error. The snippets differ only in
 * the hook they call: web_active, web_stop, web_close or web_in_background. All four are var, so
 * reassigning one changes what every later evaluation runs.
 */
package com.ixvelia.welmevel.web

object JSMethod {

    /**
     * Calls web_active; on a page without window.web_view_status, or where the member is not a
     * function, it only logs a console message and changes nothing.
     */
    var webActive = """
                try {
                    if (window.web_view_status) {
                        if (typeof window.web_view_status.web_active == "function") {
                            console.log("window.web_view_status.web_active call start");
                            window.web_view_status.web_active();
                            console.log("window.web_view_status.web_active call end");
                        } else {
                            console.log("window.web_view_status.web_active is not a function");
                        }
                    } else {
                        console.log("window.web_view_status not exist");
                    }
                } catch (e) {
                   console.error(e.message)
                }                     
    """.trimIndent().trim()

    /**
     * Follows the same pattern as webActive but calls web_stop; the Kotlin name and the page hook
     * name differ, so search for web_stop when matching this to page code.
     */
    var webInActive = """
            try {
                if (window.web_view_status) {
                    if (typeof window.web_view_status.web_stop == "function") {
                        console.log("window.web_view_status.web_stop call start");
                        window.web_view_status.web_stop();
                        console.log("window.web_view_status.web_stop call end");
                    } else {
                        console.log("window.web_view_status.web_stop is not a function");
                    }
                } else {
                    console.log("window.web_view_status not exist");
                }
            } catch (e) {
               console.error(e.message)
            }
    """.trimIndent().trim()

    /**
     * Calls web_close with the same existence and type checks, and it logs each branch the same
     * way.
     */
    var webClose = """
            try {
                if (window.web_view_status) {
                    if (typeof window.web_view_status.web_close == "function") {
                        console.log("window.web_view_status.web_close call start");
                        window.web_view_status.web_close();
                        console.log("window.web_view_status.web_close call end");
                    } else {
                        console.log("window.web_view_status.web_close is not a function");
                    }
                } else {
                    console.log("window.web_view_status not exist");
                }
            } catch (e) {
               console.error(e.message)
            }
    """.trimIndent().trim()
    /**
     * Calls web_in_background; its deeper indentation is removed by trimIndent, so the evaluated
     * text matches the other snippets in form.
     */
    var webInBackGround = """
                        try {
                            if (window.web_view_status) {
                                if (typeof window.web_view_status.web_in_background == "function") {
                                    console.log("window.web_view_status.web_in_background call start");
                                    window.web_view_status.web_in_background();
                                    console.log("window.web_view_status.web_in_background call end");
                                } else {
                                    console.log("window.web_view_status.web_in_background is not a function");
                                }
                            } else {
                                console.log("window.web_view_status not exist");
                            }
                        } catch (e) {
                            console.error(e.message)
                        }
    """.trimIndent().trim()
}
