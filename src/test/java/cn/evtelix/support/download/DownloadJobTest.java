/*
 * Drives DownloadJob against a JDK HttpServer on a loopback port picked by the system. The server
 * serves one 200000-byte pattern at /game.apk and records each request's Range header. Each test
 * attaches a listener that collects state changes, starts the job and polls until done or failed,
 * idling the Robolectric main looper on every pass. In the resume test, a semaphore makes the
 * server send only the first HALF bytes of a plain request and then block. The test pauses the
 * job, releases the server and starts the job again, and expects the second request to ask for
 * bytes from HALF onward.
 */
package cn.evtelix.support.download;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update download against a loopback server: done (4) with the bytes written, failed (5) on
 * 404, and resumed with a Range request from what a paused run left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadJobTest {

    private HttpServer server;
    private byte[] body;
    /**
     * Synchronized because the server's handler thread appends while the test thread reads. A
     * request without a Range header is stored as the text "null" by String.valueOf.
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
    /**
     * 70000 of 200000 bytes is 35%, so a progress of 35 shows that the first part is on disk.
     */
    private static final int HALF = 70000;
    /**
     * Volatile so the handler thread sees the semaphore the test thread sets. While it is null,
     * every request gets its whole remaining body in one go.
     */
    private volatile Semaphore stall;

    @Before
    public void setUp() throws IOException {
        body = new byte[200000];
        for (int i = 0; i < body.length; i++) {
            // A non-zero pattern makes bytes written at the wrong offset fail assertArrayEquals
            // (byte 1 is 31, byte 2 is 62), unless the offset is a multiple of 256, where the
            // pattern repeats.
            body[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            // Strips every non-digit, so only the open-ended form is read correctly:
            // "bytes=70000-" gives 70000.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // The declared length is what remains after from, and a ranged request gets status
            // 206. For example, from 70000 the length is 130000.
            ex.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            OutputStream out = ex.getResponseBody();
            // Only an unranged request made while stall is set stops at HALF. Otherwise cut equals
            // from, the first write is empty and the second write sends everything.
            int cut = stall == null || range != null ? from : HALF;
            out.write(body, from, cut - from);
            // The flush pushes the first HALF bytes to the client before the handler blocks, so
            // the job can write them and report progress.
            out.flush();
            if (stall != null && range == null) {
                stall.acquireUninterruptibly(); // the rest waits until the test has paused the job
            }
            out.write(body, cut, body.length - cut);
            out.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the job and returns every state it reported, up to done or failed. */
    private List<Integer> run(DownloadJob job) throws InterruptedException {
        List<Integer> states = listen(job);
        job.start();
        waitFor(states);
        return states;
    }

    private List<Integer> listen(DownloadJob job) {
        final List<Integer> states = new ArrayList<>();
        job.setDownloadJobListener(new DownloadJobListener() {
            @Override
            public void onDownloading(DownloadJob job, long speed) {
            }

            @Override
            public void onDownloadStateChanged(DownloadJob job, int state) {
                states.add(state);
            }
        });
        return states;
    }

    private void waitFor(List<Integer> states) throws InterruptedException {
        // The 10-second deadline keeps a stuck job from hanging the test; the caller's assertion
        // on the last state then fails instead.
        long end = System.currentTimeMillis() + 10000;
        while (!states.contains(DownloadJob.STATE_DONE) && !states.contains(DownloadJob.STATE_FAILED)
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Idling the main looper runs any callbacks the job has posted to the main thread.
            // Without it, the listener could record nothing before the deadline.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private File target(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    @Test
    public void downloadReachesDoneWithTheBytes() throws Exception {
        File file = target("game_.apk");
        DownloadJob job = new DownloadJob(RuntimeEnvironment.getApplication(), url("/game.apk"), file, 1);
        List<Integer> states = run(job);
        // Only the last reported state is asserted, so the states reported before it may vary.
        assertEquals(DownloadJob.STATE_DONE, (int) states.get(states.size() - 1));
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        // Progress is a percentage, so a completed download reads 100.
        assertEquals(100, job.getProgress());
    }

    @Test
    public void missingFileReachesFailed() throws Exception {
        File file = target("missing_.apk");
        List<Integer> states = run(new DownloadJob(RuntimeEnvironment.getApplication(), url("/missing.apk"), file, 1));
        assertEquals(DownloadJob.STATE_FAILED, (int) states.get(states.size() - 1));
        // The test expects a failed download to leave no file at the target path.
        assertFalse(file.exists());
    }

    @Test
    public void pausedDownloadResumesWithRange() throws Exception {
        stall = new Semaphore(0);
        File file = target("resume_.apk");
        DownloadJob job = new DownloadJob(RuntimeEnvironment.getApplication(), url("/game.apk"), file, 1);
        List<Integer> states = listen(job);
        job.start();
        long end = System.currentTimeMillis() + 10000;
        // HALF * 100 / body.length = 7000000 / 200000 = 35, so the loop waits until the job
        // reports the 35% the server sends before blocking.
        while (job.getProgress() < HALF * 100 / body.length && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Pausing before the release means the job is stopped while the first response is still
        // held open. The next start must then continue from what is already in the file.
        job.pause();
        stall.release();
        job.start();
        waitFor(states);
        assertEquals(DownloadJob.STATE_DONE, (int) states.get(states.size() - 1));
        // Exactly two requests: the first has no Range header, and the second starts at byte
        // 70000. This proves the restart reused the bytes on disk instead of fetching from zero.
        assertEquals(Arrays.asList("null", "bytes=" + HALF + "-"), ranges);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }
}
