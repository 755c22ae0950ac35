/*
 * Calls each NetUtils fetch with a callback that keeps the first answer, waits for it, and checks
 * the beans parsed from the stub server's files. It then covers the error path for missing files,
 * a stopped server, and bodies that are not the expected JSON. The static API URLs and the
 * stub.server.dir system property are shared state, so they are restored after use, and tearDown
 * restarts the server because one test stops it.
 */
package com.priralio.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.priralio.common.TestSupport;
import com.priralio.common.beans.AdSwitchBean;
import com.priralio.common.beans.AdsSetResult;
import com.priralio.common.beans.NewsBean;
import com.priralio.stubs.StubServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad switch fetch and the answers of the other fetches, errors included. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {

    /**
     * Marker object that can never equal a parsed result; the tests compare against it with
     * assertSame, so an error cannot pass for a value.
     */
    private static final Object ERROR = new Object();

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Copies of the static URLs taken when the test instance is built, so tearDown can undo any
     * test's reassignment.
     */
    private final String adSetUrl = NetUtils.API_AD_SET;
    private final String newsUrl = NetUtils.API_GET_NEWS;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        StubServer.start();
    }

    @After
    public void tearDown() throws Exception {
        NetUtils.API_AD_SET = adSetUrl;
        NetUtils.API_GET_NEWS = newsUrl;
        StubServer.start();
    }

    /** Runs one fetch and gives what reached the callback first: the result, or ERROR. */
    private static Object fetch(Consumer<NetUtils.ResponseCallBack> request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        // compareAndSet(null, ...) keeps only the first callback to arrive, so a later call of
        // either kind cannot overwrite the answer being checked.
        request.accept(new NetUtils.ResponseCallBack() {
            @Override
            public void onError(String msg) {
                answer.compareAndSet(null, ERROR);
            }

            @Override
            public void onSucces(Object result) {
                answer.compareAndSet(null, result);
            }
        });
        // The callback can run after accept returns, so the method polls until one of the two has
        // stored an answer.
        TestSupport.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** Runs the fetch while the server answers with the given file (path under the root, text). */
    private Object fetchServing(Consumer<NetUtils.ResponseCallBack> request, String path, String text) throws Exception {
        // Writes the body at the same relative path the fetch requests, for example "news.json"
        // for the news URL, under the temporary root.
        File file = new File(temp.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // Serves from the temporary folder for this one fetch; the finally block restores the
        // previous directory even when the fetch fails, so later fetches get the normal files.
        String served = System.getProperty("stub.server.dir");
        System.setProperty("stub.server.dir", temp.getRoot().getPath());
        try {
            return fetch(request);
        } finally {
            System.setProperty("stub.server.dir", served);
        }
    }

    @Test
    public void adSetGivesTheSwitchesOfTheChannel() {
        AdSwitchBean adSet = (AdSwitchBean) fetch(NetUtils::getAdSet);
        assertEquals("official", adSet.getChannel());
        assertEquals("887000001", adSet.getSplashAdId());
        assertEquals("947000001", adSet.getInsertAdId());
        assertTrue(adSet.getSplashAd() && adSet.getInsertAd());
        assertFalse(adSet.getRewardAd() || adSet.getNativeAd());
    }

    @Test
    public void newsAndAdsSetAreParsed() {
        @SuppressWarnings("unchecked")
        List<NewsBean> news = (List<NewsBean>) fetch(NetUtils::getNews);
        assertEquals(3, news.size());
        assertEquals("运动后如何补充水分", news.get(2).getTitle());
        assertEquals("http://www.appdata.example/news/3.html", news.get(2).getUrl());

        AdsSetResult adsSet = (AdsSetResult) fetch(NetUtils::getAdsSet);
        assertEquals(2, adsSet.getData().size());
        assertEquals("store2", adsSet.getData().get(1).getChannel());
        assertEquals("947000002", adsSet.getData().get(1).getInsertAdId());
    }

    @Test
    public void missingOrUnreachableDataGivesOnError() {
        // The server is running but has no such files, so both fetches must report an error.
        NetUtils.API_AD_SET = "http://www.appdata.example/json/bike/missing.json";
        NetUtils.API_GET_NEWS = "http://www.appdata.example/missing.json";
        assertSame(ERROR, fetch(NetUtils::getAdSet));
        assertSame(ERROR, fetch(NetUtils::getNews));

        StubServer.stop();
        // The ad set URL goes back to its working path, so the errors that follow come from the
        // stopped server rather than from a missing file.
        NetUtils.API_AD_SET = adSetUrl;
        assertSame(ERROR, fetch(NetUtils::getAdSet));
        assertSame(ERROR, fetch(NetUtils::getAdsSet));
    }

    @Test
    public void badJsonOrAdsSetWithoutDataGivesOnError() throws Exception {
        // An HTML body is not JSON, an array arrives where an object is expected, and an ads set
        // object has no data field; each must end in onError.
        assertSame(ERROR, fetchServing(NetUtils::getNews, "news.json", "<html>busy</html>"));
        assertSame(ERROR, fetchServing(NetUtils::getAdSet, "json/bike/adset.json", "[1, 2]"));
        assertSame(ERROR, fetchServing(NetUtils::getAdsSet, "json/bike/adsSet.json", "{\"channel\":\"official\"}"));
    }
}
