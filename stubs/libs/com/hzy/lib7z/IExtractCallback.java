// Stand-in for the lib7z library's com.hzy.lib7z.IExtractCallback (not served by any registry here):
// how Z7Extractor reports an extraction.
package com.hzy.lib7z;

public interface IExtractCallback {

    void onStart();

    /** The number of files the archive holds. */
    void onGetFileNum(int fileNum);

    /** A file (its name in the archive and its size) is about to be extracted. */
    void onProgress(String name, long size);

    void onError(int errorCode, String message);

    void onSucceed();
}
