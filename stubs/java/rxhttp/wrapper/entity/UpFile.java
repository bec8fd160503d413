// Stand-in for the RxHttp library (not served by any reachable registry): a file to upload under
// a form key.
package rxhttp.wrapper.entity;

public class UpFile {
    private final String key;
    private final String filePath;

    public UpFile(String key, String filePath) {
        this.key = key;
        this.filePath = filePath;
    }

    public String getKey() {
        return key;
    }

    public String getFilePath() {
        return filePath;
    }
}
