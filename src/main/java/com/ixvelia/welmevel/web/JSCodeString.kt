/*
 * Holds JavaScript source strings meant for evaluation in a page; trimIndent and trim strip the
 * shared indentation and the outer whitespace from each one.
 */
package com.ixvelia.welmevel.web

object JSCodeString {
    /**
     * Empties the page body only when body and innerHTML are non-null, logs which case applied and
     * catches any exception inside the script, so evaluating it does not surface a JavaScript
     * error.
     */
    var setDocumentBodyInnerHTMLEmpty = """
        try {
        	if (document.body !== null) {
        		if (document.body.innerHTML !== null) {
        			document.body.innerHTML = "";
        			console.log("innerHTML is success");
        		} else {
        			console.log("innerHTML is null");
        		}
        	} else {
        		console.log("body is null");
        	}
        } catch (e) {
        	console.error(e.message)
        }        
    """.trimIndent().trim()
    /**
     * An expression rather than a statement: it evaluates to true only when the page defines
     * window.onPreLoadPageOpen as a function, so the caller can check the result before invoking
     * the hook.
     */
    var onPreLoadPageOpenInvokeString = """
            typeof window.onPreLoadPageOpen == "function"           
    """.trimIndent().trim()

    /**
     * The window.__ERUDA_INJECTED__ flag makes a second evaluation in the same page return at
     * once. Both scripts are fetched with blocking XHR and run through eval only on HTTP 200.
     * eruda.init runs only if window.eruda exists, and the bridge is added only if
     * window.erudaBridge exists. Any thrown error is caught and logged.
     */
    val erudaStr = """
         (function () {
           if (window.__ERUDA_INJECTED__) return;
           window.__ERUDA_INJECTED__ = true;
        
           // 使用同步 XHR
           function loadScriptSync(url) {
             var xhr = new XMLHttpRequest();
             xhr.open('GET', url, false); // 同步请求
             xhr.send();
             if (xhr.status === 200) {
               eval(xhr.responseText);
             }
           }
        
           try {
             loadScriptSync('https://cdn.example/international/libs/eruda.js');
             loadScriptSync('https://static.example/mix-websit/js/eruda-bridge.0.1.1.js');
             
             if (window.eruda) {
               eruda.init();
               if (window.erudaBridge) {
                 eruda.add(erudaBridge);
               }
             }
           } catch (err) {
             console.error('Eruda injection failed:', err);
           }
         })();
    """.trimIndent().trim()

}
