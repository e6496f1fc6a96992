/*
 * Stand-in for the app's back end (the server behind BuildConfig.BASE_URL), which can't be had
 * here. It runs OkHttp's MockWebServer on a loopback port with a dispatcher that computes each
 * answer from the request and from data.json beside it:
 *   GET sys/app/update (appName, access_token, header X-client-version): the version check
 *   GET sys/tsrz (sjh, access_token, pageSize, pageNumber): that phone's push messages, one page
 *   GET apk/<file>: the bytes of that file beside data.json
 * The start and the tests point the app at it through the system property tmc.baseUrl.
 */
package backend;

import com.galbelio.tmc.ZJUtils.net.CodeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class BackendStub extends Dispatcher {
    public static final File DATA_FILE = new File("stubs/server/backend/data.json");

    private final File dataFile;
    private final MockWebServer server = new MockWebServer();
    /** The data that answers are computed from. */
    public JsonObject data;

    private BackendStub(File dataFile) throws IOException {
        this.dataFile = dataFile.getAbsoluteFile();
        reload();
        server.setDispatcher(this);
        server.start(InetAddress.getLoopbackAddress(), 0);
    }

    public static BackendStub start(File dataFile) throws IOException {
        return new BackendStub(dataFile);
    }

    /** Reads the data file again, dropping any change made to data. */
    public void reload() throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
    }

    public String baseUrl() {
        return server.url("/").toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        try {
            if (path.equals("/sys/app/update")) {
                return json(checkVersion(url, request.getHeader("X-client-version")));
            } else if (path.equals("/sys/tsrz")) {
                return json(messages(url));
            } else if (path.startsWith("/apk/")) {
                File apk = new File(dataFile.getParentFile(), url.pathSegments().get(1));
                if (apk.isFile()) {
                    return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                            .setBody(new Buffer().write(Files.readAllBytes(apk.toPath())));
                }
            }
        } catch (IOException | RuntimeException e) {
            // the data could not answer: a server error
            return new MockResponse().setResponseCode(500);
        }
        return new MockResponse().setResponseCode(404);
    }

    private JsonObject checkVersion(HttpUrl url, String clientVersion) {
        JsonObject response = tokenError(url);
        if (response != null) {
            return response;
        }
        JsonObject app = data.getAsJsonObject("apps").getAsJsonObject(String.valueOf(url.queryParameter("appName")));
        if (app == null) {
            return status(CodeUtil.CODE_128, CodeUtil.codeStatus(CodeUtil.CODE_128));
        }
        String newest = app.get("versionName").getAsString();
        int updateFlag = 0;
        if (compare(clientVersion, newest) < 0) {
            updateFlag = compare(clientVersion, app.get("minVersionName").getAsString()) < 0 ? 2 : 1;
        }
        JsonObject object = new JsonObject();
        object.addProperty("updateFlag", updateFlag);
        object.addProperty("appUrl", baseUrl() + "apk/" + app.get("apk").getAsString());
        object.addProperty("versionCode", app.get("versionCode").getAsInt());
        object.addProperty("versionName", newest);
        object.addProperty("versionDescription", app.get("versionDescription").getAsString());
        response = status(200, "成功");
        response.add("object", object);
        return response;
    }

    private JsonObject messages(HttpUrl url) {
        JsonObject response = tokenError(url);
        if (response != null) {
            return response;
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("sjh").getAsString().equals(url.queryParameter("sjh"))) {
                mine.add(message);
            }
        }
        mine.sort((a, b) -> b.get("dateCreated").getAsString().compareTo(a.get("dateCreated").getAsString()));
        int pageSize = Integer.parseInt(url.queryParameter("pageSize"));
        int from = (Integer.parseInt(url.queryParameter("pageNumber")) - 1) * pageSize;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + pageSize, mine.size()); i++) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"name", "tsnr", "dateCreated"}) {
                item.add(key, mine.get(i).get(key));
            }
            page.add(item);
        }
        response = status(200, "成功");
        response.add("object", page);
        return response;
    }

    /** An empty token gets CodeUtil's 106; otherwise null. */
    private static JsonObject tokenError(HttpUrl url) {
        String token = url.queryParameter("access_token");
        if (token == null || token.isEmpty()) {
            return status(CodeUtil.CODE_106, CodeUtil.codeStatus(CodeUtil.CODE_106));
        }
        return null;
    }

    private static JsonObject status(int code, String msg) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("msg", msg);
        JsonObject response = new JsonObject();
        response.add("status", status);
        return response;
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    /** Compares dotted version names part by part; a missing part counts as 0. */
    static int compare(String a, String b) {
        String[] as = a == null ? new String[0] : a.split("\\.");
        String[] bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int x = i < as.length && !as[i].isEmpty() ? Integer.parseInt(as[i]) : 0;
            int y = i < bs.length ? Integer.parseInt(bs[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }
}
