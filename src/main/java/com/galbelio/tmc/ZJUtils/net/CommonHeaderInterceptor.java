/*
 * Adds a fixed set of JSON and client-identification headers to each request that passes through
 * this OkHttp interceptor, then hands the request down the chain. The device ID is read once per
 * instance, in either constructor, and reused on every request. OS version, app version, model and
 * brand are read fresh on each call to intercept. intercept works on a rebuilt copy of the
 * incoming request and returns whatever the rest of the chain produces. The class also holds a
 * private lookup from numeric HTTP status codes to Chinese-language descriptions.
 */
package com.galbelio.tmc.ZJUtils.net;

import android.content.Context;
import android.text.TextUtils;

import com.galbelio.tmc.ZJBase.CustomerApplication;
import com.galbelio.tmc.ZJUtils.AppUtils;
import com.galbelio.tmc.ZJUtils.MainUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonHeaderInterceptor implements Interceptor {
    public final String TAG = "CommonHeaderInterceptor";
    private Context context;
    /**
     * Value from MainUtil.getUniquePsuedoDeviceID(), captured at construction and sent as
     * X-device-id; it stays the same for the lifetime of this instance.
     */
    private String deviceToken;

    /**
     * Takes the application-wide context from CustomerApplication instead of one supplied by the
     * caller.
     */
    public CommonHeaderInterceptor() {
        this.context = CustomerApplication.getContext();
        this.deviceToken = MainUtil.getUniquePsuedoDeviceID();
    }

    /**
     * Stores the caller's context, but the device ID still comes from the same static source as
     * the no-arg constructor.
     */
    public CommonHeaderInterceptor(Context context) {
        this.context = context;
        this.deviceToken = MainUtil.getUniquePsuedoDeviceID();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // This is the request as handed to this interceptor, so headers set by earlier
        // interceptors in the chain are already on it.
        Request originRequest = chain.request();
        String token = null;
        // addHeader appends rather than replaces, so a request that already has these names gets a
        // second value.
        Request.Builder builder = originRequest.newBuilder()
                .addHeader("Accept", "application/json");
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token", token);
        }
        // Sent on every request, including ones with no body such as GET.
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("X-device-id", deviceToken);
        builder.addHeader("X-os-type", "android");
        builder.addHeader("X-os-version", AppUtils.getSystemVersion());
        // Reads the version through CustomerApplication.getContext() rather than the context
        // field, so the context passed to the constructor does not affect this header.
        builder.addHeader("X-client-version", AppUtils.getAppVersionName(CustomerApplication.getContext()));
        builder.addHeader("X-model", AppUtils.getSystemModel());
        builder.addHeader("X-make", AppUtils.getDeviceBrand());
        // build() creates a new Request; the original request object is not modified.
        Request newRequest = builder.build();
        // Passes control to the next interceptor or to the network; any IOException from there
        // propagates to the caller unchanged.
        Response response = chain.proceed(newRequest);
        return response;
    }

    /**
     * Maps a status code to a description by switch. Codes without a case, for example 306, 418 or
     * 600, fall to default and yield "response code not found". The cases for 428, 429, 431 and
     * 511 sit at the end, but their order has no effect on which branch matches.
     */
    private String responseCodeContent(int code) {
        // This initial value is overwritten in every branch, default included, so it is never what
        // gets returned.
        String codeConext = "";
        switch (code) {
            case 100:
                codeConext = "（继续） 请求者应当继续提出请求。 服务器返回此代码表示已收到请求的第一部分，正在等待其余部分";
                break;
            case 101:
                codeConext = "（切换协议） 请求者已要求服务器切换协议，服务器已确认并准备切换。";
                break;
            case 200:
                codeConext = "（成功）  服务器已成功处理了请求。 通常，这表示服务器提供了请求的网页。";
                break;
            case 201:
                codeConext = "（已创建）  请求成功并且服务器创建了新的资源。";
                break;
            case 202:
                codeConext = "（已接受）  服务器已接受请求，但尚未处理。 ";
                break;
            case 203:
                codeConext = "（非授权信息）  服务器已成功处理了请求，但返回的信息可能来自另一来源。";
                break;
            case 204:
                codeConext = "（无内容）  服务器成功处理了请求，但没有返回任何内容。";
                break;
            case 205:
                codeConext = "（重置内容） 服务器成功处理了请求，但没有返回任何内容。 ";
                break;
            case 206:
                codeConext = "（部分内容）  服务器成功处理了部分 GET 请求。";
                break;
            case 300:
                codeConext = "（多种选择）  针对请求，服务器可执行多种操作。 服务器可根据请求者 (user agent) 选择一项操作，或提供操作列表供请求者选择。";
                break;
            case 301:
                codeConext = "（永久移动）  请求的网页已永久移动到新位置。 服务器返回此响应（对 GET 或 HEAD 请求的响应）时，会自动将请求者转到新位置。";
                break;
            case 302:
                codeConext = "（临时移动）  服务器目前从不同位置的网页响应请求，但请求者应继续使用原有位置来进行以后的请求。";
                break;
            case 303:
                codeConext = "（查看其他位置） 请求者应当对不同的位置使用单独的 GET 请求来检索响应时，服务器返回此代码。";
                break;
            case 304:
                codeConext = "（未修改） 自从上次请求后，请求的网页未修改过。 服务器返回此响应时，不会返回网页内容。 ";
                break;
            case 305:
                codeConext = "（使用代理） 请求者只能使用代理访问请求的网页。 如果服务器返回此响应，还表示请求者应使用代理。 ";
                break;
            case 307:
                codeConext = "（临时重定向）  服务器目前从不同位置的网页响应请求，但请求者应继续使用原有位置来进行以后的请求。";
                break;
            case 400:
                codeConext = "（错误请求） 服务器不理解请求的语法。";
                break;
            case 401:
                codeConext = "（未授权） 请求要求身份验证。 对于需要登录的网页，服务器可能返回此响应。";
                break;
            case 403:
                codeConext = "（禁止） 服务器拒绝请求。";
                break;
            case 404:
                codeConext = "（未找到） 服务器找不到请求的网页。";
                break;
            case 405:
                codeConext = "（方法禁用） 禁用请求中指定的方法。";
                break;
            case 406:
                codeConext = "（不接受） 无法使用请求的内容特性响应请求的网页。";
                break;
            case 407:
                codeConext = "（需要代理授权） 此状态代码与 401（未授权）类似，但指定请求者应当授权使用代理。 ";
                break;
            case 408:
                codeConext = "（请求超时）  服务器等候请求时发生超时。";
                break;
            case 409:
                codeConext = "（冲突）  服务器在完成请求时发生冲突。 服务器必须在响应中包含有关冲突的信息。 ";
                break;
            case 410:
                codeConext = "（已删除）  如果请求的资源已永久删除，服务器就会返回此响应。";
                break;
            case 411:
                codeConext = "（需要有效长度） 服务器不接受不含有效内容长度标头字段的请求。";
                break;
            case 412:
                codeConext = "（未满足前提条件） 服务器未满足请求者在请求中设置的其中一个前提条件。";
                break;
            case 413:
                codeConext = "（请求实体过大） 服务器无法处理请求，因为请求实体过大，超出服务器的处理能力。";
                break;
            case 414:
                codeConext = "（请求的 URI 过长） 请求的 URI（通常为网址）过长，服务器无法处理。";
                break;
            case 415:
                codeConext = "（不支持的媒体类型） 请求的格式不受请求页面的支持。";
                break;
            case 416:
                codeConext = "（请求范围不符合要求） 如果页面无法提供请求的范围，则服务器会返回此状态代码。";
                break;
            case 417:
                codeConext = "（未满足期望值） 服务器未满足”期望”请求标头字段的要求。";
                break;
            case 500:
                codeConext = "（服务器内部错误）  服务器遇到错误，无法完成请求。";
                break;
            case 501:
                codeConext = "（尚未实施） 服务器不具备完成请求的功能。 例如，服务器无法识别请求方法时可能会返回此代码。";
                break;
            case 502:
                codeConext = "（错误网关） 服务器作为网关或代理，从上游服务器收到无效响应。";
                break;
            case 503:
                codeConext = "（服务不可用） 服务器目前无法使用（由于超载或停机维护）。 通常，这只是暂时状态。";
                break;
            case 504:
                codeConext = "（网关超时）  服务器作为网关或代理，但是没有及时从上游服务器收到请求。";
                break;
            case 505:
                codeConext = "（HTTP 版本不受支持） 服务器不支持请求中所用的 HTTP 协议版本。";
                break;
            case 428:
                codeConext = "428 Precondition Required (要求先决条件)";
                break;
            case 429:
                codeConext = "429 Too Many Requests (太多请求)";
                break;
            case 431:
                codeConext = "431 Request Header Fields Too Large (请求头字段太大)";
                break;
            case 511:
                codeConext = "511 Network Authentication Required (要求网络认证)";
                break;
            default:
                codeConext = "response code not found";
        }
        return codeConext;
    }
}
