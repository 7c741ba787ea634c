/*
 * Asks a list of header parsers, in list order, for an image's orientation or its type, and
 * returns the first answer that is not the unknown value (-1 or ImageType.UNKNOWN). The stream
 * overloads mark the stream once and reset it after every parser, so each parser starts from the
 * same byte. A stream without mark support is first wrapped in a MarkableInputStream backed by the
 * byte pool. A null source or an empty parser list yields the unknown value.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.BytePool;

import stream.MarkableInputStream;

public final class a_2 {
    public static int a(BytePool byteArrayPool, InputStream maybeSeekableInputStream, List<ImageHeaderParser> parsers) throws IOException {
        if (maybeSeekableInputStream == null) {
            return -1;
        }
        // Each parser must read from the start, so the stream has to support mark/reset
        InputStream is = maybeSeekableInputStream.markSupported() ? maybeSeekableInputStream : new MarkableInputStream(maybeSeekableInputStream, byteArrayPool);
        // 5242880 is 5 × 1024 × 1024 bytes. If a parser reads further than this past the mark,
        // reset may fail with an IOException.
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // Runs on every exit, including a successful return or a parser exception, so the
                // stream is left at the mark.
                is.reset();
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType b(ByteBuffer byteBuffer, List<ImageHeaderParser> parsers) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // The same buffer is handed to each parser, and no position is restored here between
            // parsers.
            ImageHeaderParser.ImageType type = parser.getType(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(BytePool byteArrayPool, InputStream is, List<ImageHeaderParser> parsers) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream toUse = is.markSupported() ? is : new MarkableInputStream(is, byteArrayPool);
        toUse.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(toUse);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                toUse.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
