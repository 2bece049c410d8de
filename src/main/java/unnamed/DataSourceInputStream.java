/*
 * Adapts an ExoPlayer DataSource to a java.io.InputStream. The source is opened lazily with the
 * stored DataSpec, either on the first read or by an explicit open call. Each read is passed to
 * DataSource.read, and the byte counts it returns are added to bytesRead. After close, any read
 * fails the checkState assertion.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.io.InputStream;

public final class DataSourceInputStream extends InputStream {
    public long bytesRead;
    public boolean closed = false;
    public final DataSource dataSource;
    public final DataSpec dataSpec;
    public boolean opened = false;
    /**
     * A reused one-byte array, so the no-argument read can go through the same array-based read
     * path.
     */
    public final byte[] singleByteBuffer;

    public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.singleByteBuffer = new byte[1];
    }

    public final void ensureOpened() throws IOException {
        // The data source is opened lazily on first use. opened is set only after open returns, so a
        // throwing open is tried again on the next call.
        if (!this.opened) {
            this.dataSource.open(this.dataSpec);
            this.opened = true;
        }
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        if (!this.closed) {
            this.dataSource.close();
            this.closed = true;
        }
    }

    public void open() throws IOException {
        ensureOpened();
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        // Masking with 255 turns a signed byte such as -1 (0xFF) into 255, so a real data byte is
        // never mistaken for the -1 end-of-input marker.
        return read(this.singleByteBuffer) != -1 ? this.singleByteBuffer[0] & 255 : -1;
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // checkState throws IllegalStateException once the stream is closed, so a read can never
        // reopen a closed source.
        Assertions.checkState(!this.closed);
        ensureOpened();
        int read = this.dataSource.read(buffer, offset, length);
        if (read == -1) {
            return -1;
        }
        // An end-of-input result of -1 returns early, so it is never subtracted from the running
        // total.
        this.bytesRead += read;
        return read;
    }
}
