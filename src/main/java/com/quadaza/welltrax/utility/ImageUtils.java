package com.quadaza.welltrax.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quadaza.welltrax.storage.StorageType;
import com.quadaza.welltrax.storage.WelltraxStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves downloaded images in the app's image folder and reads them back.
 */
public class ImageUtils {

    private static ImageUtils instance;

    public static synchronized ImageUtils getInstance() {
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }

    /**
     * Writes bitmap as PNG under fileName in the image folder and returns the file.
     */
    public File saveImageToExternal(String fileName, Bitmap bitmap) throws IOException {
        File folder = WelltraxStorage.getInstance().getDirectoryByType(StorageType.IMAGE);
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (FileOutputStream output = new FileOutputStream(file)) {
            if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)) {
                throw new IOException("Unable to write " + file);
            }
        }
        return file;
    }

    /**
     * Null when the file is missing or not an image.
     */
    public Bitmap getBitmapFromStoragePath(String path) {
        return path == null || !new File(path).exists() ? null : BitmapFactory.decodeFile(path);
    }
}
