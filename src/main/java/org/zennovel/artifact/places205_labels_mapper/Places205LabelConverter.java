/*
 * Loads a CSV mapping file from a work directory and answers lookups from a Places205 label to the
 * value in one chosen target column: English, Simplified Chinese or BUPT. loadLabelMap must run
 * before convert, because it fills the map that convert reads. The file is found under
 * MapCSVGenerator.OUTPUT_FILENAME in the inherited work directory. The static factories each build
 * one converter and load one target type. main creates the map file when it is absent, then prints
 * each sample label through all three converters.
 */
package org.zennovel.artifact.places205_labels_mapper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.zennovel.io.IOToolKit;
import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

public class Places205LabelConverter extends WithWorkDirectory {

    public enum TargetLabelType {
        ENGLISH, SIMPLE_CHINESE, BUPT
    }

    /**
     * Keys are Places205 labels and values come from the single column chosen at load time. A
     * later load overwrites entries for the keys it reads but never clears the map.
     */
    private HashMap<String, String> labelMap = new HashMap<>();

    public Places205LabelConverter() {
        super();
    }

    public Places205LabelConverter(File workDirectory) {
        super(workDirectory);
    }

    public Places205LabelConverter(String workDirectory) {
        super(workDirectory);
    }

    public void loadLabelMap(TargetLabelType targetLabelType) throws IOException {
        if (targetLabelType == null) {
            throw new NullPointerException("Invalid target label type.");
        }
        IOToolKit.setDefaultCharset(StandardCharsets.UTF_8); // map.csv is written as UTF-8
        // withFirstRecordAsHeader takes the first row as column names, so record.get can look up
        // columns by header and that row is never added to the map. try-with-resources closes the
        // parser even if a read fails.
        try (CSVParser parser = new CSVParser(IOToolKit.makeBufferedFileReader(
                new File(super.getWorkDirectory(), MapCSVGenerator.OUTPUT_FILENAME)), CSVFormat.DEFAULT.withFirstRecordAsHeader())) {
            String value;
            for (CSVRecord record : parser)
            {
                switch (targetLabelType) {
                    case ENGLISH:
                        value = record.get(MapCSVGenerator.ENGLISH_HEADER);
                        break;
                    case SIMPLE_CHINESE:
                        value = record.get(MapCSVGenerator.SIMPLE_CHINESE_HEADER);
                        break;
                    case BUPT:
                        value = record.get(MapCSVGenerator.BUPT_LABEL_HEADER);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown target label type.");
                }
                // If a Places205 label repeats, the later row wins. If a header column is missing,
                // record.get throws and the load stops, leaving the rows already read in the map.
                labelMap.put(record.get(MapCSVGenerator.PLACES205_LABEL_HEADER), value);
            }
        }
    }

    /**
     * Returns null for a label that was not loaded, or for any label before loadLabelMap has run.
     */
    public String convert(String places205Label) {
        return labelMap.get(places205Label);
    }

    /**
     * Make an English converter.
     * @param workDirectory The work directory for loading map csv. Notice that the map csv must be in the directory.
     * @return An English converter.
     * @throws IOException If error happened.
     */
    public static Places205LabelConverter makeEnConverter(String workDirectory) throws IOException {
        Places205LabelConverter enConverter = new Places205LabelConverter(workDirectory);
        enConverter.loadLabelMap(TargetLabelType.ENGLISH);
        return enConverter;
    }

    /**
     * Make an Simple Chinese converter.
     * @param workDirectory The work directory for loading map csv. Notice that the map csv must be in the directory.
     * @return An Simple Chinese converter.
     * @throws IOException If error happened.
     */
    public static Places205LabelConverter makeChsConverter(String workDirectory) throws IOException {
        Places205LabelConverter chsConverter = new Places205LabelConverter(workDirectory);
        chsConverter.loadLabelMap(TargetLabelType.SIMPLE_CHINESE);
        return chsConverter;
    }

    public static Places205LabelConverter makeBUPTConverter(String workDirectory) throws IOException {
        Places205LabelConverter buptConverter = new Places205LabelConverter(workDirectory);
        buptConverter.loadLabelMap(TargetLabelType.BUPT);
        return buptConverter;
    }

    /**
     * Uses the first argument as the work directory, or "./" when there is none.
     */
    public static void main(String[] args) {
        try {
            String workDirectory;
            if (args != null && args.length > 0) {
                workDirectory = args[0];
            } else {
                workDirectory = "./";
            }
            System.out.println("Work directory: " + new File(workDirectory).getAbsolutePath());

            File mapFile = new File(workDirectory, MapCSVGenerator.OUTPUT_FILENAME);
            // Also regenerates the file when the path exists but is a directory rather than a
            // file.
            if (!mapFile.exists() || !mapFile.isFile()) {
                MapCSVGenerator mapCSVGenerator = new MapCSVGenerator(workDirectory);
                mapCSVGenerator.generateMap();
            }
            Places205LabelConverter enConverter = Places205LabelConverter.makeEnConverter(workDirectory);
            Places205LabelConverter chsConverter = Places205LabelConverter.makeChsConverter(workDirectory);
            Places205LabelConverter buptConverter = Places205LabelConverter.makeBUPTConverter(workDirectory);

            String[] testLabels = {
                    "/a/arch 7",
                    "/h/herb_garden 91",
                    "/i/igloo 101",
                    "/t/temple/east_asia 188"
            };

            // An unmatched label prints as "null" in that converter's position.
            for (String testLabel : testLabels) {
                System.out.println(testLabel + " -> " + enConverter.convert(testLabel) + " -> "
                        + chsConverter.convert(testLabel) + " -> " + buptConverter.convert(testLabel));
            }
        } catch (Exception e) {
            // Any failure, including map generation or CSV loading, is only printed, and main then
            // returns normally.
            e.printStackTrace();
        }
    }

}
