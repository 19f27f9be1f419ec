package pl.weldevo.netigenapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the more-apps icons as PNG files in the app's files folder.
 */
class BitmapFileManager {

    private final File folder;

    BitmapFileManager(Context context) {
        folder = context.getFilesDir();
    }

    /**
     * Null when no icon was saved under that name.
     */
    Bitmap tryLoadIconBitmap(String name) {
        File file = new File(folder, name + ".png");
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    void saveIconBitmap(String name, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
