package sdk.client;

import c.o.a.d_2;
import c.o.a.q;
import c.o.a.s;
import c.o.a.v;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import sdk.exception.TencentCloudSDKException;

/**
 * Holds one connection object whose connect, read and write timeouts are fixed at construction and
 * given in whole seconds.
 */
public class TimeoutClient {

    public q connection;

    /**
     * Each Integer is unboxed, so a null argument throws NullPointerException before any check
     * runs. A negative value is rejected. Zero is accepted and stored as 0.
     */
    public TimeoutClient(Integer connectTimeout, Integer readTimeout, Integer writeTimeout) {
        this.connection = new q();
        TimeUnit unit = TimeUnit.SECONDS;

        // connect timeout
        long connect = connectTimeout;
        if (connect < 0L) {
            throw new IllegalArgumentException("timeout < 0");
        }
        if (unit == null) {
            throw new IllegalArgumentException("unit == null");
        }
        // Seconds become milliseconds, e.g. 30 gives 30000. Anything over 2147483647 ms (about
        // 24.8 days) is rejected so the int cast below cannot overflow.
        long connectMillis = unit.toMillis(connect);
        if (connectMillis > 2147483647L) {
            throw new IllegalArgumentException("Timeout too large.");
        }
        if (connectMillis == 0L && connect > 0L) {
            throw new IllegalArgumentException("Timeout too small.");
        }
        this.connection.u = (int) connectMillis;

        // read timeout
        long read = readTimeout;
        if (read < 0L) {
            throw new IllegalArgumentException("timeout < 0");
        }
        if (unit == null) {
            throw new IllegalArgumentException("unit == null");
        }
        long readMillis = unit.toMillis(read);
        if (readMillis > 2147483647L) {
            throw new IllegalArgumentException("Timeout too large.");
        }
        if (readMillis == 0L && read > 0L) {
            throw new IllegalArgumentException("Timeout too small.");
        }
        this.connection.v = (int) readMillis;

        // write timeout
        long write = writeTimeout;
        if (write < 0L) {
            throw new IllegalArgumentException("timeout < 0");
        }
        if (unit == null) {
            throw new IllegalArgumentException("unit == null");
        }
        long writeMillis = unit.toMillis(write);
        if (writeMillis > 2147483647L) {
            throw new IllegalArgumentException("Timeout too large.");
        }
        if (writeMillis == 0L && write > 0L) {
            throw new IllegalArgumentException("Timeout too small.");
        }
        this.connection.w = (int) writeMillis;
    }

    /**
     * Runs the request and returns its response. Any IOException is rethrown as
     * TencentCloudSDKException with the message "<exception class name>-<original message>".
     */
    public v send(s request) throws TencentCloudSDKException {
        v response = null;
        try{
            d_2 call = new d_2(this.connection, request);
            response = call.a();
            return response;
        }catch(IOException e){
            throw new TencentCloudSDKException(e.getClass().getName() + "-" + e.getMessage());
        }

    }

}
