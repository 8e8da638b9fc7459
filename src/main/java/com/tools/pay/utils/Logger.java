/*
 * Appends timestamped lines to a per-day text file in a PaySdk folder under the app's external
 * files directory. d forwards to file only when fileEnable is true, and it defaults to false.
 */
package com.tools.pay.utils;

import com.tools.pay.PaySdk;
import com.tools.pay.Strings;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {

    public static final String TAG = "PaySdk";
    public static boolean enable;
    public static boolean fileEnable = false;
    private static final DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Synchronized because the shared SimpleDateFormat instances are not thread-safe, and appends
     * from concurrent callers would otherwise interleave.
     */
    public static synchronized void file(String message) {
        Date date = new Date();
        message = Strings.builder("\n")
                .append(format.format(date)).append(" ")
                .append(message).append("\n")
                .toString();
        try {
            // Any failure here, including unavailable external storage, is caught and printed, so
            // logging never throws to the caller.
            File file = new File(PaySdk.INSTANCE.getContext().getExternalFilesDir(null), "PaySdk");
            if (!file.exists()) file.mkdirs();
            // The file name is the current date as yyyy-MM-dd plus -log.txt, so each day starts a
            // new file.
            file = new File(file, dateFormat.format(date) + "-log.txt");
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opened in append mode so that the day's earlier lines are kept.
            try (FileOutputStream fileWriter = new FileOutputStream(file, true)) {
                fileWriter.write(message.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void d(String message) {
        if (fileEnable) {
            file(message);
        }
    }
}
