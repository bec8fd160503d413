// Stand-in for AndroidPicker's AssetAddressLoader (com.github.gzuliyujiang.wheelpicker), not served by any registry:
// reads an asset file and hands the parsed provinces to the receiver.
package com.github.gzuliyujiang.wheelpicker.impl;

import android.content.Context;

import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class AssetAddressLoader {
    private final Context context;
    private final String path;

    public AssetAddressLoader(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    /**
     * Runs on the calling thread here, while AndroidPicker loads in the background and calls the
     * receiver on the main thread.
     */
    public void loadJson(AddressReceiver receiver, AddressJsonParser parser) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(path)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        receiver.onAddressReceived(parser.parseData(new String(out.toByteArray(), StandardCharsets.UTF_8)));
    }
}
