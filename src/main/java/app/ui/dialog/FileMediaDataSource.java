/*
 * Random-access reader over a local file for ijkplayer's IMediaDataSource: the player asks for
 * bytes at given offsets, and the size is the file length taken when the file was opened.
 */
package app.ui.dialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public final class FileMediaDataSource implements IMediaDataSource {
    public RandomAccessFile file;
    public long length;

    public FileMediaDataSource(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
        this.length = this.file.length();
    }

    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // Seeks only when the pointer differs, so reads that follow one another skip the seek.
        if (this.file.getFilePointer() != position) {
            this.file.seek(position);
        }
        if (size == 0) {
            return 0;
        }
        // Returns the number of bytes read, or -1 at end of file.
        return this.file.read(buffer, offset, size);
    }

    public long getSize() {
        return this.length;
    }

    public void close() throws IOException {
        this.length = 0;
        this.file.close();
        this.file = null;
    }
}
