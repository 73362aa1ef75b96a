package com.drametro.czcb.widget.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Small key/value store: each key is one file under the app's cache folder ("DataCache").
 */
public class DataCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File dir;

    public DataCache(Context context) {
        dir = new File(context.getCacheDir(), "DataCache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void put(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(value.getBytes(UTF_8));
        } catch (IOException ignored) {
            // a value that could not be written is simply not cached
        }
    }

    /**
     * @return the value saved under key, or null if there is none
     */
    public String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private File fileOf(String key) {
        // hashCode keeps any key usable as a file name
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
