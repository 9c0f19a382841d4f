/*
 * Splits a character stream into lines of up to three parts, divided at the first two spaces, in
 * the same way as ResultLineBufferedReader. The difference is that tabs can let a newline pass
 * into a part as text instead of ending the line. Characters are read in chunks into buffer and
 * gathered in sb. readLine returns 1 per line and 0 at end of stream, and then closes the stream.
 */
package com.melvevel.esp.search.result;

import java.io.IOException;
import java.io.Reader;

class ResultLineReaderPassthrough implements IFastBufferedReader {
    /**
     * sb holds the part being built. read indexes the next char of buffer, and lastpos counts its
     * valid chars, or is negative after end of stream.
     */
    Reader in;
    char[] sb;
    char[] buffer;
    int read;
    int sbpos;
    int lastpos;
    boolean eof;

    public ResultLineReaderPassthrough() {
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
        if (in != null && in != streamReader)
            in.close();
        in = streamReader;
        read = sbpos = lastpos = 0;
        eof = false;
        ensureOpen();
    }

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
        int stringNumber = 0;
        synchronized (this) {
            ensureOpen();
            // The mode is local to each call, so it never carries over from one line to the next.
            boolean passthrough = false;
            for (;;) {
                if(read < lastpos) {
                    char c = buffer[read++];
                    if(sbpos >= sb.length) {
                        expand();
                    }
                    // The first tab is dropped and turns the mode on. A second tab turns the mode
                    // off and is kept as an ordinary character.
                    if(c == '\t') {
                        if (!passthrough) {
                            passthrough = true;
                            continue;
                        } else {
                            passthrough = false;
                        }
                    }
                    else if (c == '\n' && passthrough) { // -> \t\n
                        passthrough = false;
                        sb[sbpos++] = c;
                        continue;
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
                    // After fill reports end of stream, lastpos is negative and read is 0, so an
                    // unterminated last line is stored before 0 is returned.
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
