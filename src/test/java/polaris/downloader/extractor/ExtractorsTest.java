/*
 * Runs the app's site extractors against pages served locally: serve starts, once per run, an HTTP
 * server on port 80 and an HTTPS server on port 443 that share one dispatcher. The dispatcher
 * answers from the static PAGES map by request path and records each path's Cookie header in
 * COOKIES. Each test fills PAGES with the paths its extractor will fetch, calls extract (which
 * picks the plugin the same way the app does and blocks on its result), then compares the id,
 * title, length and the text urls builds with one "url title" line per stream. PAGES is only added
 * to, so entries from earlier tests stay served.
 */
package polaris.downloader.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import polaris.downloader.extractor.model.ContentHeader;
import polaris.downloader.extractor.model.StreamInfo;
import polaris.downloader.extractor.model.VideoInfo;

/**
 * The sites' hosts resolve to this machine (src/test/resources/hosts); one dispatcher answers on
 * ports 80 and 443 (a certificate for those hosts, trusted here) with the pages put in PAGES by path.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtractorsTest {
    /**
     * Keyed by the request path including its query string; a path that is not here answers 404.
     */
    static final Map<String, String> PAGES = new HashMap<>();
    /**
     * Holds the last Cookie header seen for each path, or null when the request had none.
     */
    private static final Map<String, String> COOKIES = new HashMap<>();
    /**
     * Non-null once both servers have started, which is what makes serve skip its setup for every
     * later test.
     */
    private static MockWebServer http;

    @Before
    public void serve() throws Exception {
        if (http != null) return;
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The cookie is recorded before the lookup, so even a request for a missing page
                // leaves an entry.
                COOKIES.put(request.getPath(), request.getHeader("Cookie"));
                String body = PAGES.get(request.getPath());
                // Every page is served as text/html, which is the type the content-header test
                // expects back.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setHeader("Content-Type", "text/html").setBody(body);
            }
        };
        HeldCertificate.Builder builder = new HeldCertificate.Builder();
        for (String line : Files.readAllLines(Paths.get("src/test/resources/hosts"))) {
            if (line.startsWith("127.")) for (String host : line.substring(10).split(" ")) builder.addSubjectAlternativeName(host);
        }
        HeldCertificate cert = builder.build();
        // The app checks certificates against the default trust store: it holds this one.
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("sites", cert.certificate());
        File store = File.createTempFile("trusted", ".p12");
        try (FileOutputStream out = new FileOutputStream(store)) {
            trusted.store(out, "sites".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "sites");
        MockWebServer https = new MockWebServer();
        // The server presents the held certificate for every host, so one HTTPS server stands in
        // for all the listed sites.
        https.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
        https.setDispatcher(dispatcher);
        // Fixed ports 80 and 443 let plain http and https URLs with no port reach these servers
        // through the hosts file.
        https.start(InetAddress.getByName("127.0.0.1"), 443);
        http = new MockWebServer();
        http.setDispatcher(dispatcher);
        http.start(InetAddress.getByName("127.0.0.1"), 80);
    }

    /** As the app does: the first registered extractor that supports the URL, run as its task. */
    private static VideoInfo extract(String url) {
        VideoExtractorWrapper plugin = VideoExtractorManager.getInstance().getSupportPlugin(url);
        // No plugin means an unsupported URL, which gives null; blockingGet waits for the plugin's
        // asynchronous result on the test thread.
        return plugin == null ? null : plugin.getVideoInfo(null, url).blockingGet();
    }

    private static String urls(VideoInfo info) {
        StringBuilder sb = new StringBuilder();
        // Each stream adds one line of its URL, a space and its display title, so an expected text
        // lists the streams in their order.
        for (StreamInfo s : info.getStreams()) sb.append(s.getUrl()).append(' ').append(s.getDisplayTitle()).append('\n');
        return sb.toString();
    }

    @Test
    public void xnxx() {
        // The page sets a low, a high and an HLS URL; the expected output lists only the two mp4
        // streams.
        PAGES.put("/video-ab12/clip", "p.setVideoTitle('Clip');p.setVideoUrlLow('http://localhost/l.mp4');"
                + "p.setVideoUrlHigh('http://localhost/h.mp4');p.setVideoHLS('http://localhost/h.m3u8');");
        VideoInfo info = extract("http://www.xnxx.com/video-ab12/clip");
        // The id is the part of the path after "video-", and the title comes from setVideoTitle.
        assertEquals("ab12 Clip", info.getId() + " " + info.getTitle());
        assertEquals("http://localhost/l.mp4 mp4 (Low)\nhttp://localhost/h.mp4 mp4 (High)\n", urls(info));
    }

    @Test
    public void xvideosAndBrazzersIframe() {
        // The title tag's " - XVIDEOS" suffix must be dropped, leaving Nice.
        PAGES.put("/video123/t", "<title>Nice - XVIDEOS</title>setVideoUrlHigh('http://localhost/x.mp4')");
        // This page holds only an iframe pointing at the other page, so both URLs must resolve to
        // the same id, title and stream.
        PAGES.put("/scene/", "<iframe src=\"http://www.xvideos.com/video123/t\"></iframe>");
        for (String url : new String[]{"http://www.xvideos.com/video123/t", "http://www.brazzers.xxx/scene/"}) {
            VideoInfo info = extract(url);
            assertEquals("123 Nice", info.getId() + " " + info.getTitle());
            assertEquals("http://localhost/x.mp4 mp4 (High)\n", urls(info));
        }
    }

    @Test
    public void youpornAndRedtubeKeepEveryDefinition() {
        // The second definition points at /yp/b, which no test puts in PAGES, so only the 720
        // stream from /yp/a is expected.
        PAGES.put("/watch/42/slug/", "videoTitle: 'YP', mediaDefinition: [{\"format\":\"mp4\",\"videoUrl\":\"/yp/a\"},"
                + "{\"format\":\"hls\",\"videoUrl\":\"/yp/b\"}]");
        PAGES.put("/yp/a", "[{\"format\":\"mp4\",\"quality\":\"720\",\"videoUrl\":\"http://localhost/yp.mp4\"}]");
        assertEquals("http://localhost/yp.mp4 mp4 (720)\n", urls(extract("http://www.youporn.com/watch/42/slug/")));

        // Both mp4 definitions are fetched, and each one's quality becomes its own stream.
        PAGES.put("/4242", "<h1 class=\"videoTitle\">Top 10</h1> mediaDefinition: [{\"format\":\"mp4\",\"videoUrl\":"
                + "\"http://localhost/rt/a\"},{\"format\":\"mp4\",\"videoUrl\":\"http://localhost/rt/b\"}]");
        PAGES.put("/rt/a", "[{\"quality\":\"480\",\"videoUrl\":\"http://localhost/480.mp4\"}]");
        PAGES.put("/rt/b", "[{\"quality\":\"720\",\"videoUrl\":\"http://localhost/720.mp4\"}]");
        VideoInfo info = extract("http://www.redtube.com/4242");
        assertEquals("Top 10", info.getTitle());
        assertEquals("http://localhost/480.mp4 mp4 (480)\nhttp://localhost/720.mp4 mp4 (720)\n", urls(info));
    }

    /** Pornhub and DailyMotion expand a master playlist: each variant and rendition, absolute. */
    @Test
    public void masterPlaylists() {
        // The audio rendition's URI and the first variant are relative, so they resolve against
        // /m/; the second variant is already absolute and stays as it is.
        PAGES.put("/m/master.m3u8", "#EXTM3U\n#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"English\",URI=\"a/en.m3u8\"\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.4d401e,mp4a.40.2\",AUDIO=\"aud\"\n"
                + "v360/index.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720\nhttp://localhost/v720.m3u8\n");
        // The video page itself holds no data; the title and the playlist come from the metadata
        // path below.
        PAGES.put("/video/x7dm", "<html></html>");
        PAGES.put("/player/metadata/video/x7dm", "{\"title\":\"DM\",\"qualities\":{\"auto\":[{\"type\":"
                + "\"application/x-mpegURL\",\"url\":\"http://localhost/m/master.m3u8\"}]}}");
        VideoInfo info = extract("http://www.dailymotion.com/video/x7dm");
        assertEquals("x7dm DM", info.getId() + " " + info.getTitle());
        // Renditions are titled by their NAME and variants by their RESOLUTION.
        assertEquals("http://localhost/m/a/en.m3u8 English\nhttp://localhost/m/v360/index.m3u8 640x360\n"
                + "http://localhost/v720.m3u8 1280x720\n", urls(info));

        PAGES.put("/view_video.php?viewkey=ph1", "var flashvars_1 = {\"video_title\":\"PH\",\"mediaDefinitions\":"
                + "[{\"videoUrl\":\"http://localhost/m/master.m3u8\"}]};");
        info = extract("http://www.pornhub.com/view_video.php?viewkey=ph1");
        assertEquals("ph1 PH", info.getId() + " " + info.getTitle());
        // Unlike the metadata-based case above, the same rendition is expected here with a null
        // title.
        assertEquals("http://localhost/m/a/en.m3u8 null\nhttp://localhost/m/v360/index.m3u8 640x360\n"
                + "http://localhost/v720.m3u8 1280x720\n", urls(info));
    }

    /** Each xhamster source is a media playlist: one stream each, not merged by a missing name. */
    @Test
    public void xhamsterMediaPlaylists() {
        // The two sources are opaque strings in the page, and the extractor must turn them into
        // the two playlist URLs.
        PAGES.put("/videos/some-clip-777", "window.initials = {\"videoModel\":{\"title\":\"XH\"},\"xplayerSettings\":"
                + "{\"sources\":{\"standard\":{\"h264\":[{\"url\":\"dWdnYzovL3licG55dWJmZy9rdS9uLnozaDg=\"},"
                + "{\"url\":\"dWdnYzovL3licG55dWJmZy9rdS9vLnozaDg=\"}]}}}};\n");
        PAGES.put("/xh/a.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\na0.ts\n");
        // Both playlists have identical content, so the test checks that they are kept as two
        // streams, each titled by its URL.
        PAGES.put("/xh/b.m3u8", PAGES.get("/xh/a.m3u8"));
        VideoInfo info = extract("http://xhamster.com/videos/some-clip-777");
        assertEquals("777 XH", info.getId() + " " + info.getTitle());
        assertEquals("http://localhost/xh/a.m3u8 http://localhost/xh/a.m3u8\n"
                + "http://localhost/xh/b.m3u8 http://localhost/xh/b.m3u8\n", urls(info));
    }

    @Test
    public void vimeoConfigUrlAndInline() {
        // The same config is reached two ways: fetched from data-config-url on /123, and inline in
        // a script on /124.
        String config = "{\"video\":{\"title\":\"VM\",\"duration\":30},\"request\":{\"files\":{\"progressive\":"
                + "[{\"url\":\"http://localhost/360.mp4\",\"mime\":\"video/mp4\",\"quality\":\"360p\"}]}}}";
        PAGES.put("/123", "<div data-config-url=\"http://localhost/vm/config\"></div>");
        PAGES.put("/vm/config", config);
        // Another object literal is assigned before the config, and the extractor must still find
        // the title VM and the length 30.
        PAGES.put("/124", "<script>vimeo.clip_page_config = {\"x\":1}; if (a.video.id) play(); var a=" + config + ";</script>");
        for (String id : new String[]{"123", "124"}) {
            VideoInfo info = extract("http://vimeo.com/" + id);
            assertEquals(id + " VM 30", info.getId() + " " + info.getTitle() + " " + info.getLength());
            assertEquals("http://localhost/360.mp4 mp4 (360p)\n", urls(info));
        }
    }

    @Test
    public void funnyOrDie() {
        // The first source lists its qualities between commas in a master URL; the second is
        // protocol-relative.
        PAGES.put("/videos/abc123/x", "<source src=\"http://localhost/fod/,v720,v480,/master.m3u8\">"
                + "<source src=\"//localhost/fod/v720.mp4\" type='video/mp4'>");
        VideoInfo info = extract("http://www.funnyordie.com/videos/abc123/x");
        assertEquals("abc123", info.getId());
        // The comma list v720,v480 yields one mp4 stream per quality under /fod/, titled 720P and
        // 480P.
        assertEquals("http://localhost/fod/v720.mp4 mp4 (720P)\nhttp://localhost/fod/v480.mp4 mp4 (480P)\n", urls(info));
    }

    @Test
    public void tubidy() {
        // The (3:05) after the title gives the length 3 × 60 + 5 = 185 seconds.
        PAGES.put("/watch/tb1/", "<div class=\"row list-container\"><div class=\"video-title-selected\">Song <span>(3:05)"
                + "</span></div><div class=\"row donwload-box\"><div class=\"list-group-item\">Formats</div>"
                + "<div class=\"list-group-item\"><a href=\"/dl/1\">Video MP4</a></div>"
                + "<div class=\"list-group-item\"><a href=\"/dl/2\">Audio MP3</a></div></div></div>");
        PAGES.put("/dl/1", "<div class=\"row donwload-box\"><div class=\"list-group-item big\">"
                + "<a href=\"http://localhost/song\">Download</a></div></div>");
        // This format's page has no link, so only the first format yields a stream.
        PAGES.put("/dl/2", "<div class=\"row donwload-box\"><div class=\"list-group-item big\">Not ready</div></div>");
        VideoInfo info = extract("http://tubidy.mobi/watch/tb1/");
        assertEquals("Song 185", info.getTitle() + " " + info.getLength());
        assertEquals("video/mp4 http://localhost/song mp4 (Video MP4)\n",
                info.getStreams().get(0).getMimeType() + " " + urls(info));
    }

    @Test
    public void metacafeSendsOnlyItsOwnCookie() {
        // The media URL is percent-encoded in the page, and gdaKey is appended to it as the
        // __gda__ query parameter.
        PAGES.put("/watch/77/clip", "<meta property=\"og:title\" content=\"MC\">&mediaURL=http%3A%2F%2Flocalhost%2Fmc.mp4&gdaKey=k1&");
        VideoInfo info = extract("http://www.metacafe.com/watch/77/clip");
        assertEquals("MC", info.getTitle());
        assertEquals("http://localhost/mc.mp4?__gda__=k1 mp4\n", urls(info));
        // The page request must carry exactly this cookie text and nothing else.
        assertEquals("user=ffilter=False;", COOKIES.get("/watch/77/clip"));
    }

    @Test
    public void nicoNicoSessionAndHeartbeat() {
        String api = "\"session_api\":{\"urls\":[{\"url\":\"URL\",\"is_ssl\":false,\"is_well_known_port\":true}],"
                + "\"protocols\":[\"http\"],\"auth_types\":{\"http\":\"ht2\"},\"content_key_timeout\":6,\"service_user_id\":"
                + "\"u\",\"recipe_id\":\"r\",\"token\":\"{\\\"t\\\":1}\",\"signature\":\"s\",\"player_id\":\"p\",\"priority\":0,"
                + "\"heartbeat_lifetime\":120000,\"content_id\":\"c\"}";
        // DMC is a placeholder: empty for the plain page, and the dmcInfo block for the session
        // pages.
        String video = "{\"video\":{\"title\":\"NN\",\"duration\":65,\"smileInfo\":{\"url\":\"http://localhost/nn.mp4\"}DMC}}";
        String dmc = ",\"dmcInfo\":{\"quality\":{\"videos\":[{\"id\":\"v1\",\"available\":true,\"label\":\"720p\"}],"
                + "\"audios\":[{\"id\":\"a1\",\"available\":true}]}," + api + "}";
        // Quotes are escaped as &quot; because the JSON sits inside an HTML attribute, and the
        // extractor must unescape it.
        PAGES.put("/watch/sm1", "<div data-api-data=\"" + video.replace("DMC", "").replace("\"", "&quot;") + "\"></div>");
        PAGES.put("/watch/sm2", "<div data-api-data=\"" + video.replace("DMC", dmc.replace("URL", "http://localhost/nn/api"))
                .replace("\"", "&quot;") + "\"></div>");
        // The same page with a malformed session URL, which must give no streams rather than an
        // error.
        PAGES.put("/watch/sm3", PAGES.get("/watch/sm2").replace("http://localhost/nn/api", "::bad"));
        String session = "{\"data\":{\"session\":{\"id\":\"s1\",\"content_uri\":\"http://localhost/nn/s1.mp4\","
                + "\"keep_method\":{\"heartbeat\":{\"lifetime\":120000}}}}}";
        // The session start and its heartbeat are served at these paths, with their queries, and
        // both return the same session.
        PAGES.put("/nn/api?_format=json", session);
        PAGES.put("/nn/api/s1?_format=json&_method=PUT", session);

        VideoInfo info = extract("http://www.nicovideo.jp/watch/sm1");
        assertEquals("NN 65", info.getTitle() + " " + info.getLength());
        assertEquals("http://localhost/nn.mp4 mp4\n", urls(info));
        // A stream points back at the VideoInfo that holds it.
        assertSame(info, info.getStreams().get(0).getInfo());

        info = extract("http://www.nicovideo.jp/watch/sm2");
        assertEquals("http://localhost/nn/s1.mp4 720p\n", urls(info));
        NicoNicoStreamInfo stream = (NicoNicoStreamInfo) info.getStreams().get(0);
        // With a heartbeat lifetime of 120000 in the session, the expected timeout is 40000, a
        // third of it.
        assertEquals(40000, stream.getHeartbeatTimeout());
        // The heartbeat goes to the session's PUT path, which is served, so sending it succeeds.
        assertTrue(stream.sendHeartBeat());

        assertEquals(0, extract("http://www.nicovideo.jp/watch/sm3").getStreams().size());
    }

    /** Not registered by the app; run directly. */
    @Test
    public void twitter() {
        PAGES.put("/user/status/55", "<script src=\"http://localhost/tw/main.js\"></script>");
        PAGES.put("/tw/main.js", "BEARER_TOKEN:\"tok\"");
        PAGES.put("/1.1/statuses/show/55.json", "{\"text\":\"TW\",\"extended_entities\":{\"media\":[{\"media_url\":"
                + "\"http://localhost/t.jpg\",\"video_info\":{\"variants\":[{\"url\":\"http://localhost/t.mp4\"},"
                + "{\"url\":\"http://localhost/t.m3u8\"}]}}]}}");
        // The https URL reaches the 443 server through the hosts file; the script's token and the
        // status JSON are both served locally.
        VideoInfo info = new TwitterExtractor().getVideoInfo(null, "https://twitter.com/user/status/55");
        assertEquals("55 TW", info.getId() + " " + info.getTitle());
        // Only the mp4 variant is kept; the m3u8 variant and the image URL give no stream.
        assertEquals("http://localhost/t.mp4 mp4\n", urls(info));
    }

    @Test
    public void contentHeader() {
        PAGES.put("/file.mp4", "12345");
        // Fetched over https with the certificate trusted in serve; "12345" gives a length of 5,
        // and the type is the dispatcher's text/html.
        ContentHeader header = ExtractorUtils.fetchContentHeader("https://www.xnxx.com/file.mp4").blockingGet();
        assertEquals("5 text/html", header.length + " " + header.type);
        // A 404 gives a null header rather than an error.
        assertNull(ExtractorUtils.fetchContentHeader("http://localhost/missing").blockingGet());
    }

    /** Unsupported sites, failed fetches, removed videos and pages without the data give nothing. */
    @Test
    public void nothingFound() {
        // No plugin accepts this host, so extract is not even tried for it.
        assertNull(VideoExtractorManager.getInstance().getSupportPlugin("http://example.org/video/1"));
        PAGES.put("/view_video.php?viewkey=ph2", "<div class=\"removed\">Gone</div>");
        PAGES.put("/videos/other-1", "<html></html>");
        PAGES.put("/9", "<h1 class=\"videoTitle\">No media</h1>");
        // A removed-video page, a page without initials, a page without mediaDefinition, and two
        // paths that are not in PAGES and answer 404 must each give null.
        for (String url : new String[]{"http://www.pornhub.com/view_video.php?viewkey=ph2", "http://xhamster.com/videos/other-1",
                "http://www.redtube.com/9", "http://www.xnxx.com/video-gone/x", "http://vimeo.com/404"}) {
            assertNull(url, extract(url));
        }
    }
}
