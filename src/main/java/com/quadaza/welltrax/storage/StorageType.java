package com.quadaza.welltrax.storage;

/**
 * Folder names under Welltrax. WelltraxStorage nests BACKUP, ARCHIVE and the *_DOC types, and maps
 * ROOT to Quadaza3 itself.
 */
public enum StorageType {
    ROOT(""),
    DATABASE("Database"),
    BACKUP("Backup"),
    LOG("Log"),
    IMAGE("Image"),
    ARCHIVE("Archive"),
    SIGNATURES("Signatures"),
    ACCOUNTS_IMG("Accounts"),
    CONTRACTOR_IMG("Contractor"),
    TERMINAL_IMG("Terminal"),
    COMMODITY_IMG("Commodity"),
    DOCUMENT("Document"),
    DRIVER_DOC("Driver"),
    TRUCK_DOC("Truck"),
    COMPANY_DOC("Company");

    private String dirName;

    StorageType(String fileName) {
        this.dirName = fileName;
    }

    public String getDirName() {
        return dirName;
    }
}
