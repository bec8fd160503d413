// Stand-in for the RxHttp library (not served by any reachable registry): a form request; with
// files or content Uris added it goes out as multipart.
package rxhttp.wrapper.param;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import rxhttp.wrapper.entity.KeyValuePair;
import rxhttp.wrapper.entity.UpFile;

public class FormParam extends Param {
    private final List<KeyValuePair> bodyParam = new ArrayList<>();
    private final List<MultipartBody.Part> parts = new ArrayList<>();

    public FormParam(String url, Method method) {
        super(url, method);
    }

    @Override
    public Param add(String key, Object value) {
        bodyParam.add(new KeyValuePair(key, value));
        return this;
    }

    public List<KeyValuePair> getBodyParam() {
        return bodyParam;
    }

    /**
     * The Uri's content is read when the request is sent.
     */
    public FormParam addPart(Context context, String key, Uri uri) {
        MediaType type = MediaType.parse(String.valueOf(context.getContentResolver().getType(uri)));
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (InputStream in = context.getContentResolver().openInputStream(uri); Source source = Okio.source(in)) {
                    sink.writeAll(source);
                }
            }
        };
        parts.add(MultipartBody.Part.createFormData(key, uri.getLastPathSegment(), body));
        return this;
    }

    public FormParam addParts(Context context, Map<String, Uri> uris) {
        for (Map.Entry<String, Uri> entry : uris.entrySet()) {
            addPart(context, entry.getKey(), entry.getValue());
        }
        return this;
    }

    public FormParam addFiles(List<UpFile> files) {
        for (UpFile upFile : files) {
            File file = new File(upFile.getFilePath());
            parts.add(MultipartBody.Part.createFormData(upFile.getKey(), file.getName(),
                    RequestBody.create(file, MediaType.parse("application/octet-stream"))));
        }
        return this;
    }

    @Override
    public RequestBody getRequestBody() {
        if (parts.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (KeyValuePair pair : bodyParam) {
                form.add(pair.getKey(), String.valueOf(pair.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (KeyValuePair pair : bodyParam) {
            multipart.addFormDataPart(pair.getKey(), String.valueOf(pair.getValue()));
        }
        for (MultipartBody.Part part : parts) {
            multipart.addPart(part);
        }
        return multipart.build();
    }
}
