// Stand-in for the app's HTTP backend: the industry list (configuration shipped in industries.json)
// and file uploads, kept in memory and served back at the URL returned.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

class Common {
    final JSONArray industries;

    Common(Backend backend) {
        try (InputStream in = Common.class.getResourceAsStream("industries.json")) {
            industries = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        backend.route("index/trade", true, call -> industries);
        backend.route("upload/upload", false, call -> upload(backend, call));
        backend.route("upload/upload_file_same", false, call -> upload(backend, call));
    }

    private static Object upload(Backend backend, Backend.Call call) throws Backend.ApiError {
        Backend.Upload file = call.files.get("file");
        if (file == null) {
            throw new Backend.ApiError(400, "请选择文件");
        }
        return Collections.singletonMap("filePath", backend.store(file));
    }

    /** The name of an industry or sub-industry by id, or "" when there is none. */
    String industryName(int id) {
        for (Object parent : industries) {
            JSONObject industry = (JSONObject) parent;
            if (industry.getIntValue("id") == id) {
                return industry.getString("name");
            }
            for (Object child : industry.getJSONArray("children")) {
                if (((Map<?, ?>) child).get("id").equals(id)) {
                    return (String) ((Map<?, ?>) child).get("name");
                }
            }
        }
        return "";
    }
}
