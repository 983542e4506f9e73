/*
 * Creates a directory, including any missing parents, when the path does not exist yet.
 */
package com.torvebex.powersale.util;

import java.io.File;

public class FileUtil {

    /**
     * 目录不存在时创建
     */
    public static boolean ensureDir(String path) {
        File file = new File(path);
        return file.exists() || file.mkdirs();
    }
}
