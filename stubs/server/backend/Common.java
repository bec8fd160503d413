// Stand-in for the app's HTTP backend: the industry list (configuration shipped in industries.json),
// area names (from the address list the app ships, src/main/assets/city.json, read from the project
// root) and file uploads, kept in memory and served back at the URL returned.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class Common {
    final JSONArray industries;
    /** Area names by code; empty when the app's address list is not at hand. */
    private final Map<String, String> areaNames = new HashMap<>();

    Common(Backend backend) {
        try (InputStream in = Common.class.getResourceAsStream("industries.json")) {
            industries = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try {
            names(JSON.parseArray(new String(Files.readAllBytes(Paths.get("src/main/assets/city.json")), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            System.out.println("[backend] no area names: " + e);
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

    private void names(JSONArray areas) {
        for (Object item : areas) {
            JSONObject area = (JSONObject) item;
            areaNames.put(area.getString("adcode"), area.getString("name"));
            if (area.containsKey("districts")) {
                names(area.getJSONArray("districts"));
            }
        }
    }

    /** The name of the area with this code, or the code when the name is not known. */
    String areaName(String code) {
        return areaNames.getOrDefault(code, code);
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
