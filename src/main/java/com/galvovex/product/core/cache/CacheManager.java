/*
 * Provides a disk cache kept as a singleton for the app's cache directory. put stores strings as
 * UTF-8 bytes and Serializable objects as Java serialization bytes. getString and getAsObject turn
 * stored bytes back into those types. All reads and writes go through file, which maps a key to
 * one file, and through the synchronized read and write methods.
 */
package com.galvovex.product.core.cache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 磁盘缓存：每个键一个文件（在应用缓存目录的 CacheManager 下），文本按 UTF-8 存，对象按 Java 序列化存
 */
public class CacheManager {

    private static CacheManager instance;
    private final File dir;

    private CacheManager(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * A new instance is created when none exists or when the cache directory path has changed.
     * Otherwise the same instance is shared.
     */
    public static synchronized CacheManager getInstance(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "CacheManager");
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new CacheManager(dir);
        }
        return instance;
    }

    public void put(String key, String value) {
        try {
            write(key, value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // If the object graph cannot be serialized, writeObject throws before write is called,
            // so any older value for the key stays in place.
            out.writeObject(value);
            out.close();
            write(key, bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 键不存在时为 null
     */
    public String getString(String key) {
        byte[] data = read(key);
        try {
            // A missing key returns null, while an existing empty file returns an empty string.
            return data == null ? null : new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 键不存在或内容不是对象时为 null
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                // Objects are restored with the same Java serialization used by put, so a key
                // holding text or bytes in another format gives null.
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        // This returns false when no file exists for the key.
        return file(key).delete();
    }

    private File file(String key) {
        // The file name is the decimal hashCode of the key, so keys with equal hash codes share
        // one file. For example, "Aa" and "BB" both hash to 2112.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /**
     * Synchronizing on the instance keeps a write and a read on this manager from interleaving.
     */
    private synchronized void write(String key, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(file(key));
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    private synchronized byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // The loop copies 4096-byte chunks until read returns -1 at end of file.
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                return bytes.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
