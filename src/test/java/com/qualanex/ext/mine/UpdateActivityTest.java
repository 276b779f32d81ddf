package com.qualanex.ext.mine;

import static com.qualanex.ext.AppStart.waitFor;
import static com.qualanex.ext.mine.MineScreens.click;
import static com.qualanex.ext.mine.MineScreens.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.common.UpdateActivity;
import com.qualanex.server.MockServer;
import com.qualanex.toolslibrary.utils.StorageUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * At start the app asks for the current release; one that differs from the installed version is
 * offered, forced when the server says so, and its button downloads the package the server serves.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {

    @Test
    public void forcedReleaseIsOfferedAndDownloaded() throws Exception {
        startServerReleasing("1.1.0", 1);
        // the app keeps its folders in statics made once, so the test keeps the app's storage
        MineScreens.keepExternalStorage(new File(StorageUtils.DOWNLOAD_PATH).getParentFile().getParentFile());
        MainActivity main = AppStart.launch(MainActivity.class);
        UpdateActivity update = started(main, UpdateActivity.class);
        assertEquals("发现新版本 1.1.0", ((TextView) update.findViewById(R.id.update_version_tv)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.update_desc_tv)).getText().toString());
        // forced: no "later", and back does not close it
        assertEquals(View.GONE, update.findViewById(R.id.update_cancel_tv).getVisibility());
        update.onBackPressed();
        assertFalse(update.isFinishing());

        click(update, R.id.update_confirm_tv);
        assertTrue(waitFor(() -> shadowOf(update).peekNextStartedActivity() != null, 10000));
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(StorageUtils.DOWNLOAD_PATH, "update-1.1.0.apk");
        assertArrayEquals(Files.readAllBytes(AppStart.SEED_DIR.resolve("files/app-release.apk")), Files.readAllBytes(apk.toPath()));
    }

    /**
     * Restarts the server stand-in on the app's port from a copy of the seed whose release is this
     * version, forced or not.
     */
    private static void startServerReleasing(String version, int isForced) throws Exception {
        AppStart.startServer();
        Field field = AppStart.class.getDeclaredField("server");
        field.setAccessible(true);
        MockServer seeded = (MockServer) field.get(null);
        Path dir = Files.createTempDirectory("seed");
        try (Stream<Path> files = Files.walk(AppStart.SEED_DIR)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, dir.resolve(AppStart.SEED_DIR.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Path seedFile = dir.resolve("seed.json");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonObject("app").addProperty("version", version);
        seed.getAsJsonObject("app").addProperty("isForced", isForced);
        Files.write(seedFile, seed.toString().getBytes(StandardCharsets.UTF_8));
        seeded.stop();
        field.set(null, MockServer.start(seeded.getPort(), dir));
    }
}
