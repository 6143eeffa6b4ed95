package com.mn.idphoto.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.idphoto.util.AiDataUtil;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The remote configuration GET that Spash and MainActivity make for the splash ad rate, against
 * the stand-in server. (Their store into "key_ad_csjrate" goes through ImageUtils, which does not
 * compile before OpenCV is in; both store only what this GET returns and skip the store when it
 * throws.)
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    private static final String RATE_URL = "https://www.config-host.example/config/idphoto/csjspashrate";

    @Test
    public void adRateComesFromTheStandInAndAFailedFetchThrows() throws Exception {
        StubServer server = new StubServer();
        server.start();
        try {
            assertEquals(7, Integer.parseInt(AiDataUtil.fetchUrl(RATE_URL)));
        } finally {
            server.stop();
        }
        try {
            AiDataUtil.fetchUrl(RATE_URL);
            fail("a stopped server must fail the fetch");
        } catch (IOException expected) {
        }
    }
}
