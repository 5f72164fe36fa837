/*
 * Downloads a URL into a file on a new background thread for each start. The body is written into
 * a sibling ".tmp" file, which is renamed onto the target only once the body is complete. Each
 * start makes a fresh token and stores it in mRunToken under mLock. The worker checks that its
 * token is still current before opening the file, before each write and before each progress
 * callback or state change. A pause clears the token and a later start replaces it, so an older
 * thread then exits without touching the file or the state. Listener calls are posted to the main
 * looper, and byte counts and state are volatile so any thread can read them.
 */
package cn.evtelix.support.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 下载任务：后台线程把 url 的内容下载到 file。
 * 下载中的内容写在 file 同目录的 ".tmp" 临时文件里，完成后改名为 file；
 * pause 后再 start 时用 Range 请求从已下载的位置继续。
 */
public class DownloadJob {

    private static final String TAG = "DownloadJob";

    public static final int STATE_NONE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_DONE = 4;
    public static final int STATE_FAILED = 5;

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 15000;
    private static final long SPEED_INTERVAL_MS = 500;

    private final Context mContext;
    private final String mUrl;
    private final File mFile;
    /**
     * Holds the partial body. Its length is the resume offset for the next start, and it becomes
     * mFile only through the rename in finish.
     */
    private final File mTempFile;
    private final int mId;
    private int mType;
    private String mName;
    private DownloadJobListener mListener;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards mRunToken and the state changes tied to it. It is also held around each file write,
     * so a pause cannot land in the middle of one.
     */
    private final Object mLock = new Object();
    // 当前有效的下载线程标记，pause 或重新 start 后旧线程不再写文件
    private Object mRunToken;
    private volatile int mState = STATE_NONE;
    private volatile long mDownloadedBytes;
    private volatile long mTotalBytes = -1;

    public DownloadJob(Context context, String url, File file, int id) {
        mContext = context == null ? null : context.getApplicationContext();
        mUrl = url;
        mFile = file;
        mTempFile = new File(file.getParentFile(), file.getName() + ".tmp");
        mId = id;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setDownloadJobListener(DownloadJobListener listener) {
        mListener = listener;
    }

    /**
     * 开始或继续下载；已在下载或已完成时不做任何事
     */
    public void start() {
        final Object token = new Object();
        synchronized (mLock) {
            if (mState == STATE_WAITING || mState == STATE_DOWNLOADING || mState == STATE_DONE) {
                return;
            }
            mRunToken = token;
            mState = STATE_WAITING;
        }
        postState(STATE_WAITING);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(token);
            }
        }, "DownloadJob-" + mId);
        thread.start();
    }

    /**
     * 暂停下载，已下载的部分保留，再次 start 时续传
     */
    public void pause() {
        synchronized (mLock) {
            if (mState != STATE_WAITING && mState != STATE_DOWNLOADING) {
                return;
            }
            // Clearing the token is what stops the worker: it returns at its next check without
            // posting FAILED. The temp file keeps what was written, so the next start resumes from
            // there.
            mRunToken = null;
            mState = STATE_PAUSED;
        }
        postState(STATE_PAUSED);
    }

    /**
     * 下载进度 0..100，总大小未知时为 0（完成时为 100）
     */
    public int getProgress() {
        if (mState == STATE_DONE) {
            return 100;
        }
        long total = mTotalBytes;
        if (total <= 0) {
            return 0;
        }
        // Integer division floors, so 3,000,000 of 12,000,000 gives 25 and 99.9% gives 99. min
        // caps the value if more bytes arrive than were announced.
        return (int) Math.min(100, mDownloadedBytes * 100 / total);
    }

    private void download(Object token) {
        HttpURLConnection conn = null;
        RandomAccessFile out = null;
        InputStream in = null;
        try {
            File dir = mTempFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            // If a paused run left 4096 bytes, the request carries "bytes=4096-". With no temp
            // file, no Range header is sent.
            long offset = mTempFile.exists() ? mTempFile.length() : 0;
            conn = (HttpURLConnection) new URL(mUrl).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            if (offset > 0) {
                conn.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = conn.getResponseCode();
            // A 416 answer to a Range request is taken to mean nothing is left to fetch, so the
            // temp file is renamed as it is. Without a Range header, a 416 falls through to the
            // error path.
            if (code == 416 && offset > 0) {
                // 临时文件已是完整内容
                finish(token);
                return;
            }
            // A 200 answer means the whole body is coming, so offset drops to 0 and setLength
            // below truncates the old partial bytes. A 206 keeps the offset, and any other code
            // ends in FAILED.
            if (code == HttpURLConnection.HTTP_OK) {
                // 服务器不支持续传，从头下载
                offset = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " for " + mUrl);
            }
            long length = conn.getContentLength();
            in = conn.getInputStream();
            // Rechecked after the blocking connect, since a pause or a new start may have happened
            // meanwhile. A stale thread returns before opening the file, so it never truncates a
            // temp file that a newer run is writing.
            synchronized (mLock) {
                if (mRunToken != token) {
                    return;
                }
                out = new RandomAccessFile(mTempFile, "rw");
                out.setLength(offset);
                out.seek(offset);
                // For a 206 the length covers only the rest: offset 4096 plus 8000 remaining gives
                // a total of 12096.
                mTotalBytes = length >= 0 ? offset + length : -1;
                mDownloadedBytes = offset;
                mState = STATE_DOWNLOADING;
            }
            postState(STATE_DOWNLOADING);

            byte[] buffer = new byte[8192];
            long lastTime = System.currentTimeMillis();
            long lastBytes = offset;
            int n;
            // The blocking read runs outside the lock, so a pause waits at most for one write of
            // up to 8192 bytes.
            while ((n = in.read(buffer)) != -1) {
                synchronized (mLock) {
                    if (mRunToken != token) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    mDownloadedBytes += n;
                }
                long now = System.currentTimeMillis();
                if (now - lastTime >= SPEED_INTERVAL_MS) {
                    // Average speed over the window in bytes per second: 400,000 bytes in 500 ms
                    // gives 800,000.
                    notifyDownloading(token, (mDownloadedBytes - lastBytes) * 1000 / (now - lastTime));
                    lastTime = now;
                    lastBytes = mDownloadedBytes;
                }
            }
            // A stream that ends short of the announced total becomes FAILED. The temp file is
            // kept, so the next start resumes from its length.
            if (mTotalBytes >= 0 && mDownloadedBytes < mTotalBytes) {
                throw new IOException("connection closed at " + mDownloadedBytes + " of " + mTotalBytes);
            }
            long now = System.currentTimeMillis();
            notifyDownloading(token, (mDownloadedBytes - lastBytes) * 1000 / Math.max(1, now - lastTime));
            out.close();
            out = null;
            finish(token);
        } catch (Exception e) {
            Log.e(TAG, "download " + mUrl + " failed: " + e);
            changeState(token, STATE_FAILED);
        } finally {
            closeQuietly(in);
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Deletes an existing target first, because renameTo is not guaranteed to overwrite. Either
     * failure throws into download's catch and ends in FAILED.
     */
    private void finish(Object token) throws IOException {
        synchronized (mLock) {
            if (mRunToken != token) {
                return;
            }
            if (mFile.exists() && !mFile.delete()) {
                throw new IOException("cannot replace " + mFile);
            }
            if (!mTempFile.renameTo(mFile)) {
                throw new IOException("cannot rename " + mTempFile + " to " + mFile);
            }
            mTotalBytes = mFile.length();
            mDownloadedBytes = mTotalBytes;
        }
        changeState(token, STATE_DONE);
    }

    /**
     * token 仍有效时切换状态并在主线程通知，返回是否有效
     */
    private boolean changeState(Object token, int state) {
        synchronized (mLock) {
            if (token == null || mRunToken != token) {
                return false;
            }
            mState = state;
        }
        postState(state);
        return true;
    }

    private void postState(final int state) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onDownloadStateChanged(DownloadJob.this, state);
                }
            }
        });
    }

    private void notifyDownloading(Object token, final long speed) {
        synchronized (mLock) {
            if (mRunToken != token) {
                return;
            }
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onDownloading(DownloadJob.this, speed);
                }
            }
        });
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
