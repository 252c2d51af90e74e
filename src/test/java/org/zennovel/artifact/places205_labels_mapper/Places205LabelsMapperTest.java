/*
 * These tests write a small set of label, translation and label-map files into a temporary
 * directory and run the map generator's main on it. They then read the resulting CSV and check the
 * header order, one row per source line, and how English text, Chinese translations and labels
 * were merged. A second test expects the converter's main to create the same map file, then checks
 * the three converter factories after changing the toolkit's default charset. Because that charset
 * is a static field, the change persists for any test that runs afterward in the same JVM.
 */
package org.zennovel.artifact.places205_labels_mapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.zennovel.io.IOToolKit;

class Places205LabelsMapperTest {

    /**
     * JUnit gives each test its own empty directory, so every test must call writeInputs itself.
     */
    @TempDir
    Path workDirectory;

    private void writeInputs() throws IOException {
        write(MapCSVGenerator.SOURCE_FILENAME, "/a/arch 7\n/h/herb_garden 91\n/t/temple/east_asia 188\n/i/igloo 101\n");
        // The second line is Latin text with padding, and the expected row keeps only the other
        // file's Chinese for that label.
        write("a" + MapCSVGenerator.TRANSLATE_RESULT_SUFFIX, "拱门\n herb garden \n东亚寺庙\n冰屋\n");
        // This file has three lines against four source labels, so the igloo row can only get the
        // first file's translation.
        write("b" + MapCSVGenerator.TRANSLATE_RESULT_SUFFIX, "拱门\n药草园\n寺庙\n");
        // Holds one label per source line, in the same order as the source file.
        write(MapCSVGenerator.BUPT_LABELS_MAP_FILENAME, "arch\ngarden\ntemple\nigloo\n");
    }

    private void write(String filename, String content) throws IOException {
        Files.writeString(workDirectory.resolve(filename), content, StandardCharsets.UTF_8);
    }

    @Test
    void generatorMainWritesMergedMap() throws IOException {
        writeInputs();
        MapCSVGenerator.main(new String[]{workDirectory.toString()});

        // The header option consumes the first row as column names, so getRecords returns only the
        // four data rows.
        try (CSVParser parser = CSVParser.parse(workDirectory.resolve(MapCSVGenerator.OUTPUT_FILENAME).toFile(),
                StandardCharsets.UTF_8, CSVFormat.DEFAULT.withFirstRecordAsHeader())) {
            assertEquals(List.of("places205 label", "en", "chs", "bupt label"), parser.getHeaderNames());
            List<CSVRecord> records = parser.getRecords();
            assertEquals(4, records.size());
            // duplicate translation kept once
            assertEquals(List.of("/a/arch 7", "arch", "拱门", "arch"), records.get(0).toList());
            // Latin letters dropped, '_' made a space
            assertEquals(List.of("/h/herb_garden 91", "herb garden", "药草园", "garden"), records.get(1).toList());
            // levels after the first letter, deepest first; both translations merged
            CSVRecord temple = records.get(2);
            assertEquals("east asia temple", temple.get(MapCSVGenerator.ENGLISH_HEADER));
            // The merged cell is split on commas and compared as a set, so the test does not
            // depend on which translation comes first.
            assertEquals(Set.of("东亚寺庙", "寺庙"), Set.of(temple.get(MapCSVGenerator.SIMPLE_CHINESE_HEADER).split(",")));
            assertEquals("temple", temple.get(MapCSVGenerator.BUPT_LABEL_HEADER));
            // a result file that ends early adds nothing
            assertEquals(List.of("/i/igloo 101", "igloo", "冰屋", "igloo"), records.get(3).toList());
        }
    }

    @Test
    void converterMainGeneratesMissingMapAndFactoriesConvert() throws IOException {
        writeInputs();
        // No map file exists at this point, so the assertion below shows that main generated it.
        Places205LabelConverter.main(new String[]{workDirectory.toString()});
        File mapFile = workDirectory.resolve(MapCSVGenerator.OUTPUT_FILENAME).toFile();
        assertTrue(mapFile.isFile());

        // as a new run on a machine whose default charset is not UTF-8
        IOToolKit.setDefaultCharset(StandardCharsets.ISO_8859_1);
        String directory = workDirectory.toString();
        assertEquals("herb garden", Places205LabelConverter.makeEnConverter(directory).convert("/h/herb_garden 91"));
        Places205LabelConverter chsConverter = Places205LabelConverter.makeChsConverter(directory);
        assertEquals("药草园", chsConverter.convert("/h/herb_garden 91"));
        // The key must be the whole source line including its number, so a bare path finds
        // nothing.
        assertNull(chsConverter.convert("/h/herb_garden"));
        assertEquals("igloo", Places205LabelConverter.makeBUPTConverter(directory).convert("/i/igloo 101"));
    }

    @Test
    void invalidArgumentsAreRejected() {
        // Passing null to loadLabelMap is expected to throw NullPointerException, and an empty
        // directory string for generateMap is expected to be rejected with
        // IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> new Places205LabelConverter(workDirectory.toFile()).loadLabelMap(null));
        assertThrows(IllegalArgumentException.class, () -> new MapCSVGenerator().generateMap(""));
    }
}
