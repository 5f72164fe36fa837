/*
 * Stores login sessions as a JSON array in the user-info file, with the most recent login first.
 * Every operation reads and parses the whole file, then save and delete rewrite it completely. The
 * public methods that touch the list are synchronized on the singleton, so each read-modify-write
 * runs as one step within the process. A session matches an older entry when either its user id or
 * its username is equal and non-empty.
 */
package cn.evtelix.core.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.evtelix.core.entity.Session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地保存的登录会话（FileUtils.getUserInfoFilePath 的文件，JSON 数组），最近登录的在最前面
 */
public class SessionUtils {

    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile SessionUtils mInstance; // 单例

    private SessionUtils() {
    }

    public static SessionUtils getInstance() {
        if (mInstance == null) {
            synchronized (SessionUtils.class) {
                if (mInstance == null) {
                    mInstance = new SessionUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 最近一次登录的会话，没有时为 null
     */
    public Session getLocalLastSession(Context context) {
        // Returns the first entry, which saveSession keeps as the most recent login.
        List<Session> sessions = getLocalSessions(context);
        return sessions.isEmpty() ? null : sessions.get(0);
    }

    /**
     * 保存的全部会话，最近登录的在最前面
     */
    public synchronized List<Session> getLocalSessions(Context context) {
        // A missing, empty or unreadable file yields an empty list, never null.
        List<Session> sessions = new ArrayList<>();
        String content = readFile(FileUtils.getUserInfoFilePath(context));
        if (TextUtils.isEmpty(content)) {
            return sessions;
        }
        try {
            // If parsing fails partway, the entries read before the failure are kept. A file that
            // is not a JSON array gives an empty list.
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                Session session = new Session();
                // optString yields an empty string for absent keys, so the fields read back are
                // non-null.
                session.setUserId(jo.optString("user_id"));
                session.setUsername(jo.optString("username"));
                session.setPassword(jo.optString("password"));
                session.setToken(jo.optString("token"));
                sessions.add(session);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sessions;
    }

    /**
     * 保存会话并放到最前面；同一用户（user_id 或用户名相同）的旧记录被替换
     */
    public synchronized void saveSession(Context context, Session session) {
        if (session == null) {
            return;
        }
        List<Session> sessions = getLocalSessions(context);
        removeSame(sessions, session);
        sessions.add(0, session);
        writeSessions(context, sessions);
    }

    /**
     * 删除一个保存的会话（user_id 或用户名相同的记录）
     */
    public synchronized void deleteSession(Context context, Session session) {
        if (session == null) {
            return;
        }
        List<Session> sessions = getLocalSessions(context);
        removeSame(sessions, session);
        writeSessions(context, sessions);
    }

    /**
     * Walks backward so removing an element does not shift the next one past the loop. A session
     * with both id and username empty matches nothing, so saving it adds another entry.
     */
    private void removeSame(List<Session> sessions, Session session) {
        for (int i = sessions.size() - 1; i >= 0; i--) {
            Session old = sessions.get(i);
            boolean sameUser = !TextUtils.isEmpty(session.getUserId()) && session.getUserId().equals(old.getUserId());
            boolean sameName = !TextUtils.isEmpty(session.getUsername()) && session.getUsername().equals(old.getUsername());
            if (sameUser || sameName) {
                sessions.remove(i);
            }
        }
    }

    private void writeSessions(Context context, List<Session> sessions) {
        JSONArray array = new JSONArray();
        try {
            for (Session session : sessions) {
                JSONObject jo = new JSONObject();
                // Values are written as the getters return them; read back through optString, keys
                // that are missing come back as empty strings.
                jo.put("user_id", session.getUserId());
                jo.put("username", session.getUsername());
                jo.put("password", session.getPassword());
                jo.put("token", session.getToken());
                array.put(jo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FileOutputStream out = null;
        try {
            // The stream replaces the file's contents in full with the new array.
            out = new FileOutputStream(FileUtils.getUserInfoFilePath(context));
            out.write(array.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            Logcat.e("保存用户信息失败：" + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the file's text as UTF-8. It returns an empty string when the file is missing, has
     * length 0 or cannot be read.
     */
    private String readFile(String path) {
        File file = new File(path);
        if (!file.exists() || file.length() == 0) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from file.length() cast to int.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked, so it loops until the buffer is full or the
            // stream ends; only the bytes actually read are decoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            Logcat.e("读取用户信息失败：" + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
