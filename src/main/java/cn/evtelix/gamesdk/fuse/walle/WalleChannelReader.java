/*
 * Finds the installed APK's signing block by walking back from the ZIP end-of-central-directory
 * record. It then scans that block's length-prefixed entries for the channel id and parses the
 * entry's value as JSON into a string map. getChannelInfoMap is the only public entry: it resolves
 * the APK path and calls readChannelJson, which calls findCentralDirectoryOffset. Both of those
 * read through read(), which returns little-endian buffers. A bad size, missing magic or absent
 * entry ends in null, and getChannelInfoMap also turns any exception into null.
 */
package cn.evtelix.gamesdk.fuse.walle;

import android.content.Context;

import cn.evtelix.gamesdk.base.utils.Logger;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 读取打包时写入已安装 APK 签名块（APK Signing Block）中的渠道信息：
 * id 为 0x71777777 的条目，值是一个字符串键值的 JSON 对象（UTF-8）。
 *
 * APK 结构：... | APK Signing Block | Central Directory | End of Central Directory
 * 签名块：uint64 大小 | 若干 (uint64 长度, uint32 id, 值) | uint64 大小 | "APK Sig Block 42"
 */
public class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    /**
     * Fixed part of an EOCD record before its variable comment; the comment length is stored in
     * the record's last two bytes, at offset 20.
     */
    private static final int EOCD_MIN_SIZE = 22;
    /**
     * Largest comment a 16-bit length can express, so the EOCD must lie within the last 22 + 65535
     * bytes of the file.
     */
    private static final int MAX_COMMENT_SIZE = 0xffff;
    private static final byte[] SIG_BLOCK_MAGIC = "APK Sig Block 42".getBytes(Charset.forName("US-ASCII"));
    // 签名块尾部：uint64 大小 + 16 字节魔数
    private static final int SIG_BLOCK_FOOTER_SIZE = 8 + 16;

    /**
     * 渠道信息；APK 中没有渠道信息、读不到 APK 或出错时返回 null
     */
    public static Map<String, String> getChannelInfoMap(Context context) {
        try {
            String apkPath = context.getApplicationInfo().sourceDir;
            if (apkPath == null || !new File(apkPath).isFile()) {
                return null;
            }
            String json = readChannelJson(new File(apkPath));
            if (json == null) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns non-string values such as numbers into their text form, so every
                // value is stored as a String.
                map.put(key, jsonObject.optString(key));
            }
            return map;
        } catch (Exception e) {
            Logger.e("WalleChannelReader read channel failed : " + e);
            return null;
        }
    }

    private static String readChannelJson(File apk) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(apk, "r");
        try {
            long cdOffset = findCentralDirectoryOffset(raf);
            // Fewer than 24 bytes before the central directory, including the -1 returned when no
            // EOCD is found, cannot hold a signing block footer.
            if (cdOffset < SIG_BLOCK_FOOTER_SIZE) {
                return null;
            }
            // 中央目录前 24 字节：签名块大小 + 魔数
            ByteBuffer footer = read(raf, cdOffset - SIG_BLOCK_FOOTER_SIZE, SIG_BLOCK_FOOTER_SIZE);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!Arrays.equals(magic, SIG_BLOCK_MAGIC)) {
                return null;
            }
            // 大小不含开头的 uint64 大小字段本身
            long blockSize = footer.getLong(0);
            // blockSize counts everything after the leading size field, so the block starts
            // blockSize + 8 bytes before the central directory; e.g. cdOffset 5000 and blockSize
            // 4000 give blockStart 992.
            long blockStart = cdOffset - blockSize - 8;
            // The upper bound keeps blockSize + 8 within an int, so the cast for the read length
            // cannot wrap.
            if (blockSize < SIG_BLOCK_FOOTER_SIZE || blockSize > Integer.MAX_VALUE - 8 || blockStart < 0) {
                return null;
            }
            ByteBuffer block = read(raf, blockStart, (int) (blockSize + 8));
            // The leading size field must repeat the footer's size; otherwise the bytes found are
            // not treated as a signing block.
            if (block.getLong(0) != blockSize) {
                return null;
            }
            // 遍历 id-值 对：从开头大小字段之后，到尾部大小字段之前
            int pos = 8;
            int pairsEnd = block.capacity() - SIG_BLOCK_FOOTER_SIZE;
            // 12 bytes is the smallest pair header: an 8-byte length plus a 4-byte id.
            while (pos + 12 <= pairsEnd) {
                long pairLength = block.getLong(pos);
                // pairLength covers the id and the value, so it must hold at least the 4-byte id
                // and must end by pairsEnd, counting the 8-byte length field at pos.
                if (pairLength < 4 || pairLength > pairsEnd - pos - 8) {
                    return null;
                }
                int id = block.getInt(pos + 8);
                if (id == CHANNEL_BLOCK_ID) {
                    // The value is the pair minus its 4-byte id; e.g. pairLength 20 yields a
                    // 16-byte UTF-8 JSON string.
                    byte[] value = new byte[(int) pairLength - 4];
                    block.position(pos + 12);
                    block.get(value);
                    return new String(value, Charset.forName("UTF-8"));
                }
                // Skip the length field plus the pair it describes to reach the next entry.
                pos += 8 + (int) pairLength;
            }
            return null;
        } finally {
            raf.close();
        }
    }

    /**
     * 从文件末尾向前找 End of Central Directory 记录（其后可能跟注释），返回其中的中央目录偏移；找不到为 -1
     */
    private static long findCentralDirectoryOffset(RandomAccessFile raf) throws IOException {
        long fileLength = raf.length();
        if (fileLength < EOCD_MIN_SIZE) {
            return -1;
        }
        int tailSize = (int) Math.min(fileLength, EOCD_MIN_SIZE + MAX_COMMENT_SIZE);
        ByteBuffer tail = read(raf, fileLength - tailSize, tailSize);
        // Tries each comment length from 0 upward, so the EOCD nearest the file end whose stored
        // comment length equals its distance to the end wins; e.g. a 10-byte comment puts the EOCD
        // at tailSize - 32.
        for (int commentLength = 0; commentLength <= tailSize - EOCD_MIN_SIZE; commentLength++) {
            int eocd = tailSize - EOCD_MIN_SIZE - commentLength;
            if (tail.getInt(eocd) == EOCD_SIGNATURE
                    && (tail.getShort(eocd + 20) & 0xffff) == commentLength) {
                // Central directory offset is an unsigned 32-bit field at EOCD offset 16, masked
                // into a long.
                long cdOffset = tail.getInt(eocd + 16) & 0xffffffffL;
                // The central directory must start no later than the EOCD itself; fileLength -
                // tailSize + eocd is the EOCD's absolute position.
                return cdOffset <= fileLength - tailSize + eocd ? cdOffset : -1;
            }
        }
        return -1;
    }

    /**
     * readFully throws EOFException if the file ends before length bytes, and that exception
     * reaches getChannelInfoMap's catch.
     */
    private static ByteBuffer read(RandomAccessFile raf, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        raf.seek(offset);
        raf.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
