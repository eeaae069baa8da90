/*
 * Adds a script tag for a given URL to a loaded WebView page and to each iframe whose document can
 * be reached. injectScript puts the escaped URL into a JavaScript snippet as a string literal,
 * runs it through evaluateJavascript and prints the value returned. In each document, the snippet
 * appends a tag only when no body script already has the same src, and it logs every outcome to
 * the console. logInjectionCompleted prints a value in the same format as that callback.
 */
package com.ixvelia.welmevel.web

import android.webkit.WebView

/**
 * Inside the snippet, an iframe whose document is null or throws on access is logged and skipped,
 * so one unreachable frame does not stop injection into the others.
 */
fun injectScript(webView: WebView, scriptUrl: String) {
    // WebView progress runs from 0 to 100; a call made before loading finishes does nothing and is
    // not retried.
    if (webView.progress == 100) {
        // Escape the URL so it cannot break out of the single-quoted JS string
        val escapedUrl = scriptUrl.replace("\\", "\\\\").replace("'", "\\'")
        // 注入 JavaScript 代码，动态插入 script 标签
        webView.evaluateJavascript(
            """
            (function() {
                console.log('Hello from injected script!');

                // 注入主页面脚本
                function injectIntoPage(document, scriptSrc) {
                    var body = document.body || document.getElementsByTagName('body')[0];
                    if (!body) {
                        console.log('No body found in the document.');
                        return;
                    }

                    // 检查是否已经存在相同的脚本
                    var scripts = body.getElementsByTagName('script');
                    var scriptExists = false;
                    for (var i = 0; i < scripts.length; i++) {
                        if (scripts[i].src === scriptSrc) {
                            scriptExists = true;
                            console.log('Script already exists: ' + scriptSrc);
                            break;
                        }
                    }

                    // 如果脚本不存在，则创建并添加
                    if (!scriptExists) {
                        var script = document.createElement('script');
                        script.type = 'text/javascript';
                        script.src = scriptSrc;
                        body.appendChild(script);
                        console.log('Script injected: ' + scriptSrc);
                    }
                }

                // 注入到主页面
                injectIntoPage(document, '${escapedUrl}');

                // 查找所有 iframe 并注入脚本
                var iframes = document.querySelectorAll('iframe');
                console.log('Found ' + iframes.length + ' iframes in the page.');

                iframes.forEach(function(iframe) {
                    try {
                        // 访问 iframe 的文档
                        var iframeDoc = iframe.contentDocument || iframe.contentWindow.document;
                        if (!iframeDoc) {
                            console.log('Cannot access iframe document. Possible cross-origin issue.');
                            return;
                        }

                        // 注入到 iframe 中
                        injectIntoPage(iframeDoc, '${escapedUrl}');
                    } catch (e) {
                        console.log('Error accessing iframe: ' + e.message);
                    }
                });
            })();
        """
        ) {
            // The callback receives the snippet's result as a JSON string; because the function
            // returns nothing, the text printed is expected to be null.
            println("Script injection completed: $it")
        }
    }
}

/** Logs the result of an injected script (InjectResultCallback). */
fun logInjectionCompleted(value: String?) {
    // Prints with the same prefix as the inline callback in injectScript, so both outputs read
    // alike in logs.
    println("Script injection completed: $value")
}
