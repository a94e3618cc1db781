package com.velvelia.jeaf.components.usermanagement.impl.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Class loads the seed data of the user management (e.g. the anonymous account, the first administrator, the country
 * "Unknown") into the database when it has no accounts yet.
 * <p>
 * The data file names a table and its columns in a line "TABLE &lt;table&gt; &lt;column&gt;,&lt;column&gt;,...".
 * Every following line is one row of that table with the values of these columns separated by "|". An empty value is
 * left out (NULL), a value starting with "0x" is binary in hexadecimal notation. Blank lines and lines starting with
 * "#" are skipped. The values are passed to the database as parameters.
 */
public final class SeedDataLoader {
    /**
     * Class path resource with the seed data.
     */
    public static final String SEED_DATA_RESOURCE =
        "com/velvelia/jeaf/components/usermanagement/impl/UserManagementSeedData.txt";

    /**
     * Keyword that starts the rows of a table.
     */
    private static final String TABLE = "TABLE";

    /**
     * Prefix of binary values.
     */
    private static final String HEX_PREFIX = "0x";

    /**
     * Private constructor to hide default constructor.
     */
    private SeedDataLoader() {
        // Nothing to do.
    }

    /**
     * Method loads the seed data if the table of the accounts is empty.
     */
    public static void loadSeedData() {
        EntityManager lEntityManager = JPAHelper.lookupEntityManager();
        try {
            Number lAccounts = (Number) lEntityManager.createNativeQuery("SELECT COUNT(*) FROM JEAF_ACCOUNT")
                .getSingleResult();
            if (lAccounts.intValue() == 0) {
                for (String[] lNextStatement : readStatements()) {
                    Query lQuery = lEntityManager.createNativeQuery(lNextStatement[0]);
                    for (int i = 1; i < lNextStatement.length; i++) {
                        lQuery.setParameter(i, toValue(lNextStatement[i]));
                    }
                    lQuery.executeUpdate();
                }
            }
        }
        finally {
            JPAHelper.closeEntityManager(lEntityManager);
        }
    }

    /**
     * Method reads the seed data file and turns each row into an insert statement.
     * 
     * @return List<String[]> Statements, each as SQL followed by its parameter values.
     */
    private static List<String[]> readStatements() {
        List<String[]> lStatements = new ArrayList<String[]>();
        InputStream lStream = SeedDataLoader.class.getClassLoader().getResourceAsStream(SEED_DATA_RESOURCE);
        if (lStream == null) {
            throw new IllegalStateException("Seed data " + SEED_DATA_RESOURCE + " is missing.");
        }
        try (BufferedReader lReader = new BufferedReader(new InputStreamReader(lStream, StandardCharsets.UTF_8))) {
            String lTable = null;
            String[] lColumns = null;
            for (String lLine = lReader.readLine(); lLine != null; lLine = lReader.readLine()) {
                lLine = lLine.trim();
                if (lLine.isEmpty() || lLine.startsWith("#")) {
                    continue;
                }
                if (lLine.startsWith(TABLE + " ")) {
                    String[] lParts = lLine.split("\\s+");
                    lTable = lParts[1];
                    lColumns = lParts[2].split(",");
                }
                else {
                    String[] lValues = lLine.split("\\|", -1);
                    if (lColumns == null || lValues.length != lColumns.length) {
                        throw new IllegalStateException("Invalid row in seed data: " + lLine);
                    }
                    lStatements.add(createStatement(lTable, lColumns, lValues));
                }
            }
        }
        catch (IOException e) {
            throw new IllegalStateException("Seed data " + SEED_DATA_RESOURCE + " can not be read.", e);
        }
        return lStatements;
    }

    /**
     * Method creates the insert statement of one row. Columns with an empty value are left out.
     * 
     * @param pTable Table of the row.
     * @param pColumns Columns of the table.
     * @param pValues Values of the row.
     * @return String[] SQL followed by its parameter values.
     */
    private static String[] createStatement(String pTable, String[] pColumns, String[] pValues) {
        List<String> lColumns = new ArrayList<String>();
        List<String> lStatement = new ArrayList<String>();
        lStatement.add(null);
        for (int i = 0; i < pColumns.length; i++) {
            if (pValues[i].isEmpty() == false) {
                lColumns.add(pColumns[i]);
                lStatement.add(pValues[i]);
            }
        }
        StringBuilder lSQL = new StringBuilder("INSERT INTO ").append(pTable).append(" (");
        lSQL.append(String.join(", ", lColumns)).append(") VALUES (");
        lSQL.append(String.join(", ", Collections.nCopies(lColumns.size(), "?"))).append(")");
        lStatement.set(0, lSQL.toString());
        return lStatement.toArray(new String[lStatement.size()]);
    }

    /**
     * Method returns the value that is passed to the database for the passed string from the seed data.
     * 
     * @param pValue Value from the seed data.
     * @return Object Binary value or the string itself.
     */
    private static Object toValue(String pValue) {
        Object lValue;
        if (pValue.startsWith(HEX_PREFIX)) {
            String lHex = pValue.substring(HEX_PREFIX.length());
            byte[] lBytes = new byte[lHex.length() / 2];
            for (int i = 0; i < lBytes.length; i++) {
                lBytes[i] = (byte) Integer.parseInt(lHex.substring(2 * i, 2 * i + 2), 16);
            }
            lValue = lBytes;
        }
        else {
            lValue = pValue;
        }
        return lValue;
    }
}
