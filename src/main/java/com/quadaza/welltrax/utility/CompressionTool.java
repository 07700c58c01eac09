/*
 * Unpacks a 7z archive into the directory that holds it, using Z7Extractor and logging each
 * callback stage.
 */
package com.quadaza.welltrax.utility;

import android.util.Log;

import com.hzy.lib7z.IExtractCallback;
import com.hzy.lib7z.Z7Extractor;

public class CompressionTool {

	public static void extract7zipFile(String filePath, String fileName){

		// The archive path is the plain concatenation filePath+fileName, so filePath must end with
		// a separator; "/data/x/" and "a.7z" give "/data/x/a.7z", extracted into "/data/x/".
		// Errors are only logged and never reach the caller.
		Z7Extractor.extractFile(filePath+fileName, filePath, new IExtractCallback() {
			@Override public void onStart() {
				Log.d("quadaza","starting unzipping");
			}
			@Override public void onGetFileNum(int fileCount) {
				Log.d("quadaza","file count "+fileCount);
			}
			@Override public void onProgress(String name, long size) {
				Log.d("quadaza",String.format("progress %s %d",name,size));
			}
			@Override public void onError(int errorCode, String message) {
				Log.d("quadaza",String.format("error %d %s",errorCode,message));
			}
			@Override public void onSucceed() {
				Log.d("quadaza","unzipping succeeded");
			}
		});
	}
}
