// Stands in for the company's file host of the fixed reference database (FixedDataDB.7z and its MD5,
// which MainActivity downloads and compares). Builds the SQLite file with the ASTM_5A and ASTM_6A
// tables that TransactionConnectFixedDataDB queries, from the crude-oil volume correction formula
// (API MPMS 11.1 / 1980 tables, K0 = 341.0957) over the grid given in seed.json, then packs it with
// 7-Zip (commons-compress) and hashes the archive.
package stubserver;

import com.google.gson.JsonObject;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Properties;

final class FixedData {

    private static final double WATER_DENSITY_60F = 999.012;
    private static final double K0_CRUDE = 341.0957;

    final byte[] archive;
    final String md5;

    private FixedData(byte[] archive, String md5) {
        this.archive = archive;
        this.md5 = md5;
    }

    /** Density at 60 F in kg/m3 of an API gravity. */
    static double density(double api) {
        return 141.5 * WATER_DENSITY_60F / (api + 131.5);
    }

    /** Table 6A: volume correction factor to 60 F for a crude of the given API gravity at 60 F. */
    static double vcf(double api60, double temperatureF) {
        double rho60 = density(api60);
        double alpha = K0_CRUDE / (rho60 * rho60);
        double dt = temperatureF - 60.0;
        return Math.exp(-alpha * dt * (1.0 + 0.8 * alpha * dt));
    }

    /** Table 5A: API gravity at 60 F of a crude observed at the given API gravity and temperature. */
    static double api60(double observedApi, double temperatureF) {
        double observedDensity = density(observedApi);
        double rho60 = observedDensity;
        for (int i = 0; i < 20; i++) {
            double alpha = K0_CRUDE / (rho60 * rho60);
            double dt = temperatureF - 60.0;
            rho60 = observedDensity / Math.exp(-alpha * dt * (1.0 + 0.8 * alpha * dt));
        }
        return 141.5 * WATER_DENSITY_60F / rho60 - 131.5;
    }

    static FixedData build(JsonObject spec) throws Exception {
        Path dir = Files.createTempDirectory("stubserver-fixeddata");
        File db = dir.resolve("FixedDataDB.db").toFile();
        int tFrom = spec.get("temperatureFrom").getAsInt();
        int tTo = spec.get("temperatureTo").getAsInt();
        double gFrom = spec.get("gravityFrom").getAsDouble();
        double gTo = spec.get("gravityTo").getAsDouble();
        double gStep = spec.get("gravityStep").getAsDouble();
        int steps = (int) Math.round((gTo - gFrom) / gStep);

        try (Connection connection = new org.sqlite.JDBC().connect("jdbc:sqlite:" + db.getAbsolutePath(), new Properties())) {
            connection.setAutoCommit(false);
            try (Statement statement = connection.createStatement()) {
                statement.execute("CREATE TABLE ASTM_5A (TEMPERATURE_OBSERVED INTEGER, GRAVITY_OBSERVED REAL, VALUE REAL)");
                statement.execute("CREATE TABLE ASTM_6A (TEMPERATURE_TOP_BOTTOM INTEGER, GRAVITY_CORRECTED REAL, VALUE REAL)");
            }
            try (PreparedStatement five = connection.prepareStatement("INSERT INTO ASTM_5A VALUES (?, ?, ?)");
                 PreparedStatement six = connection.prepareStatement("INSERT INTO ASTM_6A VALUES (?, ?, ?)")) {
                for (int t = tFrom; t <= tTo; t++) {
                    for (int i = 0; i <= steps; i++) {
                        // Tenths are rounded so that a typed value such as 35.1 matches exactly.
                        double gravity = Math.round((gFrom + i * gStep) * 10.0) / 10.0;
                        five.setInt(1, t);
                        five.setDouble(2, gravity);
                        five.setDouble(3, Math.round(api60(gravity, t) * 10.0) / 10.0);
                        five.addBatch();
                        six.setInt(1, t);
                        six.setDouble(2, gravity);
                        six.setDouble(3, Math.round(vcf(gravity, t) * 10000.0) / 10000.0);
                        six.addBatch();
                    }
                }
                five.executeBatch();
                six.executeBatch();
            }
            connection.commit();
        }

        File archiveFile = dir.resolve("FixedDataDB.7z").toFile();
        try (SevenZOutputFile out = new SevenZOutputFile(archiveFile)) {
            SevenZArchiveEntry entry = out.createArchiveEntry(db, "FixedDataDB.db");
            out.putArchiveEntry(entry);
            out.write(Files.readAllBytes(db.toPath()));
            out.closeArchiveEntry();
        }
        byte[] bytes = Files.readAllBytes(archiveFile.toPath());
        archiveFile.delete();
        db.delete();
        dir.toFile().delete();
        return new FixedData(bytes, Store.hex(MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
