// Stand-in for the maker's org.zennovel.io library, which no registry serves: only the members this project calls.
package org.zennovel.io.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * A buffered reader of a text file in a given charset.
 */
public class BufferedFileReader extends BufferedReader {

    public BufferedFileReader(File file, Charset charset) throws IOException {
        super(new FileReader(file, charset));
    }
}
