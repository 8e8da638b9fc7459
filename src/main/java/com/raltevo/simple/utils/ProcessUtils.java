/*
 * Looks up a process name by reading the first line of its /proc cmdline file.
 */
package com.raltevo.simple.utils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public abstract class ProcessUtils {
    public static String getProcessName(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            // 阻塞 不能放在主线程中
            String name = reader.readLine();
            // trim also strips trailing NUL bytes, since they fall below the space character; an
            // empty file gives null from readLine, which is returned as is.
            return !TextUtils.isEmpty(name) ? name.trim() : name;
        } catch (IOException e) {
            e.printStackTrace();
            // 1. 用户没有读取或搜索该文件的权限
            // 2. 指定的 pid 不存在，因此无法访问 cmdline 文件
            // 3. 运行时出现其他类型的IO错误
        }
        return null;
    }
}
