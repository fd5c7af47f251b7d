/*
 * Static byte and array helpers plus thin pass-throughs to media retriever and file-descriptor
 * calls. No state is kept, so each method stands alone, and the descriptor wrappers let
 * ErrnoException from android.system.Os reach the caller unchanged.
 */
package app.media.util;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

class ConvertUtils {

    /**
     * An int[] is widened element by element into a new long[], while a long[] is returned as the
     * same instance without a copy; anything else, null included, gives null.
     */
    static long[] toLongArray(Object o) {
        if (o instanceof int[]) {
            int[] iarray = (int[]) o;
            long[] larray = new long[iarray.length];
            for (int i = 0; i < iarray.length; ++i) {
                larray[i] = iarray[i];
            }
            return larray;
        }
        if (o instanceof long[]) {
            return (long[]) o;
        }
        return null;
    }

    /**
     * 判断字节数组是否以某种数据开头
     *
     * @param source 字节数组源
     * @param prefix 前部分
     * @return boolean
     */
    static boolean hasPrefix(final byte[] source, final byte[] prefix) {
        if (source == null || prefix == null) {
            return false;
        }
        // The length check keeps the loop from indexing past source; an empty prefix skips the
        // loop and returns true, e.g. prefix {} on {1, 2} is true and {1, 2} on {1, 2, 3} is true.
        if (source.length < prefix.length) {
            return false;
        }
        // Check segment
        for (int i = 0; i < prefix.length; i++) {
            if (source[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; ++i) {
            // Each byte formats as two unsigned lowercase hex digits, so {0x0A, -1} gives "0aff";
            // a null array throws earlier on bytes.length.
            builder.append(String.format("%02x", bytes[i]));
        }
        return builder.toString();
    }

    static class MetadataRetrieverHelper {

        static void setDataSource(MediaMetadataRetriever retriever, MediaDataSource dataSource) {
            retriever.setDataSource(dataSource);
        }
    }


    static class FileDescriptorOps {

        /**
         * Returns a new descriptor for the same open file, which must be closed on its own through
         * close.
         */
        static FileDescriptor dup(FileDescriptor src) throws ErrnoException {
            return Os.dup(src);
        }

        static long lseek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
            return Os.lseek(fd, offset, whence);
        }

        static void close(FileDescriptor fd) throws ErrnoException {
            Os.close(fd);
        }
    }

}
