/*
 * Holds the parsed news list; getNews returns that list itself, not a copy.
 */
package com.priralio.common.beans;

import java.util.List;

/**
 * news.json: {"news": [NewsBean, ...]}.
 */
public class NewsResult {

    private List<NewsBean> news;

    public List<NewsBean> getNews() {
        return news;
    }
}
