/*
 * Runs both translation calls of AiDataUtil while StubServer is running, and stops the server in
 * finally so a failed assertion never leaves it running.
 */
package app.translate;

import static org.junit.Assert.assertEquals;

import app.idphoto.util.AiDataUtil;

import com.mn.idphoto.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Both engines against the stand-in services, as TranslateOnSubscribe calls them. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorsTest {

    @Test
    public void bothEnginesTranslateAndAnUnknownCodeGivesNothing() throws Exception {
        StubServer server = new StubServer();
        server.start();
        try {
            // Expects the line break to survive and the name to come back in brackets.
            assertEquals("你好 [Tom]\n谢谢", AiDataUtil.translateByDefault("hello Tom\nthank you", "en", "zh"));
            assertEquals("안녕하세요 세계", AiDataUtil.translateByTypeOne("你好世界", "zh", "kor"));
            // An unknown target code yields an empty string and no exception. The second engine
            // accepts "kor" but not "kr".
            assertEquals("", AiDataUtil.translateByDefault("你好", "zh", "kr"));
            assertEquals("", AiDataUtil.translateByTypeOne("你好", "zh", "kr"));
        } finally {
            server.stop();
        }
    }
}
