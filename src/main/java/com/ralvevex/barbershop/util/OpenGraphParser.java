/*
 * Parses an HTML string with jsoup and collects its Open Graph title, image, type, URL and
 * description into an OgTagModel, in that argument order.
 */
package com.ralvevex.barbershop.util;

import com.ralvevex.barbershop.model.OgTagModel;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public final class OpenGraphParser {
    public static OgTagModel parseOpenGraph(String html) {
        Document doc = Jsoup.parse(html);
        String title = getMetaContent(doc, "meta[property=og:title]");
        String image = getMetaContent(doc, "meta[property=og:image]");
        String type = getMetaContent(doc, "meta[property=og:type]");
        String url = getMetaContent(doc, "meta[property=og:url]");
        String description = getMetaContent(doc, "meta[property=og:description]");
        return new OgTagModel(title, image, type, url, description);
    }

    private static String getMetaContent(Document doc, String selector) {
        Elements elements = doc.select(selector);
        // attr returns the content of the first matching tag that has that attribute, so a missing
        // tag or attribute yields an empty string rather than null.
        return elements != null ? elements.attr("content") : "";
    }
}
