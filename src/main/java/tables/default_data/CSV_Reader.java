/*
 * Reads a CSV file, decoded as ISO-8859-1, into a list of string arrays, one per line with the
 * header kept, for the default-data loaders.
 */
package tables.default_data;

import au.com.bytecode.opencsv.CSVReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CSV_Reader {

    public CSV_Reader(String file) {
        this.file = file;
    }

    String file = "";
    ArrayList<String[]> arrList = new ArrayList<>();

    /**
     * Rows accumulate in the field, so a second call on one instance appends the file again; an
     * IOException is logged and the rows read so far, possibly none, are returned.
     */
    public ArrayList<String[]> getCSVData() {
        String[] nextLine;

        try {
            CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream(file), "ISO-8859-1"));
            while ((nextLine = reader.readNext()) != null) {
                arrList.add(nextLine);
            }
            reader.close();
        } catch (IOException ex) {
            Logger.getLogger(CSV_Reader.class.getName()).log(Level.SEVERE, null, ex);
        }

        return arrList;
    }
}
