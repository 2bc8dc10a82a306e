/*
 * Checks that a PNG document uploaded to the backend shows up in ImagePreviewActivity through the
 * app's image loader. uploadPicture uses raw HTTP, as a separate client would: it gets a
 * password-grant token, asks direct/generate for an upload URL and a document id, then PUTs a
 * 64×48 PNG to that URL. The test logs the app in and builds the v1 document URL from the merchant
 * and that id. It launches the activity with the URL and steps the main looper in 50 ms slices
 * until the ImageView holds a BitmapDrawable.
 */
package de.calrorix.merchant.modules.images;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.imageio.ImageIO;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import de.calrorix.merchant.modules.dashboard.DashboardScreens;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Image preview: an attachment stored on the stand-in shows through the app's Picasso. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewJobTest {

    /**
     * Used both as the upload's oid and in the document URL path, so the uploaded document and the
     * requested one belong to the same merchant.
     */
    private static final String MERCHANT = "10000000-0000-4000-8000-000000000001";

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void forgetPicasso() throws Exception {
        AppTestSupport.forgetApplication();
    }

    /**
     * Sends body with the given method and headers and returns the whole response body.
     * setDoOutput(true) is needed before getOutputStream, and every call here has a body.
     * HttpURLConnection's getInputStream throws an IOException on an error status, so a failed
     * step fails the test instead of returning an error page.
     */
    private static byte[] call(String method, String url, String authorization, String type, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // The token request and the upload URL go without an Authorization header. Only
        // direct/generate gets the bearer token.
        if (authorization != null) connection.setRequestProperty("Authorization", authorization);
        connection.setRequestProperty("Content-Type", type);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        return connection.getInputStream().readAllBytes();
    }

    /** Uploads a picture as another device would (token, /direct/generate, the upload URL); returns its document id. */
    private static String uploadPicture() throws Exception {
        // Paths are appended with no separator, so the property must end in a slash.
        String base = System.getProperty("backend.url");
        ObjectMapper json = new ObjectMapper();
        // The form body is not URL-encoded. The credentials must therefore hold no characters such
        // as &, =, + or spaces.
        String form = "username=" + AppTestSupport.EMAIL + "&password=" + AppTestSupport.PASSWORD;
        String token = json.readTree(call("POST", base + "v2/tokens?grant_type=password", null,
                "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8))).path("access_token").asText();
        // Names the file and its type, sets the owning merchant as oid, and links it to no
        // entities.
        String request = "{\"filename\":\"photo.png\",\"file_type\":\"image/png\",\"oid\":\"" + MERCHANT + "\",\"entities\":[]}";
        var generated = json.readTree(call("PUT", base + "direct/generate", "Bearer " + token, "application/json",
                request.getBytes(StandardCharsets.UTF_8)));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An all-default 64×48 RGB image, encoded as PNG in memory. It only has to decode to a
        // bitmap.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        call("PUT", generated.path("upload_url").asText(), null, "image/png", png.toByteArray());
        return generated.path("id").asText();
    }

    @Test
    public void attachmentImageLoadsFromTheServer() throws Exception {
        AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        // The resulting URL has the form base + "v1/" + merchant + "/documents/" + id, which is
        // the address passed to the preview screen.
        String url = System.getProperty("backend.url") + "v1/" + MERCHANT + "/documents/" + uploadPicture();

        // setup() takes the activity through create, start and resume. The intent builder puts the
        // image URL into the extras that the activity reads.
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                new ImagePreviewActivityIntentBuilder(app).setImageUrl(url).getIntent()).setup().get();
        ImageView image = preview.findViewById(R.id.imageView);
        // Picasso waits for the view's size (a frame) and hands results over in 200 ms batches.
        assertTrue("the picture is shown", AppTestSupport.settleUntil(() -> {
            // Each poll advances the main looper by 50 ms, so one 200 ms delivery batch takes
            // about four polls after the view has been measured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return image.getDrawable() instanceof BitmapDrawable;
        }));
    }
}
