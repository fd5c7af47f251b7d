/*
 * Copies bytes from a stream or a file into a destination file and reports the running byte count
 * after each chunk through ProgressListener. Both methods return true at end of input and false on
 * an I/O error, printing the stack trace instead of throwing. The total handed to the listener is
 * only forwarded and never stops the copy.
 */
package com.calvoro.wall;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopyUtils {

    /**
     * Takes ownership of inputStream, which finally closes on every return path, even when the
     * output file cannot be opened. An existing file is truncated. length is only forwarded to the
     * listener, and a null listener is allowed.
     */
    public static boolean copyStream(File file, InputStream inputStream, long length, final ProgressListener progressListener) {
        long copied = 0;
        OutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[8192];
            while (true) {
                int read = inputStream.read(buffer, 0, 8192);
                if (read == -1) {
                    // Flushed here, so a failed final write returns false; finally then closes
                    // the output.
                    outputStream.flush();
                    return true;
                }
                outputStream.write(buffer, 0, read);
                // copied is cumulative. For a 20000-byte input where each read fills the buffer,
                // the listener sees 8192, 16384 and then 20000.
                copied += read;
                if (progressListener != null) {
                    progressListener.onProgress(copied, length);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // outputStream is still null only when the FileOutputStream constructor threw, so
            // there is nothing to close.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A missing or unreadable source returns false before destFile is opened. total is only passed
     * to the listener; copying stops at end of file, not at total. Both files are closed on return.
     */
    public static boolean copyFile(File file, File destFile, long total, final ProgressListener progressListener) {
        if (!file.exists() || !file.canRead()) {
            return false;
        }
        try (FileInputStream fileInputStream = new FileInputStream(file);
             FileOutputStream fileOutputStream = new FileOutputStream(destFile)) {
            // Uses a plain stream with a 1024-byte buffer, so the listener fires once per read of
            // up to 1024 bytes.
            byte[] buffer = new byte[1024];
            long copied = 0;
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
                copied += read;
                if (progressListener != null) {
                    progressListener.onProgress(copied, total);
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Called synchronously on the copying thread after each chunk is written, so progress never
     * exceeds the bytes already written.
     */
    public interface ProgressListener {
        void onProgress(long progress, long total);
    }
}
