// Stand-in for the maker's org.zennovel.io library, which no registry serves: only the members this project calls.
package org.zennovel.io;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.Charset;

import org.zennovel.io.file.BufferedFileReader;

/**
 * Makes file readers and writers that use one default charset.
 */
public class IOToolKit {

    private static Charset defaultCharset = Charset.defaultCharset();

    public static Charset getDefaultCharset() {
        return defaultCharset;
    }

    public static void setDefaultCharset(Charset charset) {
        defaultCharset = charset;
    }

    /**
     * Make a print stream that writes the file in the default charset.
     */
    public static PrintStream makePrintStream(File file) throws IOException {
        return new PrintStream(file, defaultCharset);
    }

    /**
     * Make a buffered reader that reads the file in the default charset.
     */
    public static BufferedFileReader makeBufferedFileReader(File file) throws IOException {
        return new BufferedFileReader(file, defaultCharset);
    }
}
