package sdk.client;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import sdk.exception.TencentCloudSDKException;

/**
 * Holds one connection object whose connect, read and write timeouts are fixed at construction and
 * given in whole seconds.
 */
public class TimeoutClient {

    public OkHttpClient connection;

    /**
     * Each Integer is unboxed, so a null argument throws NullPointerException before any check
     * runs. A negative value is rejected. Zero is accepted and stored as 0.
     */
    public TimeoutClient(Integer connectTimeout, Integer readTimeout, Integer writeTimeout) {
        this.connection = new OkHttpClient();
        TimeUnit unit = TimeUnit.SECONDS;

        // connect timeout
        this.connection.setConnectTimeout(connectTimeout, unit);

        // read timeout
        this.connection.setReadTimeout(readTimeout, unit);

        // write timeout
        this.connection.setWriteTimeout(writeTimeout, unit);
    }

    /**
     * Runs the request and returns its response. Any IOException is rethrown as
     * TencentCloudSDKException with the message "<exception class name>-<original message>".
     */
    public Response send(Request request) throws TencentCloudSDKException {
        Response response = null;
        try{
            Call call = this.connection.newCall(request);
            response = call.execute();
            return response;
        }catch(IOException e){
            throw new TencentCloudSDKException(e.getClass().getName() + "-" + e.getMessage());
        }

    }

}
