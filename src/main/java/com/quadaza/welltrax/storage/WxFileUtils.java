/*
 * Static helpers to copy, move and delete files and directory trees on local storage. Moves are a
 * copy followed by a delete of the source, and directory copy and delete recurse over children.
 * copyDirectory throws IOException, while copyFile and moveDirectory print it and return normally,
 * so their callers see failure only through what ends up on disk.
 */
package com.quadaza.welltrax.storage;

import android.os.Build;
import android.os.FileUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WxFileUtils {
    public static void copyFile(String srcDir, String destDir, String imageName, String endName) {
        // Joins each directory and name with "/": srcDir "/a" and imageName "x.jpg" read /a/x.jpg,
        // written to destDir/endName.
        copyFile(srcDir + "/" + imageName, destDir + "/" + endName);
    }

    public static void copyDirectory(File sourceLocation, File targetLocation) throws IOException {
        // A directory is recreated at the target and each child copied recursively; a plain file
        // is streamed in 1024-byte chunks.
        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists() && !targetLocation.mkdirs()) {
                throw new IOException("Cannot create dir " + targetLocation.getAbsolutePath());
            }

            String[] children = sourceLocation.list();
            for (int i = 0; i < children.length; i++) {
                copyDirectory(new File(sourceLocation, children[i]),
                        new File(targetLocation, children[i]));
            }
        } else {

            // make sure the directory we plan to store the file in exists
            File directory = targetLocation.getParentFile();
            // Creates missing parent directories so a single file can be copied into a tree that
            // does not exist yet.
            if (directory != null && !directory.exists() && !directory.mkdirs()) {
                throw new IOException("Cannot create dir " + directory.getAbsolutePath());
            }

            try (InputStream in = new FileInputStream(sourceLocation);
                 OutputStream out = new FileOutputStream(targetLocation)) {

                // Copy the bits from input stream to output stream
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
            }
        }
    }

    public static void moveDirectory(File srcDir, File uiShopImgPath) {
        try {
            copyDirectory(srcDir, uiShopImgPath);
            // Runs only if the copy finished without an IOException, so a failed copy leaves the
            // source in place.
            deleteFile(srcDir.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyFile(String inputPath, String outputPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            // a missing input path is created as a directory and then skipped
            File dir = new File(inputPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File src = new File(inputPath);
            // Returns before opening streams when the input is a directory, including one just
            // created above; no output is made, and moveFile then sees a non-file source and
            // deletes it.
            if (src.isDirectory()) return;

            in = new FileInputStream(inputPath);
            out = new FileOutputStream(outputPath);

            // android.os.FileUtils.copy exists only from API 29, so older devices copy with a
            // manual 1024-byte loop.
            if (Build.VERSION.SDK_INT < 29) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }

                in.close();

                // write the output file (You have now copied the file)
                out.flush();
                out.close();
            } else {
                FileUtils.copy(in, out);
                in.close();
                out.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again after the explicit closes has no further effect on these streams and
            // covers the paths where an exception skipped them.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    public static void moveFile(String inputPath, String outputPath) {
        copyFile(inputPath, outputPath);
        File src = new File(inputPath);
        File dest = new File(outputPath);
        // Deletes the source when it is not a regular file or when the destination matches its
        // length: a 2048-byte source with a 2048-byte copy is removed, but with a 1024-byte copy
        // it is kept.
        if (!src.isFile() || (dest.isFile() && dest.length() == src.length())) {
            deleteFile(inputPath);
        }
    }

    public static void moveFile(String srcPath, String destPath, String fileName) {
        // Paths are joined with no separator, so srcPath and destPath must end in "/".
        moveFile(srcPath + fileName, destPath + fileName);
    }


    public static boolean deleteFile(String path, String fileName) {
        return deleteFile(path + fileName);
    }
    public static boolean deleteFile(String path) {
        File file = new File(path);

        // Children are deleted first because File.delete fails on a non-empty directory; the value
        // returned is that of deleting the top path.
        if (!file.isDirectory()) {
            return file.delete();
        } else if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteFile(child.getPath());
            }

            return file.delete();
        } else {
            return false;
        }
    }
}
