/*
 * Feeds media bytes to the ijk player from a content URI by loading the whole asset into memory.
 * create opens a read-only AssetFileDescriptor through the content resolver. getSize reports the
 * descriptor's length and, on its first call, reads the full stream into mMediaBytes. readAt
 * copies slices from that array, and close releases the descriptor and drops the bytes. readAt
 * depends on getSize having run first.
 */
package com.calrelia.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class RawDataSourceProvider implements IMediaDataSource {

    private byte[] mMediaBytes;
    private AssetFileDescriptor mDescriptor;

    public RawDataSourceProvider(AssetFileDescriptor fd) {
        this.mDescriptor = fd;
    }

    /**
     * Returns null when the URI cannot be opened, so callers must check the result before handing
     * it to a player.
     */
    public static RawDataSourceProvider create(Context context, Uri uri) {
        AssetFileDescriptor afd = null;
        RawDataSourceProvider result = null;
        try {
            afd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            result = new RawDataSourceProvider(afd);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        // Copies in 1024-byte chunks until read returns -1, growing the output buffer as needed.
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    @Override
    public void close() throws IOException {
        if (mDescriptor != null) {
            mDescriptor.close();
        }
        mDescriptor = null;
        mMediaBytes = null;
    }

    @Override
    public long getSize() throws IOException {
        // The size returned comes from the descriptor, not from the bytes read, and
        // AssetFileDescriptor reports UNKNOWN_LENGTH (-1) when it has no known length.
        long size = mDescriptor.getLength();
        if (mMediaBytes == null) {
            mMediaBytes = readBytes(mDescriptor.createInputStream());
        }
        return size;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // Reading at or past the end signals end of data with -1.
        if (position >= mMediaBytes.length) {
            return -1;
        }
        // Near the end the count is cut to the bytes left, then to the buffer length. Example:
        // 1000 bytes, position 900 and size 200 give 100 bytes copied.
        if (position + size >= mMediaBytes.length) {
            size = (int) (mMediaBytes.length - position);
            if (size > buffer.length)
                size = buffer.length;
        }
        System.arraycopy(mMediaBytes, (int) position, buffer, offset, size);
        return size;
    }
}
