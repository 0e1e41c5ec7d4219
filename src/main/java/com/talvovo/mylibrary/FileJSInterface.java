/*
 * Saves images that a WebView page holds as blob URLs. getBase64StringFromBlobUrl builds a
 * javascript: URL which, once loaded in the page, fetches the blob and reads it as a data URL. The
 * page then passes that data URL back to getBase64FromBlobData through a JavaScript interface
 * registered under the name Android. The data is decoded and written through MediaStore on Android
 * Q and later, or straight into the public Downloads folder on earlier versions. A toast shows the
 * result, and the optional listener receives the saved location.
 */
package com.talvovo.mylibrary;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Date;

public class FileJSInterface {

    /**
     * The argument is an absolute file path before Q, and a content URI string on Q and later.
     */
    public interface DownloadGifSuccessListener {
        void downloadGifSuccess(String filePath);
    }

    private DownloadGifSuccessListener mDownloadGifSuccessListener;

    public void setDownloadGifSuccessListener(DownloadGifSuccessListener downloadGifSuccessListener) {
        mDownloadGifSuccessListener = downloadGifSuccessListener;
    }

    private final Context mContext;

    public FileJSInterface(Context context) {
        mContext = context;
    }

    //调用web的js，在页面中添加代码使能获取到base64格式的blobUrl
    public static String getBase64StringFromBlobUrl(String blobUrl) {
        // Only URLs starting with "blob" get the fetch script; any other URL yields a script that
        // only logs to the page console.
        if (blobUrl.startsWith("blob")) {
            // Escaping keeps a quote in the URL from closing the JS string literal it is placed
            // in.
            String escapedUrl = escapeJsString(blobUrl);
            return "javascript: var xhr = new XMLHttpRequest();" +
                    "xhr.open('GET', '" + escapedUrl + "', true);" +
                    "xhr.setRequestHeader('Content-type','image/gif');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) {" +
                    "    if (this.status == 200) {" +
                    "        var blobFile = this.response;" +
                    "        var reader = new FileReader();" +
                    "        reader.readAsDataURL(blobFile);" +
                    "        reader.onloadend = function() {" +
                    "            base64data = reader.result;" +
                    "            Android.getBase64FromBlobData(base64data);" +
                    "        }" +
                    "    }" +
                    "};" +
                    "xhr.send();";
        }
        return "javascript: console.log('It is not a Blob URL');";
    }

    /**
     * Escapes backslashes and single quotes, so the text can stand in a single-quoted JS string
     * literal.
     */
    static String escapeJsString(String text) {
        // Backslashes are doubled first, so the backslash added before each quote is not doubled
        // again: a'b becomes a\'b, and a\'b becomes a\\\'b.
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

    //拿到base64格式的blobUrl，对gif数据进行save
    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data) {
        // Called from the page script with the whole data URL, prefix included; the save steps
        // strip that prefix.
        convertToGifAndProcess(base64Data);
    }

    private void convertToGifAndProcess(String base64Data) {
        // The locale date-time text goes into the file name; its slashes and colons become '-'.
        String provider = DateFormat.getDateTimeInstance().format(new Date()).replaceAll("[/:]", "-");
        File imagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Hb88_" + provider + "_.png");
        // Each save method gives where it wrote the image, or null when saving failed.
        String savedPath;
        // The save method is chosen by API level; both report failure as null, which triggers the
        // failure toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savedPath = saveGifToPathAfterQ(base64Data, imagePath);
        } else {
            savedPath = saveGifToPathBeforeQ(base64Data, imagePath);
        }
        if (savedPath == null) {
            Toast.makeText(mContext, "save failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(mContext, "save success", Toast.LENGTH_SHORT).show();

        if (mDownloadGifSuccessListener != null) {
            // On Q and later this is the MediaStore uri of the saved image.
            mDownloadGifSuccessListener.downloadGifSuccess(savedPath);
        }
    }

    /**
     * 保存图片到指定目录
     */
    private String saveGifToPathBeforeQ(String base64Data, File imagePath) {
        try {
            // The data-URL prefix, such as "data:image/gif;base64,", is stripped up to its comma.
            byte[] bytes = Base64.decode(base64Data.substring(base64Data.indexOf(',') + 1), Base64.DEFAULT);
            // Opening with append set to false overwrites any file with the same name.
            try (FileOutputStream os = new FileOutputStream(imagePath, false)) {
                os.write(bytes);
                os.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return imagePath.getAbsolutePath();
    }

    private String saveGifToPathAfterQ(String base64Data, File imagePath) {
        String state = Environment.getExternalStorageState();
        Uri uri;
        // The external images collection is used when external storage is mounted, and the
        // internal one otherwise.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
        }
        // The new row starts pending, so the media store does not show it until it is marked
        // finished below.
        ContentValues values = getImageContentValues(mContext);
        Uri insertUri = mContext.getContentResolver().insert(uri, values);
        // A failed insert returns null before any data is decoded.
        if (insertUri == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64Data.substring(base64Data.indexOf(',') + 1), Base64.DEFAULT);
            try (OutputStream outputStream = mContext.getContentResolver().openOutputStream(insertUri)) {
                outputStream.write(bytes);
                outputStream.flush();
            }
            // Clearing first makes the update write only IS_PENDING = 0, which publishes the
            // finished image.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            mContext.getContentResolver().update(insertUri, values, null, null);
        } catch (Exception e) {
            // Deleting the pending row on failure keeps an empty entry out of the media store.
            mContext.getContentResolver().delete(insertUri, null, null);
            e.printStackTrace();
            return null;
        }
        return insertUri.toString();
    }

    /**
     * Builds a pending image row for DCIM/<package name>, named after the current millisecond time
     * with a .jpg ending; the three date columns share that time source.
     */
    public static ContentValues getImageContentValues(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + context.getPackageName());
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
        return values;
    }
}
