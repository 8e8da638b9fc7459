// Stand-in for the web pages that the webpage translation screen opens, and for the page
// translation script that it injects from scripts.webtrans.example (do_fan_yi.js): the stand-in
// server serves both to the WebView (WebpageTransActivity points the hosts it loads at the server,
// naming the host in the request). A page is made from the address asked for; the script
// translates the page's text through the server's batch endpoint and tells the app through its
// bridge ("jsCreator": getParams, onFirstTransSuc, doReport).
package standin

object WebPages {

    /** A small page made from [address] (host and path): its host as title and heading, the address in its text. */
    @JvmStatic
    fun page(address: String): String {
        val host = escape(address.substringBefore('/').substringBefore(':'))
        return """<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>$host</title></head>
<body>
<h1>$host</h1>
<p>This page stands in for ${escape(address)}.</p>
<p>The stand-in server makes every page from the address that it is asked for.</p>
</body></html>
"""
    }

    /**
     * The page translation script. It collects the page's text nodes (outside scripts and styles),
     * sends their texts in one batch to the server's `google/translate/keys` at [server] (its own
     * address, e.g. "http://127.0.0.1:41234/") in the languages of the app's parameters, puts each
     * translation in its node, and calls the bridge: onFirstTransSuc, then doReport.
     */
    @JvmStatic
    fun script(server: String): String = """(function () {
  var server = "$server";
  var bridge = window.jsCreator;
  var params = JSON.parse(bridge.getParams());
  var nodes = [];
  var texts = [];
  (function collect(node) {
    for (var child = node.firstChild; child; child = child.nextSibling) {
      if (child.nodeType === 3 && /\S/.test(child.nodeValue)) {
        nodes.push(child);
        texts.push(child.nodeValue.replace(/^\s+|\s+$/g, ""));
      } else if (child.nodeType === 1 && !/^(script|style|noscript)$/i.test(child.nodeName)) {
        collect(child);
      }
    }
  })(document.body);
  function failed(status) {
    bridge.doReport("webpage_trans_failed", JSON.stringify({ status: status }));
  }
  var request = new XMLHttpRequest();
  request.open("POST", server + "google/translate/keys");
  // plain text: a simple request from the page's origin, with no preflight
  request.setRequestHeader("Content-Type", "text/plain;charset=UTF-8");
  request.onload = function () {
    if (request.status !== 200) return failed(request.status);
    var translations = JSON.parse(request.responseText).result.translations;
    for (var i = 0; i < nodes.length; i++) {
      var value = nodes[i].nodeValue;
      nodes[i].nodeValue = value.match(/^\s*/)[0] + translations[i].translatedText + value.match(/\s*$/)[0];
    }
    bridge.onFirstTransSuc();
    bridge.doReport("webpage_trans_success", JSON.stringify({ from: params.langFrom, to: params.langTo, count: nodes.length }));
  };
  request.onerror = function () { failed(0); };
  request.send(JSON.stringify({ q: texts, source: params.langFrom, target: params.langTo }));
})();
"""

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
