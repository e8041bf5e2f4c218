/*
 * Measures and empties the app's internal and external cache folders by walking each tree
 * recursively; the size is returned as text through DensityUtil.getFormetFileSize.
 */
package com.cydefen.zhubao.util;

import android.content.Context;

import java.io.File;

public class SysCacheUtil {

    /**
     * 应用内部与外部缓存目录的总大小，已格式化（如 1.20MB）。
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir returns null when shared storage is unavailable, and the external
        // folder is skipped in that case.
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return DensityUtil.getFormetFileSize(size);
    }

    /**
     * 清空内部与外部缓存目录中的文件（目录本身保留）。
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * A plain file counts by its length and a folder by the sum of its children; listFiles returns
     * null for a folder it cannot read, which then counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    // Subfolders are emptied first because File.delete fails on a folder that
                    // still has entries.
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }
}
