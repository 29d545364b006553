package beltanix.easymarkets.com.utilityclasses;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Writes PNG files under the public Pictures directory and registers them with the media store.
 */
public class ImageSaver {

    /**
     * Saves a bitmap in the Gallery (both in Gallery app & as a regular file) and adds the bitmap to the media store
     *
     * @param bitmapDataInStringFormat desired bitmap, Base64 encoded
     * @param imageName                optional - saved image name in gallery
     * @param folderToSaveImageTo      optional - saved location will be /Pictures/EasyMarkets/ by default
     */
    public static void saveBitmap(String bitmapDataInStringFormat, String imageName, String folderToSaveImageTo) {
        Log.d("save_bitmap", "-> " + bitmapDataInStringFormat);
        // Nothing is written when the Base64 string fails Utils.isStringValid.
        if (Utils.isStringValid(bitmapDataInStringFormat)) {
            byte[] decodedString = Base64.decode(bitmapDataInStringFormat, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

            if (!Utils.isStringValid(imageName)) {
                // ".png" is appended below, so names come without an extension. For example
                // "chart" becomes "chart.png".
                imageName = DateFormatUtils.getDateForImageSave();
            }

            if (!Utils.isStringValid(folderToSaveImageTo)) {
                folderToSaveImageTo = "EasyMarkets";
            }

            saveBitmap(bitmap, imageName + ".png", folderToSaveImageTo);
        }
    }

    /**
     * Saves a bitmap in the Gallery (both in Gallery app & as a regular file) and adds the bitmap to the media store
     *
     * @param bitmap              desired bitmap
     * @param imageName           saved image file name in gallery
     * @param folderToSaveImageTo folder under /Pictures/ to save the image to
     */
    public static void saveBitmap(Bitmap bitmap, final String imageName, String folderToSaveImageTo) {
        // Only FileNotFoundException is caught here. Other failures reach the caller.
        try {
            File savedFilePath = createPngFileFromBitmap(bitmap, imageName, folderToSaveImageTo);
            addImageToGallery(savedFilePath.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the image to the gallery
     *
     * @param filePath abs path
     */
    private static void addImageToGallery(final String filePath) {

        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Registers the already-written file by its absolute path instead of streaming the bytes
        // through the resolver.
        values.put(MediaStore.MediaColumns.DATA, filePath);
        values.put(MediaStore.Images.Media.DATE_ADDED, Calendar.getInstance().getTimeInMillis());

        EasyMarketsApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Writes a bitmap as a png file in the Pictures folder.
     *
     * @param bitmap              the desired Bitmap
     * @param imageName           saved image file name
     * @param folderToSaveImageTo folder under /Pictures/ to save the image to
     * @return File object of the png file written
     */
    private static File createPngFileFromBitmap(Bitmap bitmap, String imageName, String folderToSaveImageTo) throws FileNotFoundException {

        File fileSrc = createPngFile(imageName, folderToSaveImageTo);

        FileOutputStream out = new FileOutputStream(fileSrc);
        try {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return fileSrc;
    }

    /**
     * Creates the folder under Pictures/ if needed and returns the file with the given name inside it.
     *
     * @param fileName            saved image file name
     * @param folderToSaveImageTo folder under /Pictures/ to save the image to
     * @return File object of the png file
     */
    private static File createPngFile(String fileName, String folderToSaveImageTo) {
        // The resulting path is Pictures/<folderToSaveImageTo>/.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderToSaveImageTo);

        if (dir.mkdirs()) {
            dir.mkdirs();
        }

        // Opening a FileOutputStream on this file replaces any existing image with the same name.
        return new File(dir.getAbsolutePath(), fileName);
    }
}
