// Stand-in for the lib7z library's com.hzy.lib7z.Z7Extractor (native 7-Zip, not served by any
// registry here). Extracts for real through Apache Commons Compress (SevenZFile, with XZ for LZMA).
package com.hzy.lib7z;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Z7Extractor {

    private static final int ERROR_ARCHIVE_NOT_FOUND = 1;
    private static final int ERROR_EXTRACTION_FAILED = 2;

    private Z7Extractor() {
    }

    /**
     * Extracts every entry of the .7z archive at filePath into outPath, keeping the archive's
     * folders, and reports through callback. Returns 0 on success, else the error code given to
     * callback.onError.
     */
    public static int extractFile(String filePath, String outPath, IExtractCallback callback) {
        callback.onStart();
        File archive = new File(filePath);
        if (!archive.isFile()) {
            callback.onError(ERROR_ARCHIVE_NOT_FOUND, "Archive not found: " + filePath);
            return ERROR_ARCHIVE_NOT_FOUND;
        }
        try (SevenZFile sevenZFile = new SevenZFile(archive)) {
            int fileNum = 0;
            for (SevenZArchiveEntry entry : sevenZFile.getEntries()) {
                if (!entry.isDirectory()) {
                    fileNum++;
                }
            }
            callback.onGetFileNum(fileNum);
            byte[] buffer = new byte[64 * 1024];
            SevenZArchiveEntry entry;
            while ((entry = sevenZFile.getNextEntry()) != null) {
                File target = new File(outPath, entry.getName());
                if (entry.isDirectory()) {
                    makeDirs(target);
                    continue;
                }
                callback.onProgress(entry.getName(), entry.getSize());
                makeDirs(target.getParentFile());
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while (entry.hasStream() && (read = sevenZFile.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            callback.onError(ERROR_EXTRACTION_FAILED, "Cannot extract " + filePath + ": " + e);
            return ERROR_EXTRACTION_FAILED;
        }
        callback.onSucceed();
        return 0;
    }

    private static void makeDirs(File dir) throws IOException {
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
    }
}
