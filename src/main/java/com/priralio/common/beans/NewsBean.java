/*
 * Holds one news item's title and url; NewsAdapter shows the title, and the fields are read only
 * through getters.
 */
package com.priralio.common.beans;

/**
 * One news item from news.json.
 */
public class NewsBean {

    private String title;

    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "NewsBean{title='" + title + "', url='" + url + "'}";
    }
}
