package com.quadaza.welltrax.storage;

import android.content.Context;

import java.io.File;

/**
 * Welltrax Storage management class. Use to initialize all required
 * directories for the app.
 */
public class WelltraxStorage {
    private File welltraxPath;
    private final File externalRootDir;

    private static WelltraxStorage instance;

    public WelltraxStorage(Context context) {
        externalRootDir = new File(context.getExternalFilesDir(null), "Quadaza3");
        initAllDirectories();
    }

    /**
     * Only the first call builds the instance, and later contexts are ignored. getInstance returns
     * null until then.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new WelltraxStorage(context);
        }
    }

    public static WelltraxStorage getInstance() {
        return instance;
    }

    private void initAllDirectories() {
        // create main root directory
        if (!externalRootDir.exists()) externalRootDir.mkdirs();

        welltraxPath = new File(externalRootDir, "Welltrax");
        if (!welltraxPath.exists()) welltraxPath.mkdirs();

        // create all required data directory
        for (StorageType type : StorageType.values()) {
            File dir = new File(welltraxPath, type.getDirName());
            // This nesting must match getDirectoryByType, or the folders created differ from the
            // paths handed out.
            switch (type) {
                case BACKUP: // backup lives inside the database directory
                    dir = new File(getDirectoryByType(StorageType.DATABASE), type.getDirName());
                    break;
                case ARCHIVE: // archive lives inside the image directory
                    dir = new File(getDirectoryByType(StorageType.IMAGE), type.getDirName());
                    break;
                case DRIVER_DOC:
                case TRUCK_DOC:
                case COMPANY_DOC:
                    dir = new File(getDirectoryByType(StorageType.DOCUMENT), type.getDirName());
                    break;
            }

            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

    }

    /**
     * Computes the path only and creates nothing. Null gives Welltrax, not the Quadaza3 root. For
     * example, BACKUP gives .../Quadaza3/Welltrax/Database/Backup.
     */
    public File getDirectoryByType(StorageType storageType) {
        if (storageType == null) return welltraxPath;

        File dir;
        switch (storageType) {
            case BACKUP: // backup lives inside the database directory
                dir = new File(getDirectoryByType(StorageType.DATABASE), storageType.getDirName());
                break;
            case ARCHIVE: // archive lives inside the image directory
                dir = new File(getDirectoryByType(StorageType.IMAGE), storageType.getDirName());
                break;
            case DRIVER_DOC:
            case TRUCK_DOC:
            case COMPANY_DOC:
                dir = new File(getDirectoryByType(StorageType.DOCUMENT), storageType.getDirName());
                break;
            case ROOT:
                dir = externalRootDir;
                break;
            default:
                dir = new File(welltraxPath, storageType.getDirName());
                break;
        }

        return dir;
    }

    /**
     * Appends "/" except for ROOT, so callers can add a file name directly. Null also gets the
     * slash.
     */
    public String getDirectoryPathByType(StorageType storageType) {
        String path = getDirectoryByType(storageType).getPath();

        if (storageType != StorageType.ROOT) {
            path += "/";
        }

        return path;
    }
}
