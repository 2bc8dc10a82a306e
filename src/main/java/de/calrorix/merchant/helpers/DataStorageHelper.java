/*
 * Saves and restores one Serializable per file in the app's private storage through Java object
 * streams. An object written under a file name can be read back with the same name. Both methods
 * report I/O failure through their return value instead of throwing.
 */
package de.calrorix.merchant.helpers;

import android.content.Context;

import com.brivotra.api.v0.util.StringUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DataStorageHelper {

    public static boolean storeSerializableObjectToFileSystem(final Context ctx, final String fileName, final Serializable object) {
        if (ctx == null || StringUtils.isBlank(fileName) || object == null) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name, so each store overwrites the
            // object saved before.
            fos = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(object);
            fos.flush();
        } catch (final IOException e) {
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (final IOException e) {
                }
            }
        }
        return true;
    }

    public static Serializable readSerializableObjectFromFileSystem(final Context ctx, final String fileName) {
        try {
            FileInputStream fis;
            fis = ctx.openFileInput(fileName);
            ObjectInputStream is = new ObjectInputStream(fis);
            // A missing file, an unknown class, a read error or a null ctx all end in the catch
            // below, and every one of them yields the same null result.
            return (Serializable)is.readObject();
        } catch (final Exception e) {
            return null;
        }
    }
}
