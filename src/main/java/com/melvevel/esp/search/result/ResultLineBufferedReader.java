/*
 * Reads a character stream line by line and returns each line as up to three strings. The line is
 * split at its first two spaces, and the rest stays whole in the third string. Characters arrive
 * in 8192-char chunks in buffer and are gathered in sb until a space or a line end completes a
 * part. Calling setStreamReader again reuses the instance for a new stream.
 */
package com.melvevel.esp.search.result;

import java.io.IOException;
import java.io.Reader;

class ResultLineBufferedReader implements IFastBufferedReader {
    Reader in;
    /**
     * sb holds the part being built. read indexes the next char of buffer, and lastpos counts its
     * valid chars, or is negative after end of stream.
     */
    char[] sb;
    char[] buffer;
    int read;
    int sbpos;
    int lastpos;
    boolean eof;

    public ResultLineBufferedReader() {
        sb = new char[8192];
        buffer = new char[8192];
        read = 0;
        sbpos = 0;
        eof = false;
    }
    /**
     * {@inheritDoc}
     */
    public void setStreamReader(Reader streamReader) throws IOException {
        // The previous reader is closed only when a different one replaces it, and reading starts
        // over. A null argument throws after the old one is closed.
        if (in != null && in != streamReader)
            in.close();
        in = streamReader;
        read = sbpos = lastpos = 0;
        eof = false;
        ensureOpen();
    }

    /**
     * Retries while read returns 0, so lastpos ends up either positive or negative.
     */
    private void fill() throws IOException {
        do
            lastpos = in.read(buffer);
        while (lastpos == 0);
        if (lastpos < 0)
            eof = true;
    }

    private void ensureOpen() throws IOException {
        if (in == null)
            throw new IOException("Stream closed");
    }

    private void expand() throws IOException {
        char[] newBuffer=new char[sb.length*2];
        System.arraycopy(sb,0,newBuffer,0,sb.length);
        sb=newBuffer;
    }

   /**
     * {@inheritDoc}
     */
    public int readLine(String[] strs) throws IOException {
        // Returns 1 at each line end and 0 at end of stream, and then closes, so later calls
        // throw. Entries of strs that are not written keep the caller's values. Empty lines are
        // skipped, so "\r\n" ends only one line.
        int stringNumber = 0;
        synchronized (this) {
            ensureOpen();
            for (;;) {
                if(read < lastpos) {
                    char c = buffer[read++];
                    if(sbpos >= sb.length) {
                        expand();
                    }
                    sb[sbpos] = c;
                    if (c == ' ' && stringNumber != 2) {
                        strs[stringNumber++] = new String(sb, 0, sbpos);
                        sbpos = 0;
                    } else if (c == '\n' || c == '\r') {
                        if (sbpos > 0) {
                            strs[stringNumber] = new String(sb, 0, sbpos);
                            sbpos = 0;
                        } else if (stringNumber == 0) {
                        	sbpos = 0;
                            continue;
                        }
                        return 1;
                    } else {
                        ++sbpos;
                    }
                } else {
                    // After end of stream, lastpos is negative and read is 0, so this test holds.
                    // A final line with no line break is still stored before 0 is returned.
                    if(eof && read > lastpos) {
                        if (sbpos > 0)
                            strs[stringNumber] = new String(sb, 0, sbpos);
                        close();
                        return 0;
                    } else {
                        fill();
                        read = 0;
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void close() throws IOException {
        synchronized (this) {
            if (in == null)
                return;
            in.close();
            in = null;
        }
    }
}
