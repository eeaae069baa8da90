// Stands in for the H5 pages of the web hosts (app.travel.example / www.travel.example): the
// message centre and account pages under pbase/, hotel m/, train trainintlfe/, flight itlflight/ and
// flightpolarisinter/, and stub/h5/ for any other page. Each answer is a small HTML page made from
// the request: its title is the page name, its body lists the path and query the app sent, and its
// script saves the page path in the app's storage and shows the app info, both through the page
// side of the JavaScript bridge (window._dsbridge), once loaded. The pictures the data set names
// (static.example) are PNGs of one colour made from their path.
package stubs.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

final class WebPaths {
    private WebPaths() {
    }

    static void register(Map<String, StubBackend.Handler> routes) {
        StubBackend.Handler page = WebPaths::page;
        routes.put("pbase/*", page);
        routes.put("m/*", page);
        routes.put("trainintlfe/*", page);
        routes.put("itlflight/*", page);
        routes.put("flightpolarisinter/*", page);
        routes.put("stub/h5/*", page);
    }

    private static Res page(Req r, Store s) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (name.isEmpty()) name = r.path;
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            list.append("<li>").append(escape(e.getKey())).append(" = ").append(escape(e.getValue())).append("</li>");
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(name) + "</title></head>"
                + "<body><h1>" + escape(name) + "</h1><p id=\"path\">" + escape(r.path) + "</p><ul id=\"query\">" + list + "</ul>"
                + "<p id=\"app\"></p><script>"
                + "function callApp(method, data, done) {"
                + " if (!window._dsbridge) { done(null); return; }"
                + " var cb = 'dscb' + Math.floor(Math.random() * 1e9);"
                + " window[cb] = function (ret) { done(ret); };"
                + " window._dsbridge.call(method, JSON.stringify({data: data, _dscbstub: cb})); }"
                + "window.onload = function () {"
                + " callApp('storage.save', {key: 'lastPage', data: " + quote(r.path) + "}, function () {"
                + "  callApp('base.getAppInfo', {}, function (info) {"
                + "   document.getElementById('app').textContent = info ? JSON.stringify(info) : 'no bridge'; }); }); };"
                + "</script></body></html>";
        return Res.bytes(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A 48x32 PNG of one opaque colour taken from the path's hash. */
    static Res image(Req r, Store s) throws IOException {
        BufferedImage img = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        int colour = r.path.hashCode() & 0xffffff;
        for (int y = 0; y < 32; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Res.bytes(200, "image/png", out.toByteArray());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String quote(String s) {
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }
}
