package com.privevik.utils.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

/**
 * Runs ParseStreamLink against a fresh local Backend in each test. parse starts the link parsing,
 * then pumps the main looper until a callback stores its result, and each callback asserts it runs
 * on the main thread. Live links resolve either by following a redirect to an .m3u8 URL or by the
 * playlist content type of the link itself. An unknown channel or a stopped server gives error
 * text.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseStreamLinkTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void resolvesLiveLinksByRedirectAndByContentType() throws Exception {
        Stream redirected = ((List<Stream>) parse(backend.url("/live/news1"))).get(0);
        // Backend answers a channel marked redirect with a 302 to its index.m3u8, so the stream
        // takes that target URL, and the extension comes from its path.
        assertEquals(backend.url("/media/live/news1/index.m3u8"), redirected.getUrl());
        assertEquals("m3u8", redirected.getExtension());

        Stream playlist = ((List<Stream>) parse(backend.url("/live/news2"))).get(0);
        // No redirect here, and the link has no extension, so m3u8 has to come from the playlist
        // content type, while the URL stays as given.
        assertEquals(backend.url("/live/news2"), playlist.getUrl());
        assertEquals("m3u8", playlist.getExtension());
    }

    @Test
    public void unknownAndUnreachableLinksGiveAnError() throws Exception {
        // Backend replies 404 to a channel id it doesn't know.
        assertTrue(parse(backend.url("/live/nochannel")) instanceof String);

        String unreachable = backend.url("/live/news2");
        // The URL is taken while the server runs; after stop nothing listens on that port.
        backend.stop();
        assertTrue(parse(unreachable) instanceof String);
    }

    /** The streams, or the error text; null when nothing came on the main thread. */
    private Object parse(String url) throws InterruptedException {
        Object[] result = new Object[1];
        new ParseStreamLink(RuntimeEnvironment.getApplication(), url, "ts", new LinkParserCallback() {
            @Override
            public void onSuccess(List<Stream> streams) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                result[0] = streams;
            }

            @Override
            public void onError(String errorMessage) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                result[0] = errorMessage;
            }
        }).parseLink();

        // Up to 400 rounds of 25 ms, about 10 s. Idling runs callbacks posted to the main looper;
        // a result that never arrives there leaves result[0] null, and that null is returned.
        for (int i = 0; i < 400 && result[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }
}
